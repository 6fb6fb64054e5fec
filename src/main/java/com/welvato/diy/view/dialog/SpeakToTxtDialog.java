/*
 * Dialog for speech-to-text that the caller drives. The caller calls setTxt as recognition
 * progresses, and OnSendClickListen learns how it ended. Send hands over non-empty text and
 * dismisses. The cancel button and the back key both go through cancel(), which reaches onCancel
 * through the cancel listener. showDialog and dismissDialog just wrap show and dismiss.
 */
package com.welvato.diy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;

/**
 * Voice input dialog: shows the text recognised so far and hands it to OnSendClickListen on send; cancel stops it.
 */
public class SpeakToTxtDialog extends Dialog implements View.OnClickListener {
    private TextView tv_speak_txt;
    private OnSendClickListen onSendClickListen;

    /**
     * Exactly one of the two is called per user choice; a caller's dismissDialog calls neither.
     */
    public interface OnSendClickListen {
        void onCancel();

        void onSend(String txt);
    }

    public SpeakToTxtDialog(Context context, int theme, OnSendClickListen onSendClickListen) {
        super(context, theme);
        this.onSendClickListen = onSendClickListen;
        setContentView(R.layout.dialog_speak_to_txt);
        // Outside touches are ignored, so only the buttons, the back key or the caller can end the
        // dialog.
        setCanceledOnTouchOutside(false);
        tv_speak_txt = (TextView) findViewById(R.id.tv_speak_txt);
        findViewById(R.id.btn_speak_cancel).setOnClickListener(this);
        findViewById(R.id.btn_speak_send).setOnClickListener(this);
        // The cancel button and the back key both end the recognition through onCancel.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SpeakToTxtDialog.this.onSendClickListen.onCancel();
            }
        });
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        // A plain dismiss does not fire the OnCancelListener, so onCancel is not called here.
        dismiss();
    }

    public void setTxt(String txt) {
        tv_speak_txt.setText(txt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_speak_cancel:
                // cancel() calls the cancel listener and then dismisses.
                cancel();
                break;
            case R.id.btn_speak_send:
                // Reads back whatever setTxt last put in the view.
                String txt = tv_speak_txt.getText().toString();
                if (txt.isEmpty()) {
                    // The dialog stays open so the user can keep speaking or cancel.
                    ToastUtil.show("没有识别到文字");
                    return;
                }
                onSendClickListen.onSend(txt);
                // dismiss rather than cancel, so onCancel never follows onSend.
                dismiss();
                break;
        }
    }
}
