// Stand-in for Umeng share's web link item (com.umeng.socialize.media), not served by the registry: a link with
// its thumbnail.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String mUrl;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
