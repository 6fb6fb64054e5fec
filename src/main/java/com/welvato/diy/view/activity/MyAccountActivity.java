/*
 * Shows the user's balance, a grid of recharge amounts and a coupon spinner, and opens a payment
 * popup for the chosen amount minus the chosen coupon's price. obtainData registers on EventBus,
 * creates the presenter, and asks for request 2 when a login is stored. initEvent reads
 * popupWindowUtils, which obtainData sets, so obtainData has to run first. onRequestData turns
 * request ids 1 and 2 into presenter calls, and onSuccess handles the same ids by filling lists,
 * lists_coupon and the adapters. Grid and spinner selections recompute the pay button text, and
 * String events on the bus close the popup and reload request 2 after a payment result.
 */
package com.welvato.diy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cykjlibrary.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnBackStringListen;
import com.welvato.diy.model.bean.MoneyListBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.CustomGridView;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.MyAccountAdapter;
import com.welvato.diy.view.dialog.RechargeDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this ARouter path, so the screen can be opened by path as well as by class.
 */
@Route(path = "/activity/MyAccountActivity")
public class MyAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        PopupWindow.OnDismissListener,OnBackStringListen {
    @BindView(R.id.accountGrid)
    public CustomGridView gridView;
    @BindView(R.id.left_jiantou)
    public ImageView left_jiantou;
    @BindView(R.id.left_jiantou_back)
    public ImageView left_jiantou_back;
    @BindView(R.id.titleTxt)
    public TextView titleTxt;
    @BindView(R.id.orderList)
    public TextView orderList;
    @BindView(R.id.paymentButton)
    public Button paymentButton;
    @BindView(R.id.balance)
    public TextView balance;
    @BindView(R.id.agreement)
    TextView textView_agreement;
    @BindView(R.id.relativeLayout_coupon)
    RelativeLayout relativeLayout_coupon;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.textView_unit)
    TextView textView_unit;
    @BindView(R.id.linearLayout_problems)
    LinearLayout linearLayout_problems;
    @BindView(R.id.payment)
    TextView textView_payment;
    @BindView(R.id.relativeLayout_my_account)
    RelativeLayout relativeLayout_my_account;
    private MyAccountAdapter accountAdapter;
    /**
     * Recharge amounts; the grid adapter's click index is used as a position into this list.
     */
    private ArrayList<MoneyListBean.MoneyBean> lists = new ArrayList<MoneyListBean.MoneyBean>();
    /**
     * Coupons, kept as the same list object and refilled in place; its indexes line up with
     * spinner positions because getData keeps the order.
     */
    private List<MoneyListBean.CouponListBean> lists_coupon = new ArrayList<>();
    private PopupWindowUtils popupWindowUtils;
    private PosterPresenter posterPresenter;
    /**
     * Stays true until the first successful list response builds the grid adapter. Later responses
     * only refresh the balance, plus the amount grid and coupon spinner for request 2.
     */
    private boolean isFirst = true;
    private RechargeDialog dialog;
    /**
     * Whole-number custom amount parsed in backEditTextStr; 0 when the entry is null or empty.
     */
    private int customeMoney;
    private ArrayAdapter arrayAdapter;
    private int data;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {

        // Registered here and unregistered in onDestroy, so disMissDialog receives String events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        popupWindowUtils = PopupWindowUtils.getInstance();
        posterPresenter = new PosterPresenter(this);
        // Request 2 reads App.loginSmsBean in onRequestData, so nothing is requested without a
        // stored login.
        if (App.loginSmsBean != null) {
            requestTask(2);
        }
    }

    @Override
    protected void initEvent() {
        left_jiantou.setVisibility(View.GONE);
        left_jiantou_back.setVisibility(View.VISIBLE);
        titleTxt.setVisibility(View.VISIBLE);
        orderList.setText("账户明细");
        orderList.setTextColor(Color.rgb(51, 51, 51));
        orderList.setVisibility(View.VISIBLE);
        titleTxt.setText("我的账户");
        titleTxt.setTextColor(Color.rgb(0, 0, 0));
        gridView.setOnItemClickListener(this);
        // Clicks on all of these views go to the switch in onClick.
        orderList.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
        textView_agreement.setOnClickListener(this);
        left_jiantou_back.setOnClickListener(this);
        linearLayout_problems.setOnClickListener(this);
        textView_payment.setOnClickListener(this);


        // Created once here; onClick dismisses it for R.id.closeImg.
        dialog = new RechargeDialog(this, R.style.customDialog, R.layout.cy_dialog_ayment,this);
        // Ties the shared popup's dismissal to onDismiss, which restores the window alpha.
        popupWindowUtils.initPopupWindow(this).setOnDismissListener(this);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new coupon keeps the current grid choice and recomputes the price with the new
                // coupon index.
                setRealMoneyForPayButton(accountAdapter.getClickTemp(), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * The request id is passed on with each presenter call and matches the case labels in
     * onSuccess.
     */
    @Override
    public void onRequestData(int id, String... params) {
        switch (id) {
//            按照面值充值
            case 1:
                // Both cases read App.loginSmsBean without a null check, so a stored login is a
                // precondition.
                posterPresenter.getMoneyList(id, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
//                加载优惠券
            case 2:
                posterPresenter.getMoneyWithCoupon(id, 4, App.loginSmsBean.getUserid());
                break;

        }

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Records the tapped position in the adapter and redraws so the highlight moves, then
        // prices that amount with the current coupon.
        accountAdapter.setClickTemp(position);
        accountAdapter.notifyDataSetChanged();
        setRealMoneyForPayButton(position, niceSpinner.getSelectedIndex());

    }

    /**
     * Subtracts the selected coupon's price from the selected amount and writes the result to the
     * pay button. For example, amount "100" and price "10" give 90.0, which shows as 90.00. Both
     * indexes must be in range of lists and lists_coupon, or get throws IndexOutOfBoundsException.
     * Non-numeric strings make parseFloat throw NumberFormatException. The result is not checked
     * here, so amount 10 with price 15 shows -5.00.
     */
    private void setRealMoneyForPayButton(int payPosition, int selectedIndex) {


        float money = Float.parseFloat(lists.get(payPosition).getMoney())
                - Float.parseFloat(lists_coupon.get(selectedIndex).getPrice());

        // The pattern always shows two decimal places and rounds half-even, so 9.999 becomes
        // 10.00.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String maxprice = decimalFormat.format(money);//format 返回的是字符串
        paymentButton.setText("支付" + maxprice + "元");

    }


    /**
     * Request 1 receives a MoneyListBean directly, while request 2 unwraps one from the response's
     * data. The cast on the first line requires every result to be a RequestResultBean.
     */
    @Override
    public void onSuccess(int id, Object result, int pageIndex) {
        super.onSuccess(id, result, pageIndex);
        RequestResultBean requestDataBean = (RequestResultBean) result;
        switch (id) {
            case 1:
                if (result instanceof MoneyListBean) {
                    MoneyListBean moneyListBean = (MoneyListBean) result;
                    lists = moneyListBean.getList();
                    if (isFirst) {
                        accountAdapter = new MyAccountAdapter(this, lists, this);
                        //        更新布局相关信息
                        balance.setText(moneyListBean.getAmount());
                        // The default selection is the first item whose current is "1". For
                        // example, current values null, "0", "1" select index 2. If nothing
                        // matches, the adapter keeps its own starting click index.
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getCurrent() != null && lists.get(i).getCurrent().equals("1")) {
                                accountAdapter.setClickTemp(i);
                                break;
                            }
                        }
                        // Unit and price come from the selected item, so an empty list makes get
                        // throw here. This price is the raw amount, with no coupon taken off.
                        textView_unit.setText(lists.get(accountAdapter.getClickTemp()).getCurrency());
                        paymentButton.setText("支付" + lists.get(accountAdapter.getClickTemp()).getMoney() + "元");
                        gridView.setAdapter(accountAdapter);
                        isFirst = false;
                    } else {
                        balance.setText(moneyListBean.getAmount());
                    }
                }
                break;
//                优惠券
            case 2:
                // Here the MoneyListBean sits inside the response's data, unlike request 1.
                MoneyListBean moneyListBean = (MoneyListBean) requestDataBean.getData();
                // lists is replaced on every response, and the grid adapter is rebuilt from it.
                lists = moneyListBean.getList();

                // Cleared and refilled rather than replaced, so the field keeps the same list
                // object.
                lists_coupon.clear();
                lists_coupon.addAll(moneyListBean.getCouponList());
                if (isFirst) {
                    accountAdapter = new MyAccountAdapter(this, lists, this);
                    //        更新布局相关信息
                    balance.setText(moneyListBean.getAmount());
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getCurrent() != null && lists.get(i).getCurrent().equals("1")) {
                            accountAdapter.setClickTemp(i);
                            // Prices the default amount with the spinner's current index, which is
                            // read before the coupon adapter is set below.
                            setRealMoneyForPayButton(i, niceSpinner.getSelectedIndex());
                            break;
                        }
                    }
                    textView_unit.setText(lists.get(accountAdapter.getClickTemp()).getCurrency());
                    gridView.setAdapter(accountAdapter);
                    // Spinner entries are the coupons' explain texts in list order, so spinner
                    // position i matches lists_coupon index i.
                    arrayAdapter = new ArrayAdapter(this, R.layout.item_nicespinner, getData(lists_coupon));
                    niceSpinner.setAdapter(arrayAdapter);
                    isFirst = false;
                } else {
                    balance.setText(moneyListBean.getAmount());
                    // The previous grid choice is kept only while it still lies inside the new
                    // list. For example, a choice of 5 with a new list of 4 items falls back to
                    // the adapter's own start index.
                    int clickTemp = accountAdapter.getClickTemp();
                    accountAdapter = new MyAccountAdapter(this, lists, this);
                    if (clickTemp < lists.size()) {
                        accountAdapter.setClickTemp(clickTemp);
                    }
                    gridView.setAdapter(accountAdapter);
                    // The spinner also gets a new adapter, built from the refilled coupon texts.
                    arrayAdapter = new ArrayAdapter(this, R.layout.item_nicespinner, getData(lists_coupon));
                    niceSpinner.setAdapter(arrayAdapter);
                }

                break;


        }
    }


    @Override
    public void onError(int id, int errorNo, String errorMsg, int pageIndex) {
        super.onError(id, errorNo, errorMsg, pageIndex);
        // After the base handling, the error message is shown to the user.
        SmartToast.showText(errorMsg);
    }

    public void onClick(View v) {
        // One Intent is shared by all cases; only the cases that call setClass start it.
        Intent intent = new Intent();
        Bundle bundle;
        switch (v.getId()) {
            case R.id.agreement:
                intent.setClass(this, AgreementActivity.class);
                bundle = new Bundle();
                // The page address and its title reach AgreementActivity as the bundle extras
                // "url" and "title".
                bundle.putString("url", "https://www.diy-app.example/v3/index/protocol?isNewApp=1");
                bundle.putString("title", "购买协议");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.orderList:
                intent.setClass(this, AccountDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.paymentButton:
                // The analytics event is logged before the null check, so taps made before any
                // list response are still counted.
                MobclickAgent.onEvent(this, "rechangeButtonMy");
                // accountAdapter is created only by a successful response; until then the tap does
                // nothing more.
                if (accountAdapter == null) {
                    break;
                }
                int data = accountAdapter.getClickTemp();

                // Popup summary text built from the selected item's amount, currency and donation
                // text.
                popupWindowUtils.setChargeStr("充值" + lists.get(data).getMoney() + lists.get(data).getCurrency() + "送" + lists.get(data).getDonationstr());

                // Same subtraction as setRealMoneyForPayButton, here feeding the popup instead of
                // the button.
                float money = Float.parseFloat(lists.get(data).getMoney())
                        - Float.parseFloat(lists_coupon.get(niceSpinner.getSelectedIndex()).getPrice());

                // The toast marks a coupon larger than the amount; the steps below still run, and
                // the popup shows the negative figure.
                if(money < 0) {
                    ToastUtil.show(R.string.coupon_disable);
                }

                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String maxprice = decimalFormat.format(money);//format 返回的是字符串
                // The popup gets the formatted amount, its layout, type 1 and this activity, and
                // is then shown from the bottom over the root layout.
                popupWindowUtils.setMoney(maxprice);
                popupWindowUtils.chargeMakePopupWindow(R.layout.popupwindow_charge);
                popupWindowUtils.setRecharge_type(1);
                popupWindowUtils.setActivity(this);
                popupWindowUtils.showPopupWindowFromBotton(relativeLayout_my_account, 0, 0);
                break;
//            意见反馈
            case R.id.linearLayout_problems:
                intent.setClass(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            // Both this view and linearLayout_problems open the feedback screen.
            case R.id.payment:
                intent.setClass(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.closeImg:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;


        }
    }

    /**
     * Runs on the main thread for every String posted to EventBus; only three values are acted on
     * and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disMissDialog(String str) {
        if (str.equals("dismissCharge")) {
            popupWindowUtils.dismissPopupWindow();
        } else if (str.equals("success")) {
            // A successful payment marks the stored login as VIP and posts a Bundle of type
            // "success" for other subscribers.
            App.loginSmsBean.setIs_vip("1");
            Bundle bundle = new Bundle();
            bundle.putString("type", "success");
            EventBus.getDefault().post(bundle);
            // isFirst is already false here, so the reload only updates the balance, the amount
            // grid and the coupon spinner.
            requestTask(2, "update");
            popupWindowUtils.dismissPopupWindow();
        } else if (str.equals("failure")) {
            // A failed payment also reloads request 2 before closing the popup.
            requestTask(2, "update");
            popupWindowUtils.dismissPopupWindow();

        }
    }


    @Override
    public void onDismiss() {
        // Restores full window opacity when the popup closes.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 1f;
        this.getWindow().setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard through InputMethodManager.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }


    @Override
    public void backEditTextStr(String str) {
//       在这里赋值editText的值
        if(str!=null&&!str.equals("")){
            customeMoney=Integer.parseInt(str);
        }else{
            customeMoney=0;
        }
        paymentButton.setText("支付"+str+"元");
    }

    /**
     * Builds the spinner labels from each coupon's explain text in input order, so spinner
     * positions stay aligned with coupon indexes.
     */
    public List<String> getData(List<MoneyListBean.CouponListBean> list) {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            temp.add(list.get(i).getExplain());
        }
        return temp;
    }
}
