// Stand-in for the video engine's UI kit (com.quaveren.sxve.ui, not served): the render progress dialog, a
// percentage that the render listener updates from any thread.
package com.quaveren.sxve.ui.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

public class SXProgressDialog extends DialogFragment {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mProgress;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("视频生成中");
        dialog.setMax(100);
        dialog.setProgress(mProgress);
        setCancelable(false);
        return dialog;
    }

    public void setProgress(final int progress) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgress = progress;
                if (getDialog() instanceof ProgressDialog) {
                    ((ProgressDialog) getDialog()).setProgress(progress);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // a dialog that is not shown (or already closed) has nothing to close
        if (getFragmentManager() != null) {
            super.dismiss();
        }
        mProgress = 0;
    }
}
