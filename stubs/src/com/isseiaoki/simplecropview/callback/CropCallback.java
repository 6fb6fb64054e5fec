// Stand-in for simplecropview (com.isseiaoki.simplecropview), not served by the registry: only the members this app calls.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Receives the cropped bitmap from CropImageView.startCrop.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
