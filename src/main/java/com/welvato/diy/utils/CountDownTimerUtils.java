package com.welvato.diy.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button, which stays disabled until the time is up.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView textView;
    private int type;

    /**
     * @param type 1 labels the button "重新获取" when the time is up; any other type "获取验证码"
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, int type) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.type = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(type == 1 ? "重新获取" : "获取验证码");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
