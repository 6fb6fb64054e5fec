/*
 * Reports the progress of an export as a float, then reports whether it succeeded or failed.
 */
package com.welvato.diy.callback;

public interface ExportProgressCallback {
    void exportProgress(float value);

    void success();

    void failure();
}
