/*
 * Shows progress for a run of transfers. The constructor inflates the given layout, finds the four
 * views by id, and fills them from msg, current and total, starting the bar at 0. Callers then
 * update the count with setCurrentImage and the bar with setMessage, and can swap the message or
 * hide the count. total is fixed at construction, so every count is shown against it.
 */
package com.welvato.diy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvato.diy.R;

/**
 * Progress dialog for a run of uploads or downloads: a message, the "current/total" file count and the percentage.
 */
public class UploadDialog extends Dialog {
    private int total;
    private TextView tv_upload_msg;
    private TextView tv_upload_num;
    private TextView tv_upload_percent;
    private ProgressBar progress_upload;

    public UploadDialog(Context context, int theme, int layoutId, int current, int total, String msg) {
        super(context, theme);
        this.total = total;
        setContentView(layoutId);
        tv_upload_msg = (TextView) findViewById(R.id.tv_upload_msg);
        tv_upload_num = (TextView) findViewById(R.id.tv_upload_num);
        tv_upload_percent = (TextView) findViewById(R.id.tv_upload_percent);
        progress_upload = (ProgressBar) findViewById(R.id.progress_upload);
        tv_upload_msg.setText(msg);
        // For example, current 1 and total 3 show "1/3" and "0%" as soon as the dialog is built.
        setCurrentImage(current);
        setMessage(0);
    }

    /**
     * @param percent 0 to 100
     */
    public void setMessage(int percent) {
        // The bar clamps to its own range, but the text shows the value exactly as passed, so 120
        // reads "120%".
        progress_upload.setProgress(percent);
        tv_upload_percent.setText(percent + "%");
    }

    public void setCurrentImage(int current) {
        // Only the current number changes; total stays as the constructor set it.
        tv_upload_num.setText(current + "/" + total);
    }

    public void setUploadNumVisible(int visibility) {
        tv_upload_num.setVisibility(visibility);
    }

    public void setUploadNum_txtMsg(String msg) {
        tv_upload_msg.setText(msg);
    }

    /**
     * Only rewrites the message text; the bar and the count are left as they were.
     */
    public void setUploadFinish(String msg) {
        tv_upload_msg.setText(msg);
    }

    /**
     * @param cancelable whether the back key closes the dialog; a touch outside never does
     */
    public void customShow(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        show();
    }

    public void customClose() {
        dismiss();
    }
}
