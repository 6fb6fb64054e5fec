/*
 * Runs one upload of a list of files and turns the upload thread's callbacks into main-thread
 * calls on the editor's Listener. start must come first, because it sets count and creates the
 * dialog that every later callback uses. Each file's address goes to onUploaded under the file's
 * index, the dialog's counter moves forward as each file finishes, and the callback for the last
 * index closes the dialog and calls onAllUploaded. An error closes the dialog and shows a toast,
 * and byte progress is shown as a percentage.
 */
package com.welvato.diy.view.activity;

import android.app.Activity;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.welvato.diy.R;
import com.welvato.diy.callback.XUploadFilesCallback;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.UploadImgBean;
import com.welvato.diy.utils.upload.UploadImagesThread;

import java.io.File;
import java.util.List;

/**
 * Uploads the video editors' files to the address of a v3/oss/signature answer (UploadImagesThread)
 * behind an upload dialog, and hands each file's new address, then the end of the run, to the editor
 * on the main thread. A failure ends the run with a toast.
 */
class FilesUploader implements XUploadFilesCallback {

    interface Listener {
        void onUploaded(int position, String url);

        void onAllUploaded();
    }

    private final Activity activity;
    private final Listener listener;
    private UploadDialog uploadDialog;
    /**
     * Number of files in this run; the finish callback for index count - 1 is the one that ends
     * it.
     */
    private int count;

    FilesUploader(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    void start(List<File> files, OssModelBean ossModelBean) {
        count = files.size();
        // The dialog counts from 0 up to count files.
        uploadDialog = new UploadDialog(activity, R.style.customDialog, R.layout.dialpg_uploadfile, 0, count, "正在上传");
        uploadDialog.show();
        new UploadImagesThread(files, this, ossModelBean).start();
    }

    @Override
    public void onSuccess(String result, final int position) {
        UploadImgBean uploadImgBean = new Gson().fromJson(result, UploadImgBean.class);
        // When the answer has no address, onUploaded is not called for this index, so the listener
        // keeps what it had there.
        if (uploadImgBean == null || uploadImgBean.getData() == null) {
            return;
        }
        final String url = uploadImgBean.getData().getUrl();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onUploaded(position, url);
            }
        });
    }

    @Override
    public void onFinished(final int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadDialog.setCurrentImage(position + 1);
                // The run ends when the callback for the last index arrives, whatever order the
                // others came in.
                if (position == count - 1) {
                    uploadDialog.dismiss();
                    listener.onAllUploaded();
                }
            }
        });
    }

    @Override
    public void onError(String ex, int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadDialog.dismiss();
                ToastUtil.show(R.string.upload_failure);
            }
        });
    }

    @Override
    public void onCancelled(String cex, int position) {
    }

    @Override
    public void progress(final long total, final long current, int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checking total keeps the division below from dividing by zero; 512 of 2048 bytes
                // shows 25.
                if (total > 0) {
                    uploadDialog.setMessage((int) (current * 100 / total));
                }
            }
        });
    }
}
