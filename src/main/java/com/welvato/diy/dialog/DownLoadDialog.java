package com.welvato.diy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvato.diy.R;

/**
 * Progress dialog for one file download: the bytes loaded of the total and the percentage.
 */
public class DownLoadDialog extends Dialog {
    private long total;
    private TextView tv_upload_num;
    private TextView tv_upload_percent;
    private ProgressBar progress_upload;

    public DownLoadDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
        ((TextView) findViewById(R.id.tv_upload_msg)).setText("正在下载");
        tv_upload_num = (TextView) findViewById(R.id.tv_upload_num);
        tv_upload_percent = (TextView) findViewById(R.id.tv_upload_percent);
        progress_upload = (ProgressBar) findViewById(R.id.progress_upload);
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * @param current bytes loaded so far; shown as a percentage of the total set by setTotal
     */
    public void setMessage(long current) {
        int percent = total > 0 ? (int) (current * 100 / total) : 0;
        progress_upload.setProgress(percent);
        tv_upload_percent.setText(percent + "%");
        tv_upload_num.setText(Formatter.formatFileSize(getContext(), current) + "/" + Formatter.formatFileSize(getContext(), total));
    }

    /**
     * @param cancelable whether the back key closes the dialog; a touch outside never does
     */
    public void customShow(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        show();
    }
}
