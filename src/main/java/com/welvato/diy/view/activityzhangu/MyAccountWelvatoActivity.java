/*
 * Shows the account balance and a grid of recharge amounts, and opens a charge popup for the
 * selected amount. obtainData registers for EventBus events, builds the presenter, the popup
 * helper and the grid adapter over the shared lists, then asks for the money list; onSuccess
 * refills lists and marks the entry flagged current. Grid taps and the pay button both use the
 * adapter's click position as the selection. A success or failure MessageEvent sends the same list
 * request again, and onDestroy unregisters from EventBus.
 */
package com.welvato.diy.view.activityzhangu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnBackStringListen;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.MoneyListBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.CustomGridView;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.AccountDetailsActivity;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.adapter.MyAccountAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAccountWelvatoActivity extends BaseActivity implements OnBackStringListen,View.OnClickListener, PopupWindow.OnDismissListener {

    @BindView(R.id.relativeLayout_my_account)
    RelativeLayout relativeLayout_my_account;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.textView_pay)
    TextView tv_pay_money;
    @BindView(R.id.left_jiantou_back) public ImageView left_jiantou_back;
    @BindView(R.id.titleTxt) TextView textView_title;
    @BindView(R.id.orderList)TextView textView_orderList;
    @BindView(R.id.linearLayout_buy_agreement)
    LinearLayout linearLayout_buy_agreement;
    @BindView(R.id.zhifuLay_welvato)
    RelativeLayout rl_pay;//支付按钮
    @BindView(R.id.accountGrid)
    CustomGridView customGridView;//价格区间
    @BindView(R.id.account_yhq_price_text)
    TextView accountYhqPriceText;
    @BindView(R.id.account_yhq_layout)
    RelativeLayout accountYhqLayout;

    private PosterPresenter posterPresenter;
    /**
     * Shared with the adapter: onSuccess changes this same instance in place, so the adapter sees
     * the new entries after notifyDataSetChanged.
     */
    private ArrayList<MoneyListBean.MoneyBean> lists=new ArrayList<>();
    private MyAccountAdapter myAccountAdapter;
    private PopupWindowUtils popupWindowUtils;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_account_welvato);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Paired with the unregister in onDestroy, so the instance stops receiving events once
        // destroyed.
        EventBus.getDefault().register(this);
        posterPresenter=new PosterPresenter(this);
        popupWindowUtils=PopupWindowUtils.getInstance();
        myAccountAdapter=new MyAccountAdapter(this,lists,this);
        customGridView.setAdapter(myAccountAdapter);
        /*顶部标题*/
        textView_title.setText(R.string.myAccount);
        textView_title.setVisibility(View.VISIBLE);
        textView_orderList.setText(R.string.account_detail);
        textView_orderList.setVisibility(View.VISIBLE);
        // Request code 1 is the only one that onRequestData and onSuccess handle.
        requestTask(1);
    }

    @Override
    protected void initEvent() {
        rl_pay.setOnClickListener(this);
        textView_orderList.setOnClickListener(this);
        left_jiantou_back.setOnClickListener(this);
        linearLayout_buy_agreement.setOnClickListener(this);
        accountYhqLayout.setOnClickListener(this);
        // popupWindowUtils is assigned in obtainData, so obtainData has to run before initEvent or
        // this line throws NullPointerException.
        popupWindowUtils.initPopupWindow(this).setOnDismissListener(this);
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String money = lists.get(position).getMoney();
                // The tapped position becomes the selection the pay button later reads; an amount
                // of 30 sets the label to 支付30元.
                myAccountAdapter.setClickTemp(position);
                tv_pay_money.setText("支付"+money+"元");
                myAccountAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRequestData(int requestCode, String... args) {
        switch (requestCode){
            case 1:
                // App.loginSmsBean must be set before this runs; its app key, access token and
                // user id go out with the request code.
                posterPresenter.getMoneyList(requestCode,4, App.loginSmsBean.getAppkey(),
                        App.loginSmsBean.getAccesstoken(),App.loginSmsBean.getUserid());
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object o, int extra) {
        super.onSuccess(requestCode, o, extra);
        // The cast is unchecked, so o must be a RequestResultBean whose data is a MoneyListBean
        // for code 1.
        RequestResultBean requestResultBean= (RequestResultBean) o;

        switch (requestCode){
            case 1:
                MoneyListBean data= (MoneyListBean) requestResultBean.getData();
                lists.clear();
                lists.addAll(data.getList());
                // Every entry whose current flag is "1" sets the selection and the label, so when
                // several match the last one wins: flags 0, 1, 1 select index 2. If none match,
                // the previous selection stays.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getCurrent().equals("1")) {
                        myAccountAdapter.setClickTemp(i);//代表当前选中哪一个
                        tv_pay_money.setText("支付"+lists.get(i).getMoney()+"元");
                    }
                }
                // Redraws once, after the list is replaced and the selection is set, so the grid
                // shows both together.
                myAccountAdapter.notifyDataSetChanged();
                balance.setText(data.getAmount());
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int extra) {
        super.onError(requestCode, errorCode, msg, extra);
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.linearLayout_buy_agreement:
                //打开购买协议页面
                intent.setClass(this, AgreementActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.poster-app.example/v3/index/protocol?isNewApp=1");
                bundle.putString("title", "购买协议");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.orderList://账户明细
                intent.setClass(this, AccountDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.zhifuLay_welvato://支付
                // The selection is checked against the current list size, so a negative value or
                // an index left over from a longer list opens no popup.
                int clickTemp = myAccountAdapter.getClickTemp();
                if (clickTemp < 0 || clickTemp >= lists.size()) {
                    break;
                }
                popupWindowUtils.setChargeStr("充值" + lists.get(clickTemp).getMoney() + lists.get(clickTemp).getCurrency() + "送" + lists.get(clickTemp).getDonationstr());
                // Float.parseFloat throws NumberFormatException on a non-numeric amount; the
                // "0.00" pattern keeps two decimals, so 30 becomes 30.00 and 9.9 becomes 9.90.
                float money = Float.parseFloat(lists.get(clickTemp).getMoney());
                DecimalFormat df = new DecimalFormat("0.00");
                String moneyStr = df.format(money);
                popupWindowUtils.setMoney(moneyStr);
                // The popup is built from its layout before the recharge type and activity are
                // set, and before it is shown from the bottom of the root layout.
                popupWindowUtils.chargeMakePopupWindow(R.layout.popupwindow_charge);
                popupWindowUtils.setRecharge_type(1);
                popupWindowUtils.setActivity(this);
                popupWindowUtils.showPopupWindowFromBotton(relativeLayout_my_account, 0, 0);
                break;
        }
    }

    @Override
    public void backEditTextStr(String editTextString) {
    }

    @Override
    public void onDismiss() {
        // Resets window alpha to fully opaque each time the popup is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha=1.0f;
        getWindow().setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disMissDialog(MessageEvent messageEvent) {
        String toActivity = messageEvent.getName();
        // getName must be non-null here. Success also sets is_vip to "1" before refreshing,
        // failure only refreshes, and any other name is ignored.
        if (toActivity.equals("success")){ //支付成功
            //刷新UI
            App.loginSmsBean.setIs_vip("1");
            // onRequestData does not read the "update" argument.
            requestTask(1,"update");
        }else if (toActivity.equals("failure")){ //支付失败
            //刷新UI

            requestTask(1,"update");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
