/*
 * Holds one shared loader that hands a URL to a SimpleDraweeView, which Fresco then loads and
 * shows.
 */
package com.cykjlibrary.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads images into Fresco's views.
 */
public class FrescoUtil {

    private static final FrescoUtil instance = new FrescoUtil();

    public static FrescoUtil getInstance() {
        return instance;
    }

    public void loadNetImage(SimpleDraweeView view, String url) {
        // A null URL passes a null Uri instead of being parsed.
        view.setImageURI(url == null ? null : Uri.parse(url));
    }
}
