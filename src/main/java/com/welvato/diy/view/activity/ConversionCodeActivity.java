/*
 * Redeems a code: it loads an explanation page in a WebView, accepts a 20-character code, and
 * sends it through PosterPresenter together with the logged-in user id. A tap on the exchange
 * button stores the text in code and requests task 2, whose case in onRequestData calls
 * exchangeCoupon. The answer returns to onSuccess as a RequestResultBean; error 0 posts a Bundle
 * of type exchangeCode on the default EventBus and closes the screen, any other value shows the
 * returned message.
 */
package com.welvato.diy.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ConversionCodeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.button_exchange)
    Button button_exchange;
    @BindView(R.id.editText_conversionCode)
    EditText editText_conversionCode;

    @BindView(R.id.titleTxt)
    public TextView titleTxt;
    @BindView(R.id.left_jiantou_back)
    public ImageView left_jiantou_back;

    private PosterPresenter posterPresenter;
    /**
     * Assigned in onClick just before requestTask(2) and read by case 2 of onRequestData, so it
     * must be set before that request runs.
     */
    private String code;

    @Override
    public void onRequestData(int type, String... args) {
        switch (type) {

            case 1:
                posterPresenter.getExplainCode(type, 4);
                break;
            case 2:
                // App.loginSmsBean is dereferenced here without a check; onClick requests task 2
                // only after confirming it is non-null.
                posterPresenter.exchangeCoupon(type,4, App.loginSmsBean.getUserid(),code);
                break;
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_conversioncode);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The presenter is created here, so onRequestData relies on obtainData having run first.
        posterPresenter = new PosterPresenter(this);
        titleTxt.setText("兑换页");
        titleTxt.setVisibility(View.VISIBLE);
        webView.loadUrl("https://www.diyposter.example/v3/index/getExplain"); //添加要加载的页面。


        //以下代码在于适应手机屏幕大小完整显示加载的页面
        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on for the loaded page; the other three settings serve the
        // fit-to-screen display the comment above describes.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
    }

    @Override
    protected void initEvent() {
        button_exchange.setOnClickListener(this);

        left_jiantou_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_exchange:
                // A null loginSmsBean is treated as not logged in: the user is asked to log in and
                // no request is made.
                if (App.loginSmsBean != null) {

                    // The analytics event is recorded on every tap by a logged-in user before the
                    // length check, so rejected codes are counted as well.
                    MobclickAgent.onEvent(this,"ExchangeCode");

                    code = editText_conversionCode.getText().toString();
                    // Only the length is validated: 19 or 21 characters show a toast and return,
                    // while the content, spaces included, is not checked here.
                    if (code.length() != 20) {
                        ToastUtil.show("请输入正确的兑换码");
                        return;
                    }
                    requestTask(2);


                } else {
                    ToastUtil.show("请先登录");
                }
                break;
            case R.id.left_jiantou_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(int type, Object object, int code) {
        super.onSuccess(type, object, code);
        // The cast happens before the type switch, so every success delivered here has to carry a
        // RequestResultBean.
        RequestResultBean requestResultBean = (RequestResultBean) object;
        switch (type) {
            case 2:
                if (requestResultBean.getError() == 0) {
                    ToastUtil.show("兑换成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "exchangeCode");
                    // Screens subscribed to Bundle events on the default bus can react to the
                    // exchangeCode type before this screen finishes.
                    EventBus.getDefault().post(bundle);
                    finish();
                }else{
                    ToastUtil.show(requestResultBean.getMsg());
                }
                break;

        }
    }

    @Override
    public void onError(int type, int statusCode, String errorMsg, int showType) {
        super.onError(type, statusCode, errorMsg, showType);
    }
}
