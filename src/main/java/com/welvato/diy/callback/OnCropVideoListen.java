/*
 * Reports the progress of a video crop as a float and its outcome as a boolean.
 */
package com.welvato.diy.callback;

public interface OnCropVideoListen {
    void cropVideo(boolean b);

    void cropProgress(float value);
}
