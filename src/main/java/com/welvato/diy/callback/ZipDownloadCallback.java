/*
 * Reports a finished download with its path, or a failure with a message.
 */
package com.welvato.diy.callback;

public interface ZipDownloadCallback {
    void onSuccess(String path);

    void failure(String message);
}
