// Stand-in for matisse (com.zhihu.matisse), not served by the registry: only the members this app calls.
package com.zhihu.matisse;

/**
 * Tells image and video MIME types apart; null is neither.
 */
public final class MimeType {
    private MimeType() {
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
