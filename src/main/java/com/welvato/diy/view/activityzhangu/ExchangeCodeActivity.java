/*
 * Lets the user redeem an exchange code. The redeem button rejects an empty field and otherwise
 * issues request 1, which sends the field's text with the logged-in user id. On the result the
 * server message is always toasted, and on success a MessageEvent "success" is posted over
 * EventBus. Request 2 fetches the user's index status, replaces App.loginSmsBean with it and
 * stores it under "userBean" before posting the same event.
 */
package com.welvato.diy.view.activityzhangu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换码界面
 */
public class ExchangeCodeActivity extends BaseActivity {
    private PosterPresenter posterPresenter;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.edit_exchange_code)
    EditText editExchangeCode;
    @BindView(R.id.redeem_now_btn)
    TextView redeemNowBtn;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_exchange_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setWindow();
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRequestData(int requestCode, String... values) {
        switch (requestCode) {
            case 1:
                // The code is read from the field again at request time instead of being passed in
                // values.
                String code = editExchangeCode.getText().toString();
                posterPresenter.getVoucher(code, App.loginSmsBean.getUserid(), requestCode, 4);
                break;
            case 2:
                posterPresenter.getUserIndexStatus(requestCode, 4, App.loginSmsBean.getAppkey(),
                        App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object o, int target) {
        super.onSuccess(requestCode, o, target);
        RequestResultBean bean = (RequestResultBean) o;
        switch (requestCode) {
            case 1:
                SmartToast.showShortText(bean.getMsg());
                if (bean.getError() == 0) {
                    EventBus.getDefault().post(new MessageEvent("success", null));
                }
                break;
            case 2:
                // Turns the generic response data into a LoginSmsBean by writing it to JSON and
                // parsing it back.
                LoginSmsBean loginSmsBean = new Gson().fromJson(new Gson().toJson(bean.getData()), LoginSmsBean.class);
                App.loginSmsBean = loginSmsBean;
                SPUtils.saveObj2SP(this, App.loginSmsBean, "userBean");
                EventBus.getDefault().post(new MessageEvent("success", null));
                break;
        }
    }

    @OnClick({R.id.return_btn, R.id.redeem_now_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.redeem_now_btn:
                String code = editExchangeCode.getText().toString();
                // Only an empty string is rejected; a code of only spaces, such as " ", is still
                // sent.
                if (code == null || code.equalsIgnoreCase("")) {
                    SmartToast.showShortText(getResourceString(R.string.please_enter_the_exchange_code));
                } else {
                    requestTask(1);
                }
                break;
        }
    }
}
