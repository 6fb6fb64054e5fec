/*
 * Lets the user redeem an exchange code and tells other screens when it worked. Clicking the
 * redeem button checks that the code is not empty and fires request 1. Request 1 sends the code
 * and the logged-in user's id through the presenter. On error 0 it posts a success MessageEvent,
 * which CouponFragment also listens for to reload its list. Request 2 fetches the user's status,
 * replaces the global login bean with the returned data, saves it under the userBean key and posts
 * the same event.
 */
package com.welvato.diy.card.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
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
import com.welvato.diy.view.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class ExchangeVipFragment extends BaseFragment {
    @BindView(R.id.edit_exchange_code)
    EditText editExchangeCode;
    @BindView(R.id.redeem_now_btn)
    TextView redeemNowBtn;
    private PosterPresenter posterPresenter;

    @Override
    protected void initEvent() {

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_vip_layout, null);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    public void onRequestData(int requestId, String... params) {
        switch (requestId){
            case 1: // 兑换VIP
                // The code is read again from the field when the request runs, so the value sent
                // is whatever the field holds at that moment.
                String exchangeCode = editExchangeCode.getText().toString();
                // Relies on App.loginSmsBean already being set, since the user id comes from that
                // global login state.
                posterPresenter.getVoucher(exchangeCode, App.loginSmsBean.getUserid(), requestId, 4);
                break;
            case 2: // 刷新用户信息
                posterPresenter.getUserIndexStatus(requestId, 4, App.loginSmsBean.getAppkey(),
                        App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object obj, int requestNum) {
        super.onSuccess(requestType, obj, requestNum);
        RequestResultBean requestResultBean = (RequestResultBean)obj;
        switch (requestType){
            case 1: // 兑换VIP
                // The server message is shown whether or not the redeem succeeded.
                SmartToast.showShortText(requestResultBean.getMsg());
                if(requestResultBean.getError() == 0){
                    EventBus.getDefault().post(new MessageEvent("success", null));
                }
                break;
            case 2: // 刷新用户信息
                // Turns the untyped data into JSON and back so it becomes a LoginSmsBean. It then
                // replaces the global copy that both requests read from.
                App.loginSmsBean = new Gson()
                        .fromJson(new Gson().toJson(requestResultBean.getData()), LoginSmsBean.class);
                // Stores the refreshed bean under the userBean key.
                SPUtils.saveObj2SP(getContext(), App.loginSmsBean, "userBean");
                // Posted without checking the error code; subscribers such as CouponFragment
                // reload when they receive it.
                EventBus.getDefault().post(new MessageEvent("success", null));
                break;
        }
    }

    @Override
    protected void initAction() {

    }

    @OnClick(R.id.redeem_now_btn)
    public void onViewClicked() {
        String exchangeCode = editExchangeCode.getText().toString();
        // A whitespace-only code passes this check; only a completely empty field shows the
        // prompt.
        if(exchangeCode != null && !exchangeCode.equalsIgnoreCase("")){
            requestTask(1);
        }else{
            SmartToast.showShortText(getContext().getString(R.string.please_enter_the_exchange_code));
        }
    }

}
