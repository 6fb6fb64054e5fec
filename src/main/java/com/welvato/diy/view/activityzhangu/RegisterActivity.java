/*
 * Registers an account by phone number, SMS code and password. Tapping the code button checks the
 * number, starts a 60-second countdown on that button and sends request 1 for a code; tapping
 * register validates the inputs and sends request 2 with a map of the values. onSuccess shows the
 * message of any non-zero error and finishes the activity after a successful request 2. The two
 * agreement links open AgreementActivity with url, title and type extras.
 */
package com.welvato.diy.view.activityzhangu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.SmsBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.CountDownTimerUtils;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.AgreementActivity;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageView_login_exit) ImageView imageView_login_exit;
    @BindView(R.id.editText_login_phone) EditText editText_login_phone;
    @BindView(R.id.inputTel) EditText editText_inputTel;
    @BindView(R.id.getValidate) TextView textView_getValidate;
    @BindView(R.id.editText_input_password) EditText editText_input_password;
    @BindView(R.id.relativeLayout_register_now) RelativeLayout relativeLayout_register_now;
    @BindView(R.id.serviceAgreement) TextView serviceAgreement;//服务条款
    @BindView(R.id.privacyAgreement) TextView privacyAgreement;//隐私协议
    @BindView(R.id.check_register) CheckBox checkRegister;
    private PosterPresenter posterPresenter;
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * mobileStr is set only when a code is requested, so registration sends that number even if
     * the phone field was edited afterwards.
     */
    private String mobileStr, smsCode, pw;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter=new PosterPresenter(this);
    }

    @Override
    protected void initEvent() {
        imageView_login_exit.setOnClickListener(this);
        textView_getValidate.setOnClickListener(this);
        relativeLayout_register_now.setOnClickListener(this);
        privacyAgreement.setOnClickListener(this);
        serviceAgreement.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... args) {
        switch (requestCode){
            case 1:
                // Uses the mobileStr saved in onClick just before requestTask(1).
                posterPresenter.getSmsCode(requestCode,4, mobileStr,"1");
                break;
            case 2:
                // Request 2 sends the number, the SMS code, a type of "1" and the password under
                // these keys.
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobileStr);
                map.put("captcha", smsCode);
                map.put("type", "1");
                map.put("password", pw);
                posterPresenter.mobile(map,requestCode,4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a countdown that may still be running; null means no code was ever requested.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        switch (v.getId()){
            case R.id.imageView_login_exit:
                finish();
                break;
            case R.id.getValidate:
                if (TextUtils.isEmpty(editText_login_phone.getText())){
                    ToastUtil.show("请输入手机号");
                }else if (editText_login_phone.getText().toString().length() !=11){
                    ToastUtil.show("手机号不正确");
                }else {
                    // 60000 ms in total with 1000 ms steps; each valid tap creates a new timer,
                    // and onDestroy cancels only the latest one.
                    countDownTimerUtils = new CountDownTimerUtils(textView_getValidate, 60000, 1000, 1);
                    countDownTimerUtils.start();
                    mobileStr = editText_login_phone.getText().toString();
                    requestTask(1);
                }
                break;
            case R.id.relativeLayout_register_now://立即注册
                if(editText_login_phone.getText() == null || editText_inputTel.getText() == null || editText_input_password.getText() ==null){
                    ToastUtil.show(R.string.please_input_correct_format);
                    return;
                }else {
                    // The agreement box is checked before any field is read, so an unticked box
                    // stops here even with every field filled.
                    if (!checkRegister.isChecked()) {
                        ToastUtil.show("注册前请先阅读并同意相关协议");
                        return;
                    }
                    smsCode = editText_inputTel.getText().toString();
                    pw = editText_input_password.getText().toString();
                    // An empty mobileStr means no code was ever requested, whatever the phone
                    // field holds.
                    boolean phoneNull = TextUtils.isEmpty(mobileStr);
                    if (phoneNull){
                        ToastUtil.show("请先获取验证码");
                        return;
                    }
                    boolean telLength = mobileStr.length() == 11;//手机号长度
                    boolean smsCodeNull = TextUtils.isEmpty(smsCode);//是否输入验证码
                    boolean pwNull = TextUtils.isEmpty(pw);//是否输入密码
                    if (pwNull){
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    // Example: number 13800000000, code 1234 and password abc12 pass the earlier
                    // checks but fail here at five characters, so the format toast shows and no
                    // request is sent.
                    boolean pwLength = pw.length() >= 6;//密码长度

                    // phoneNull and pwNull already returned above. Here a short password or an
                    // empty code shows a format prompt and returns.
                    if(phoneNull||!telLength||smsCodeNull || pwNull || !pwLength){
                        ToastUtil.show(R.string.please_input_correct_format);
                        return;
                    }else {
                        requestTask(2);
                    }
                }
                break;
            case R.id.serviceAgreement:
                intent.setClass(this, AgreementActivity.class);
                bundle.putString("url", "https://www.poster-app.example/mobile/help/termservice.html");
                bundle.putString("title", "服务条款");
                // Both links fill the same Bundle; only url, title and type differ, with type 1
                // here and 2 for the privacy link.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.privacyAgreement:
                intent.setClass(this, AgreementActivity.class);
                bundle.putString("url", "https://www.poster-app.example/mobile/help/privacyagreement.html");
                bundle.putString("title", "隐私协议");
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object o, int extra) {
        super.onSuccess(requestCode, o, extra);
        RequestResultBean requestResultBean= (RequestResultBean) o;
        // An error of 0 counts as success for both requests; otherwise the result's msg is shown
        // and nothing else happens.
        if (requestResultBean.getError()==0){
            switch (requestCode){
                case 1:
                    SmsBean data= (SmsBean) requestResultBean.getData();

                    break;
                case 2:
                    // A successful registration shows a toast and closes this screen.
                    ToastUtil.show(R.string.please_back_login_register);
                    finish();
                    break;
            }
        }else {
            ToastUtil.show(requestResultBean.getMsg());
        }
    }
}
