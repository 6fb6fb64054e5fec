/*
 * Follows a file download through its start, loading progress, success with the file, failure
 * message and finish.
 */
package com.welvato.diy.callback;

import java.io.File;

public interface XDownLoadCallBack {
    void onstart();

    void onLoading(long l, long l1, boolean b);

    void onSuccess(File file);

    void onFail(String msg);

    void onFinished();
}
