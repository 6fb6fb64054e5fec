/*
 * Drives the sign-in screen, where the user logs in either with phone and password or through a QQ
 * or WEIXIN authorization, and each path ends in a presenter request tagged with a request code.
 * The click handler and the auth callback pick the code (4 for password, 3 for QQ, 2 for WEIXIN)
 * and hand it to requestTask. onRequestData builds the form map for that code and passes the same
 * code to PosterPresenter, so onSuccess and onError can tell which login replied. The third-party
 * profile waits in loginUserBean between the auth callback and the request. A successful reply is
 * stored in App.loginSmsBean and in shared preferences, announced on EventBus, and then the screen
 * closes.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.game.GameReportHelper;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.LoginUserBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.CountDownTimerUtils;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.utils.UmengPushTagUtil;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activityzhangu.FindPasswordWelvatoActivity;
import com.welvato.diy.view.activityzhangu.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every clickable view registered in initEvent routes through this class's own onClick, and the
 * agreement check box gates all three login paths.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.editText_login_phone)
    EditText editText_login_phone;

    @BindView(R.id.editText_login_password)
    EditText editText_login_password;

    @BindView(R.id.textView_register_welvato)
    TextView textView_register_welvato;

    @BindView(R.id.textView_forget_password_welvato)
    TextView textView_forget_password_welvato;

    @BindView(R.id.imageView_login_exit)
    ImageView imageView_login_exit;

    @BindView(R.id.relativeLayout_login_now)
    RelativeLayout relativeLayout_login_now;

    @BindView(R.id.weixinLogin)
    ImageView imageView_weixinLogin;

    @BindView(R.id.qqLogin)
    ImageView imageView_qqLogin;

    /**
     * Must be ticked before any login request goes out; login() and the QQ and WEIXIN click cases
     * each check it.
     */
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.useragreement)
    TextView useragreement;
    @BindView(R.id.privacypolicy)
    TextView privacypolicy;
    /**
     * Assigned only in obtainData, so every request path relies on obtainData having run first.
     */
    private PosterPresenter mPosterPresenter;
    /**
     * Filled by authListener.onComplete and read by cases 2 and 3 of onRequestData; it is null
     * until a third-party authorization completes.
     */
    private LoginUserBean loginUserBean;
    /**
     * Taken from the intent extra "flag" and defaulting to "other"; it is echoed back in the first
     * MessageEvent posted after a successful login.
     */
    private String flag;
    @BindView(R.id.number_login)
    TextView number_login;

    @BindView(R.id.wx_and_qq_login)
    LinearLayout wx_and_qq_login;

    @BindView(R.id.linearLayout_login_name)
    RelativeLayout linearLayout_login_name;

    @BindView(R.id.linearLayout_login_password)
    RelativeLayout linearLayout_login_password;


    private CountDownTimerUtils countDownTimer;

    /**
     * Turns a request code into a server call: 2 and 3 send the stored third-party profile, and 4
     * sends phone and password. The code itself is forwarded to the presenter, so the reply
     * returns to onSuccess under the same number.
     */
    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            // Only inspects the phone field and shows a toast when it is empty; a non-empty number
            // sends nothing here.
            case 1:
                String phone = editText_login_phone.getText().toString();
                if (!phone.isEmpty() || !phone.equals("")) {

                } else {
                    ToastUtil.showLong("请输入手机号");

                }


                break;
            case 2:
                // The WEIXIN request carries both openid and unionid, with type "wechat".
                HashMap<String, String> map_welvato1 = new HashMap<>();

                map_welvato1.put("openid", loginUserBean.getOpenid());
                map_welvato1.put("unionid", loginUserBean.getUnionId());
                map_welvato1.put("nickname", loginUserBean.getNick());
                map_welvato1.put("avatar", loginUserBean.getAvatar());
                map_welvato1.put("type", "wechat");

                mPosterPresenter.getLoginDataByImpower(requestCode, 4, map_welvato1);

                break;
            case 3:
                HashMap<String, String> map_welvato2 = new HashMap<>();
                map_welvato2.put("openid", loginUserBean.getOpenid());
                map_welvato2.put("nickname", loginUserBean.getNick());
                map_welvato2.put("avatar", loginUserBean.getAvatar());
                map_welvato2.put("type", "qq");
                // A saved "userActivate" id, when present, is attached as userid; a null read
                // leaves the key out. The stored value must be a String or the cast throws.
                String oldUserid = (String) SPUtils.getObjFromSp(this, "userActivate");
                android.util.Log.i("MDL", "oldUserid:" + oldUserid);
                if (oldUserid != null) {
                    map_welvato2.put("userid", oldUserid);
                }
                mPosterPresenter.getLoginDataByImpower(requestCode, 4, map_welvato2);
                break;
            case 4:
                String password = editText_login_password.getText().toString();
                String phone4 = editText_login_phone.getText().toString();
                if (password.equals("") && (password.isEmpty() || (phone4.isEmpty() && phone4.equals("")))) {
                    ToastUtil.showLong("请确认登录数据完整");
                } else {
                    HashMap<String, String> map = new HashMap<>();


                    // login() has already refused an empty phone or password before requesting
                    // code 4; the form is sent with type "3".
                    map.put("mobile", phone4);
                    map.put("type", "3");
                    map.put("password", password);
                    mPosterPresenter.mobile(map, requestCode, 4);


                }


                break;
        }


    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login_welvato);
        // Binds the annotated fields right after the layout is set, so the views exist before
        // initEvent attaches listeners.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        flag = getIntent().getStringExtra("flag");
        if (flag == null) flag = "other";
        mPosterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void initEvent() {

        textView_register_welvato.setOnClickListener(this);
        imageView_login_exit.setOnClickListener(this);
        textView_forget_password_welvato.setOnClickListener(this);
        imageView_weixinLogin.setOnClickListener(this);
        imageView_qqLogin.setOnClickListener(this);
        relativeLayout_login_now.setOnClickListener(this);
        useragreement.setOnClickListener(this);
        privacypolicy.setOnClickListener(this);
        number_login.setOnClickListener(this);

    }

    /**
     * Checks in order: first the agreement box, then both fields; TextUtils.isEmpty treats null
     * and "" alike. Only when both pass does it request code 4.
     */
    public void login() {
        if (!checkBox.isChecked()) {
            SmartToast.showTextCenter("请阅读用户协议和隐私政策并勾选");
        } else {
            if (TextUtils.isEmpty(editText_login_phone.getText()) || TextUtils.isEmpty(editText_login_password.getText()))
                SmartToast.showText("请输入完整信息");
            else
                requestTask(4);

        }


    }

    /**
     * Asks the platform for the user's profile; the result arrives later in authListener, not as a
     * return value.
     */
    public void qqLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);

    }

    public void wxLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * The social SDK needs the activity result forwarded here to deliver the QQ or WEIXIN
     * authorization outcome to authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        // One Intent and Bundle are built per click; only the cases that open another screen use
        // them.
        Intent intent = new Intent();
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.textView_register_welvato:
                intent.setClass(this, RegisterActivity.class);

                startActivity(intent);
                break;
            case R.id.imageView_login_exit:
                finish();
                break;
            case R.id.textView_forget_password_welvato:
                intent.setClass(this, FindPasswordWelvatoActivity.class);

                startActivity(intent);
                break;
            // Swaps the third-party layout for the phone-and-password form by hiding the QQ/WEIXIN
            // row and this button, and showing both input rows and the login button.
            case R.id.number_login:

                wx_and_qq_login.setVisibility(View.GONE);
                number_login.setVisibility(View.GONE);
                linearLayout_login_name.setVisibility(View.VISIBLE);
                linearLayout_login_password.setVisibility(View.VISIBLE);
                relativeLayout_login_now.setVisibility(View.VISIBLE);

                break;


            case R.id.qqLogin:

                if (!checkBox.isChecked()) {
                    Toast toast = Toast.makeText(LoginActivity.this, "请阅读用户协议和隐私政策并勾选", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // reAuthorization runs first so the new config is in place before
                    // getPlatformInfo is called.
                    reAuthorization();
                    qqLogin();
                }
                break;

            case R.id.weixinLogin:

                if (!checkBox.isChecked()) {
                    Toast toast = Toast.makeText(LoginActivity.this, "请阅读用户协议和隐私政策并勾选", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else {
                    reAuthorization();
                    wxLogin();
                }

                break;
            case R.id.relativeLayout_login_now:
                login();
                break;
            case R.id.useragreement:
                // Both agreement cases pass a page address and a title to AgreementActivity
                // through the "url" and "title" extras.
                intent.setClass(this, AgreementActivity.class);
                b.putString("url", "https://www.posterapp.example/mobile/help/useragreement");
                b.putString("title", "用户协议");
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.privacypolicy:
                intent.setClass(this, AgreementActivity.class);
                b.putString("url", "https://www.posterapp.example/mobile/help/privacyagreement.html");
                b.putString("title", "隐私协议");
                intent.putExtras(b);
                startActivity(intent);
                break;

        }


    }


    /**
     * Sets the SDK config to require authorization whenever user info is fetched, so each QQ or
     * WEIXIN login asks the platform to authorize again.
     */
    public void reAuthorization() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    /**
     * Receives the outcome of getPlatformInfo; only onComplete continues the login, while onError
     * and onCancel just log.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("MDL", "onStart" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.i("MDL", "onComplete--" + share_media);
            // A callback that arrives after the screen has started finishing starts no request.
            if (!isFinishing()) {
                loginUserBean = new LoginUserBean();
                // Reads unionid, name, iconurl and openid from the returned map; any missing key
                // leaves the matching field null.
                loginUserBean.setUnionId(map.get("unionid"));
                loginUserBean.setNick(map.get("name"));
                loginUserBean.setAvatar(map.get("iconurl"));
                loginUserBean.setOpenid(map.get("openid"));
                Log.i("MDL", new Gson().toJson(loginUserBean));
                // The platform is matched by its enum name: "QQ" requests code 3, "WEIXIN"
                // requests code 2, and any other platform is ignored.
                String string = "" + share_media;
                String msg = "nick:" + map.get("name") + " avatar:" + map.get("iconurl") + " openid:" + map.get("openid");
                Log.i("MDL", msg);
                if (string.equals("QQ")) {
                    requestTask(3);
                } else if (string.equals("WEIXIN")) {
                    requestTask(2);

                }


            }


        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("MDL", "onError:" + share_media);
            throwable.printStackTrace();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("MDL", "onCancel:" + share_media);
        }
    };

    @Override
    public void onSuccess(int requestCode, Object o, int i) {
        super.onSuccess(requestCode, o, i);
        // The cast assumes the presenter delivers a RequestResultBean; error 0 means success, and
        // any other value shows the server's msg.
        RequestResultBean resultBean = (RequestResultBean) o;
        if (resultBean.getError() == 0) {
            switch (requestCode) {
                case 2:
                case 3:
                case 4:


                    // Round-trips the untyped data through Gson: serialized to JSON, then parsed
                    // as LoginSmsBean.
                    LoginSmsBean loginSmsBean = new Gson().fromJson(new Gson().toJson(resultBean.getData()), LoginSmsBean.class);
                    // The session is kept both in App.loginSmsBean and under the "userBean"
                    // shared-preference key.
                    App.loginSmsBean = loginSmsBean;
                    SPUtils.saveObj2SP(this, loginSmsBean, "userBean");

                    Map<String, String> userid = new HashMap<>();
                    userid.put("userid", loginSmsBean.getUserid());
                    MobclickAgent.onEvent(this, "__login", userid);

                    // Two events are posted: first one carrying the caller's flag, then a generic
                    // "login_success".
                    EventBus.getDefault().post(new MessageEvent(flag, null));

                    if (App.loginSmsBean != null) {

                        // Registers the user id as a push alias of type "cymsg"; the callback only
                        // prints the reply.
                        PushAgent.getInstance(this).addAlias(App.loginSmsBean.getUserid() + "", "cymsg", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(final boolean isSuccess, final String s) {
                                System.out.println("message" + s);
                            }
                        });
                    }
                    EventBus.getDefault().post(new MessageEvent("login_success", null));
                    UmengPushTagUtil.addTag();

                    GameReportHelper.onEventLogin("", true);
                    // finish() comes last, so every notification and report is issued before the
                    // screen closes.
                    finish();
                    break;

            }


        } else {
            ToastUtil.show(resultBean.getMsg());
        }

    }

    @Override
    public void onError(int requestCode, int statusCode, String responseString, int error) {
        super.onError(requestCode, statusCode, responseString, error);
        // For transport failures, getAPNType returning 0 is treated as no network; any other value
        // shows a message asking the user to check the account.
        if (NetWorkUtils.getAPNType(this) == 0) {
            ToastUtil.show("当前没有网络");
        } else {
            ToastUtil.show("确认输入账号是否正确");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
