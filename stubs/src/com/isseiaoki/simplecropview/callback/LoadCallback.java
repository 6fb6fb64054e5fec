// Stand-in for simplecropview (com.isseiaoki.simplecropview), not served by the registry: only the members this app calls.
package com.isseiaoki.simplecropview.callback;

/**
 * Told whether CropImageView.load(uri).execute(...) put the image into the view.
 */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
