/*
 * Resets a forgotten password by phone number in two steps. Tapping the code button checks for an
 * 11-character number, starts a 60-second countdown on that button, keeps the number in mobileStr
 * and sends request 1 for an SMS code of type "2". Tapping finish checks the number, the code and
 * the password, then sends request 2 with all four values. A successful reset toasts a prompt to
 * log in again and closes the screen; any server error message is toasted.
 */
package com.welvato.diy.view.activityzhangu;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.CountDownTimerUtils;
import com.welvato.diy.view.BaseActivity;

import java.util.HashMap;

/**
 * 找回密码
 */
public class FindPasswordWelvatoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.relativeLayout_register_now)
    RelativeLayout relativeLayout_finish;
    @BindView(R.id.getValidate)
    TextView textView_getValidate;
    @BindView(R.id.editText_login_phone)
    EditText editText_login_phone;
    @BindView(R.id.inputTel)
    EditText editText_inputTel;
    @BindView(R.id.editText_input_password)
    EditText editText_input_password;

    private PosterPresenter posterPresenter;
    private CountDownTimerUtils countDownTimerUtils ;
    /**
     * Set only when a code is requested, and reused by the reset request.
     */
    private String mobileStr;   //手机号
    private String smsCode; //校验码
    private String pw;  //密码
    
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void initEvent() {
        textView_getValidate.setOnClickListener(this);
        relativeLayout_finish.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... values) {
        switch (requestCode){
            case 1:
                posterPresenter.getSmsCode(requestCode,4,mobileStr,"2");
                break;
            case 2: //重置密码
                HashMap<String, String> mobile = new HashMap<>();
                mobile.put("mobile",mobileStr);
                mobile.put("captcha",smsCode);
                mobile.put("type","2");
                mobile.put("password",pw);
                posterPresenter.mobile(mobile,requestCode,4);
                break;
        }
    }

    @Override
    public void onSuccess(final int requestCode, Object o, int target) {
        super.onSuccess(requestCode, o, target);
        RequestResultBean bean = (RequestResultBean) o;
        // A successful code request changes nothing here; only a successful reset closes the
        // screen.
        if (bean.getError()==0){
            if (requestCode==2){
                ToastUtil.show(R.string.please_back_login_find);
                finish();
            }
        }else{
            ToastUtil.show(bean.getMsg());
        }
    }

    @Override
    public void onError(int reqCode, int code, String desc, int target) {
        super.onError(reqCode, code, desc, target);
        Log.i("MDL","reqCode:"+reqCode+" desc: "+desc);
    }

    @Override
    protected void onDestroy() {
        // The timer is first created on a valid code request, so it may still be null here.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.getValidate:
                if (TextUtils.isEmpty(editText_login_phone.getText())){
                    ToastUtil.show("请输入手机号");
                }else{
                    // Only the character count is checked, so any 11-character entry passes.
                    if (editText_login_phone.getText().toString().length()!=11){
                        ToastUtil.show("手机号不正确");
                    }else{
                        // Each valid tap attaches a new countdown to the code button, running
                        // 60000 ms with 1000 ms ticks.
                        countDownTimerUtils = new CountDownTimerUtils(textView_getValidate, 60000, 1000,1);
                        countDownTimerUtils.start();
                        mobileStr = editText_login_phone.getText().toString();
                        requestTask(1);
                    }
                }
                break;
            case R.id.relativeLayout_register_now:  //完成
                if (editText_login_phone.getText()==null||editText_inputTel.getText()==null||editText_input_password.getText()==null){
                    ToastUtil.show(R.string.please_input_correct_format);
                }else{
                    smsCode = editText_inputTel.getText().toString();
                    pw = editText_input_password.getText().toString();
                    boolean isPass1=true,isPass2=true,isPass3=true;
                    // The check uses mobileStr, the number kept when the code was requested, not
                    // the field's current text; if no code has been requested, it is null and the
                    // user is asked for a number.
                    if (TextUtils.isEmpty(mobileStr)){
                        ToastUtil.show("请输入手机号");
                        return;
                    }else{
                        isPass1 = mobileStr.length()==11;
                    }

                    // isPass2 is true when the code is empty, and isPass3 is true when the
                    // password is shorter than six characters, so both must be false to proceed.
                    // For example, a password of "12345" blocks the request, while "123456" with a
                    // non-empty code and an 11-character number sends it.
                    isPass2 = TextUtils.isEmpty(smsCode);

                    if (TextUtils.isEmpty(pw)){
                        ToastUtil.show("请输入密码");
                        return;
                    }else{
                        isPass3 = pw.length()<6;
                    }
                    if (isPass1&&!isPass2&&!isPass3){
                        requestTask(2);
                    }
                }
                break;
        }
    }
    
}
