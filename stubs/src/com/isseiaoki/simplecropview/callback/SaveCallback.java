// Stand-in for simplecropview (com.isseiaoki.simplecropview), not served by the registry: only the members this app calls.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Told where CropImageView.startCrop wrote the cropped image.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError(Throwable e);
}
