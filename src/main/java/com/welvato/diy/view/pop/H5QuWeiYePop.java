/*
 * Shows a bottom popup that offers two ways to remove a logo from an H5 page: paying the logo
 * amount from the user's balance (paytype 3), or spending one of the remaining counted items from
 * the VIP data (paytype 6). The constructor inflates the layout, fills in the prices and the count
 * from the H5RemoveLogoPayBean, preselects an option from the bean's paytype and then wires the
 * clicks; showPopupwindow must be called to display it. isLogoPay holds the current choice. On the
 * pay button it decides whether to submit an order through PosterPresenter or send the user to the
 * account page. The presenter reports back through getSuccess with request code 1, which closes
 * the popup and the host activity on success.
 */
package com.welvato.diy.view.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cykjlibrary.net.LifeCycleEvent;
import com.cykjlibrary.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.H5QuWeiYePayBean;
import com.welvato.diy.model.bean.H5RemoveLogoPayBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.presenter.iview.IProjectView;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public class H5QuWeiYePop implements PopupWindow.OnDismissListener, View.OnClickListener, IProjectView {
    private View popupwindow_h5_quweiye;
    private TextView tvLogoamount;
    private TextView tvXdnum;
    private TextView tvUseramount;
    private Button ivLogoSelect;
    private Button ivBalanceSelect;
    private Button buttonPayNow;
    private Activity activity;
    private PopupWindowUtils popupWindowUtils;
    private PosterPresenter posterPresenter;
    /**
     * Handed out by getLifeSubject; this class never emits anything on it.
     */
    private PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    private H5RemoveLogoPayBean h5RemoveLogoPayBean;
    private H5QuWeiYePayBean h5QuWeiYePayBean;
    /**
     * Request parameters reused across pay clicks. Each pay path puts the same six keys, so a
     * later click overwrites the earlier values rather than adding to them.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * True when the count-based option (paytype 6) is selected and false for balance payment. It
     * is set from the bean's paytype in initData and changed by the two option buttons.
     */
    private boolean isLogoPay = false;

    /**
     * The steps run in a fixed order. initView must inflate the layout before initData looks up
     * views in it, and initData must assign the view fields before initEvent attaches listeners to
     * them; reordering would leave null fields.
     */
    public H5QuWeiYePop(Activity activity, H5RemoveLogoPayBean h5RemoveLogoPayBean, H5QuWeiYePayBean h5QuWeiYePayBean) {
        this.activity = activity;
        popupWindowUtils = PopupWindowUtils.getInstance();
        this.h5RemoveLogoPayBean = h5RemoveLogoPayBean;
        this.h5QuWeiYePayBean = h5QuWeiYePayBean;
        posterPresenter = new PosterPresenter(this);
        popupWindowUtils.initPopupWindow(activity);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        buttonPayNow.setOnClickListener(this);
        // The count label acts as an open-VIP link only when the count is zero, matching the text
        // and colour set for that case in initData.
        if (h5RemoveLogoPayBean.getVipData().getXdnum() == 0) {
            tvXdnum.setOnClickListener(this);
        }
        ivLogoSelect.setOnClickListener(this);
        ivBalanceSelect.setOnClickListener(this);
    }


    @SuppressLint("SetTextI18n")
    private void initData() {
        tvLogoamount = popupwindow_h5_quweiye.findViewById(R.id.textView_sum_price);
        tvXdnum = popupwindow_h5_quweiye.findViewById(R.id.textView_current_balance_enough);
        tvUseramount = popupwindow_h5_quweiye.findViewById(R.id.tv_price_water);
        ivLogoSelect = popupwindow_h5_quweiye.findViewById(R.id.iv_no_water);
        ivBalanceSelect = popupwindow_h5_quweiye.findViewById(R.id.iv_water);
        buttonPayNow = popupwindow_h5_quweiye.findViewById(R.id.button_pay_now_enough);
        // With a nonzero count the label shows how many remain. With zero it becomes a VIP prompt,
        // and the count option button is disabled so it cannot be chosen by tapping.
        if (h5RemoveLogoPayBean.getVipData().getXdnum() != 0) {
            tvXdnum.setText("剩余" + h5RemoveLogoPayBean.getVipData().getXdnum() + "张");
        } else {
            tvXdnum.setText("开通VIP获取");
            tvXdnum.setTextColor(activity.getResources().getColor(R.color.color_ffad00));
            ivLogoSelect.setEnabled(false);
        }
        tvLogoamount.setText(h5RemoveLogoPayBean.getLogoamount() + "小白豆");
        tvUseramount.setText(h5RemoveLogoPayBean.getUseramount() + "小白豆");
        // Preselects the option from the server-given paytype: 3 selects balance and 6 selects the
        // count option. Any other value leaves isLogoPay false and sets neither button background
        // here. Paytype 6 with a zero count still sets isLogoPay true, so the pay button then
        // takes the recharge branch.
        if (h5RemoveLogoPayBean.getVipData().getPaytype() == 3) {
            isLogoPay = false;
            ivBalanceSelect.setBackgroundResource(R.mipmap.icon_work_select);
            ivLogoSelect.setBackgroundResource(R.mipmap.icon_work_unselect);
        } else if (h5RemoveLogoPayBean.getVipData().getPaytype() == 6) {
            isLogoPay = true;
            ivLogoSelect.setBackgroundResource(R.mipmap.icon_work_select);
            ivBalanceSelect.setBackgroundResource(R.mipmap.icon_work_unselect);
        }
    }

    private void initView() {
        popupwindow_h5_quweiye = LayoutInflater.from(activity).inflate(R.layout.popupwindow_h5_quweiye, null);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }

    public void showPopupwindow() {
        // The dismiss listener is attached here so that closing the popup restores the window
        // alpha through onDismiss.
        popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(popupwindow_h5_quweiye);
        popupWindowUtils.showPopupWindowFromBotton(popupwindow_h5_quweiye, 0, 0);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.button_pay_now_enough:
                if (!isLogoPay) {
                    // Balance payment goes ahead only when the user's amount covers the logo
                    // price. For example, useramount 5 and logoamount 8 fails the check and opens
                    // the account page instead of submitting an order.
                    Double useramount = Double.valueOf(h5RemoveLogoPayBean.getUseramount());
                    Double logoamount = Double.valueOf(h5RemoveLogoPayBean.getLogoamount());
                    if (useramount >= logoamount) {
                        hashMap.put("userid", h5QuWeiYePayBean.getUserid());
                        hashMap.put("id", h5QuWeiYePayBean.getId());
                        hashMap.put("paytype", "3");
                        hashMap.put("ordertype", h5QuWeiYePayBean.getOrdertype());
                        hashMap.put("attr", h5QuWeiYePayBean.getAttr());
                        hashMap.put("loding", h5QuWeiYePayBean.getLoding());
                        // Request code 1 is the value getSuccess matches to handle this payment's
                        // result.
                        posterPresenter.removeH5LogoGoPay(1, 4, hashMap);
                    } else {
                        //去往充值页面
                        intent.setClass(activity, MyAccountWelvatoActivity.class);
                        activity.startActivity(intent);
                        popupWindowUtils.dismissPopupWindow();
                    }
                } else {
                    // Count payment needs at least one remaining item. With zero, the user is sent
                    // to the account page, the same target as a short balance.
                    if (h5RemoveLogoPayBean.getVipData().getXdnum() != 0) {
                        hashMap.put("userid", h5QuWeiYePayBean.getUserid());
                        hashMap.put("id", h5QuWeiYePayBean.getId());
                        hashMap.put("paytype", "6");
                        hashMap.put("ordertype", h5QuWeiYePayBean.getOrdertype());
                        hashMap.put("attr", h5QuWeiYePayBean.getAttr());
                        hashMap.put("loding", h5QuWeiYePayBean.getLoding());
                        posterPresenter.removeH5LogoGoPay(1, 4, hashMap);
                    } else {
                        //去往充值页面
                        intent.setClass(activity, MyAccountWelvatoActivity.class);
                        activity.startActivity(intent);
                        popupWindowUtils.dismissPopupWindow();
                    }
                }
                // Runs after either branch, including the ones that only navigate away. It picks
                // the event from the bean's paytype rather than from the current isLogoPay choice.
                setMobClick();
                break;
            // The two option buttons act as a radio pair: each one sets isLogoPay and swaps the
            // selected and unselected icons.
            case R.id.iv_no_water:
                isLogoPay = true;
                ivLogoSelect.setBackgroundResource(R.mipmap.icon_work_select);
                ivBalanceSelect.setBackgroundResource(R.mipmap.icon_work_unselect);
                break;

            case R.id.iv_water:
                isLogoPay = false;
                ivBalanceSelect.setBackgroundResource(R.mipmap.icon_work_select);
                ivLogoSelect.setBackgroundResource(R.mipmap.icon_work_unselect);
                break;

            // Reachable only when initEvent registered this label, that is, when the count was
            // zero. It logs an analytics event, closes the popup and opens the membership page.
            case R.id.textView_current_balance_enough:
                MobclickAgent.onEvent(activity, "H5RemoveLogoH5RemoveLogoOpenVIP");
                popupWindowUtils.dismissPopupWindow();
                intent.setClass(activity, UpdateMemberActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public void getSuccess(int requestCode, Object data, int code, String message) {
        // The result is cast without a type check, so the presenter must deliver a
        // RequestResultBean for every request code that reaches this method.
        RequestResultBean moneyFlowBean = (RequestResultBean) data;
        switch (requestCode) {
            case 1:
                // Error 0 means success: the popup is dismissed and the hosting activity finished.
                // Either way the server message is toasted, and a null message shows as the text
                // null because of the string concatenation.
                if (moneyFlowBean.getError() == 0) {
                    //关闭H5页面
                    popupWindowUtils.dismissPopupWindow();
                    activity.finish();
                    ToastUtil.showLong("" + moneyFlowBean.getMsg());
                } else {
                    ToastUtil.showLong("" + moneyFlowBean.getMsg());
                }
                break;
        }

    }

    @Override
    public void getFail(int requestCode, int code, String message, int id) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    /**
     * Records one analytics event for the paytype the bean arrived with; paytypes other than 3 and
     * 6 record nothing.
     */
    private void setMobClick() {
        if (h5RemoveLogoPayBean.getVipData().getPaytype() == 3) {
            MobclickAgent.onEvent(activity, "H5RemoveLogoH5RemoveLogoPay");
        } else if (h5RemoveLogoPayBean.getVipData().getPaytype() == 6) {
            MobclickAgent.onEvent(activity, "H5RemoveLogoH5RemoveLogoTicket");
        }
    }
}
