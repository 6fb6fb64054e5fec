// Stand-in for Umeng share's media base class (com.umeng.socialize.media), not served by the registry: the title
// and description of a shared item.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String mTitle;
    protected String mDescription;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
