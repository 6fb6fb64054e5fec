/*
 * Builds the loading dialog. The Builder collects whether the message shows and the cancel flags,
 * and create puts R.layout.dialog_loading into a title-less dialog and applies them.
 */
package com.cykjlibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cykjlibrary.R;

/**
 * The loading dialog: the frame animation of R.id.progressBar1 and an optional message.
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Default message text; no setter changes it, so callers can only hide or show it.
         */
        private String message = "加载中...";
        private boolean showMessage = true;
        /**
         * By default neither back nor a touch outside closes the dialog.
         */
        private boolean cancelable = false;
        private boolean cancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context);
            // The window feature must be requested before setContentView, or the framework throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            // tipTextView must exist in the layout, or text is null and setText throws.
            TextView text = dialog.findViewById(R.id.tipTextView);
            text.setText(message);
            text.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            // The dialog is returned unshown, and the caller must call show().
            return dialog;
        }
    }
}
