// Stand-in for Umeng share's image item (com.umeng.socialize.media), not served by the registry: an image given
// by its URL or path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final String mImage;

    public UMImage(Context context, String image) {
        mImage = image;
    }
}
