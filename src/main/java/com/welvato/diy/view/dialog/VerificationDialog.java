/*
 * Binds a phone number to the logged-in user using an SMS code. Send checks the number, remembers
 * it in mobile, starts a 60-second countdown on the send button, and asks PosterPresenter for a
 * code. Confirm binds mobile with the typed code. The presenter answers through the IProjectView
 * methods, and the echoed request code picks the branch. A failed code request re-enables the send
 * button; a successful bind updates App.loginSmsBean, saves it and dismisses. dismiss cancels any
 * running countdown.
 */
package com.welvato.diy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cykjlibrary.net.LifeCycleEvent;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.presenter.iview.IProjectView;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.App;

import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;

/**
 * Bind-phone dialog: phone and SMS code; on success it stores the number and posts "updatePhoneNum" to SetActivity.
 */
public class VerificationDialog extends Dialog implements View.OnClickListener, IProjectView {
    /**
     * Passed to the presenter and handed back in getSuccess and getFail, so replies to the two
     * requests can be told apart.
     */
    private static final int REQUEST_SMS_CODE = 1;
    private static final int REQUEST_BIND = 2;
    private Context context;
    private TextView tv_verification_hint;
    private EditText et_verification_phone;
    private EditText et_verification_code;
    private Button btn_verification_send;
    private PosterPresenter posterPresenter;
    /**
     * Nothing in this class emits on it; it is only returned from getLifeSubject.
     */
    private PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    /**
     * Null until the first send; each send replaces it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The number the last code was requested for; null until then. Confirm refuses to bind while
     * it is null.
     */
    private String mobile;

    public VerificationDialog(Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        setContentView(R.layout.dialog_verification);
        tv_verification_hint = (TextView) findViewById(R.id.tv_verification_hint);
        et_verification_phone = (EditText) findViewById(R.id.et_verification_phone);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        btn_verification_send = (Button) findViewById(R.id.btn_verification_send);
        btn_verification_send.setOnClickListener(this);
        findViewById(R.id.btn_verification_cancel).setOnClickListener(this);
        findViewById(R.id.btn_verification_confirm).setOnClickListener(this);
        // The presenter reports back to this dialog as its IProjectView.
        posterPresenter = new PosterPresenter(this);
    }

    /**
     * No number bound yet: the change-number hint is hidden.
     */
    public void setDismissNotHint() {
        tv_verification_hint.setVisibility(View.GONE);
    }

    /**
     * @param showHint true shows the hint that the bound number will be replaced
     */
    public void setNotHintDismiss(boolean showHint) {
        tv_verification_hint.setVisibility(showHint ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification_send:
                String phone = et_verification_phone.getText().toString();
                // Only the length is checked. "1381234567" (10 characters) is refused, while any
                // 11 characters pass.
                if (phone.length() != 11) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                mobile = phone;
                // The button locks before the request goes out, so a second tap cannot send again
                // while waiting. A failed reply unlocks it.
                startCountDown();
                posterPresenter.getSmsCode(REQUEST_SMS_CODE, 4, mobile, "1");
                break;
            case R.id.btn_verification_confirm:
                String code = et_verification_code.getText().toString();
                if (mobile == null) {
                    ToastUtil.show("请先获取验证码");
                } else if (code.isEmpty()) {
                    ToastUtil.show("请输入验证码");
                } else {
                    // The code was sent to mobile, so that number is bound even if the field was edited since.
                    posterPresenter.bindMobile(REQUEST_BIND, 4, App.loginSmsBean.getUserid(), mobile, code);
                }
                break;
            case R.id.btn_verification_cancel:
                dismiss();
                break;
        }
    }

    private void startCountDown() {
        btn_verification_send.setEnabled(false);
        // 60 seconds in 1-second ticks. Each tick shows whole seconds left; for example, 42,500 ms
        // remaining shows "42s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_verification_send.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When the minute runs out, the button is re-enabled with its original label.
                stopCountDown();
            }
        }.start();
    }

    private void stopCountDown() {
        // Null if no countdown was ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btn_verification_send.setEnabled(true);
        btn_verification_send.setText("获取验证码");
    }

    @Override
    public void dismiss() {
        // Stops the timer so it does not keep updating the button of a closed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    @Override
    public void getSuccess(int requestCode, Object data, int type, String targetUrl) {
        // Both request kinds are expected to deliver a RequestResultBean.
        RequestResultBean resultBean = (RequestResultBean) data;
        // A non-zero error shows the server's message. Only a code request unlocks the send
        // button; a failed bind leaves the countdown running.
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            if (requestCode == REQUEST_SMS_CODE) {
                stopCountDown();
            }
            return;
        }
        if (requestCode == REQUEST_SMS_CODE) {
            ToastUtil.show("验证码已发送");
        } else if (requestCode == REQUEST_BIND) {
            // Stores the number the code was sent to, not whatever the phone field holds now.
            App.loginSmsBean.setMobile(mobile);
            // The updated user object is written back with SPUtils under "userBean".
            SPUtils.saveObj2SP(context, App.loginSmsBean, "userBean");
            EventBus.getDefault().post("updatePhoneNum");
            ToastUtil.show("绑定成功");
            dismiss();
        }
    }

    @Override
    public void getFail(int requestCode, int errorType, String msg, int page) {
        // A failed bind keeps mobile, so confirm can simply be tried again.
        ToastUtil.show(msg);
        if (requestCode == REQUEST_SMS_CODE) {
            stopCountDown();
        }
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }
}
