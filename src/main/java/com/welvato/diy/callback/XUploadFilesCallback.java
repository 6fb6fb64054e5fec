package com.welvato.diy.callback;

/**
 * Multi-file upload callbacks; every call carries the index of the file it concerns.
 */
public interface XUploadFilesCallback {
    void onSuccess(String result, int pisition);
    void onFinished(int pisition);
    void onError(String ex, int pisition);
    void onCancelled(String cex, int pisition);
    /**
     * @param total 文件总大小
     * @param current 当前已上传大小
     * @param pisition 上传文件数据里的下表
     */
    void progress(long total, long current, int pisition);
}
