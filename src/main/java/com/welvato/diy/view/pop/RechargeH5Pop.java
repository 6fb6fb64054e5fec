/*
 * Shows a bottom popup where the user either buys a VIP plan from a grid or pays for H5 content
 * with a bean balance, switching between the two panels by toggling the visibility of ll_open_vip,
 * rl_vip and ll_recharge. The owner constructs it, calls initView once, then fills it through
 * setRechargeVipData, setH5PayInfo and setRechargeListData before calling showPopupWindow. The
 * text of textView_open_now acts as shared state: the panel setters write it and onClick reads it
 * to decide whether to open the VIP charge popup, open the account screen or hand payment to the
 * CallbackPay owner.
 */
package com.welvato.diy.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnBackStringListen;
import com.welvato.diy.h5.model.H5PayInfoModelBean;
import com.welvato.diy.model.bean.MoneyListBean;
import com.welvato.diy.model.bean.VipRechargeModelBean;
import com.welvato.diy.utils.CustomGridView;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.MyAccountWorkAdapter;
import com.welvato.diy.view.adapter.VipRechargeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RechargeH5Pop implements PopupWindow.OnDismissListener, OnBackStringListen, View.OnClickListener {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private View view_parent;
    private View view_pop;
    private PopupWindowUtils popupWindowUtils;
    private CustomGridView customGridView;
    private List<VipRechargeModelBean.ListBean> list_vipRecharge = new ArrayList<>();
    private CustomGridView customGridViewRechagrge;
    private ArrayList<MoneyListBean.MoneyBean> lists_recharge = new ArrayList<>();
    private RadioGroup rg_title;
    private TextView tv_presents_gold, tv_volume;
    private LinearLayout ll_open_vip, ll_recharge;
    private VipRechargeAdapter vipRechargeAdapter;
    private RelativeLayout relativeLayout_open_now;
    private RelativeLayout rl_vip;
    private TextView textView_open_now;
    private TextView tv_price_no_water_vip;
    private TextView tv_balance_vip;
    private RadioButton tv_gold_buy;
    private MyAccountWorkAdapter myAccountWorkAdapter;
    private TextView tv_no_water_vip;
    private VipRechargeModelBean vipRechargeModelBean;
    private H5PayInfoModelBean h5PayInfoModelBean;
    /**
     * Optional receiver for the pay-now path in onClick; when null, that click only closes the
     * popup.
     */
    private CallbackPay callbackPay;

    public void setCallbackPay(CallbackPay callbackPay) {
        this.callbackPay = callbackPay;
    }

    public RechargeH5Pop(Activity activity, View view_parent) {
        this.view_parent = view_parent;
        this.activity = activity;
        popupWindowUtils = new PopupWindowUtils();
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Must run before any data setter, because it creates vipRechargeAdapter and the grid
     * references those setters use.
     */
    public void initView() {
        view_pop = layoutInflater.inflate(R.layout.rechargeh5_popupwindow, null);
        rg_title = (RadioGroup) view_pop.findViewById(R.id.rg_title);
        customGridView = (CustomGridView) view_pop.findViewById(R.id.customGridView_vip_manager);
        customGridViewRechagrge = (CustomGridView) view_pop.findViewById(R.id.customGridView_rechage);
        tv_presents_gold = (TextView) view_pop.findViewById(R.id.tv_presents_gold);
        tv_volume = (TextView) view_pop.findViewById(R.id.tv_volume);
        rl_vip = (RelativeLayout) view_pop.findViewById(R.id.rl_vip);
        ll_open_vip = (LinearLayout) view_pop.findViewById(R.id.ll_open_vip);
        ll_recharge = (LinearLayout) view_pop.findViewById(R.id.ll_recharge);
        tv_price_no_water_vip = (TextView) view_pop.findViewById(R.id.tv_price_no_water_vip);
        tv_balance_vip = (TextView) view_pop.findViewById(R.id.tv_balance_vip);
        tv_no_water_vip = (TextView) view_pop.findViewById(R.id.tv_no_water_vip);
        textView_open_now = (TextView) view_pop.findViewById(R.id.textView_open_now);
        tv_gold_buy = (RadioButton) view_pop.findViewById(R.id.tv_gold_buy);
        initData();
        initEvent();
    }

    private void initEvent() {
        // All three clickable views route to onClick, which dispatches on the view id.
        view_pop.findViewById(R.id.tv_open_vip).setOnClickListener(this);
        view_pop.findViewById(R.id.relativeLayout_open_now).setOnClickListener(this);
         view_pop.findViewById(R.id.tv_gold_buy).setOnClickListener(this);
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's click index marks the chosen plan and is later read by rechargePop
                // to pick the list entry to charge.
                vipRechargeAdapter.setClickTemp(position);
                vipRechargeAdapter.notifyDataSetChanged();

                String donation = list_vipRecharge.get(position).getDonation();
                tv_presents_gold.setText("赠送" + donation + "小白豆");
                String volume = list_vipRecharge.get(position).getVolume();
                tv_volume.setText("H5自定义logo券" + volume + "张/月");
            }
        });

        customGridViewRechagrge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // myAccountWorkAdapter only exists after setRechargeListData, so this grid is
                 // tappable only once that has been called.
                 myAccountWorkAdapter.setClickTemp(position);
                myAccountWorkAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {

        // The adapter is given the field list itself, so setRechargeVipData can refill it in place
        // and just notify.
        vipRechargeAdapter = new VipRechargeAdapter(activity, list_vipRecharge);
        customGridView.setAdapter(vipRechargeAdapter);
    }

    public void showPopupWindow() {
        // Each show re-checks the first title tab, so the popup always reopens on that tab.
        RadioButton radioButton1 = (RadioButton) rg_title.getChildAt(0);
        radioButton1.setChecked(true);
        popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_pop);
        popupWindowUtils.showPopupWindowFromBotton(view_pop, 0, 0);
    }

    public void hideGoldRecharge() {
        tv_gold_buy.setVisibility(View.GONE);
    }

    public void setViewVisibleOpenVip() {
         ll_open_vip.setVisibility(View.VISIBLE);
        rl_vip.setVisibility(View.GONE);
        ll_recharge.setVisibility(View.GONE);
        textView_open_now.setText("立即开通");
    }

    public void setGoldBuy() {
         ll_open_vip.setVisibility(View.GONE);
        // Requires setH5PayInfo to have run first; both amounts must parse as floats or parseFloat
        // throws NumberFormatException.
        float useramount = Float.parseFloat(h5PayInfoModelBean.getUseramount());
        float sceneamount = Float.parseFloat(h5PayInfoModelBean.getSceneamount());
        // The comparison is strict, so an equal balance counts as too little: balance 50 against
        // price 50 shows the recharge panel.
        if (useramount > sceneamount) {
            rl_vip.setVisibility(View.VISIBLE);
            ll_recharge.setVisibility(View.GONE);
            textView_open_now.setText("立即支付");
        } else {
            rl_vip.setVisibility(View.GONE);
            ll_recharge.setVisibility(View.VISIBLE);
            textView_open_now.setText("立即充值");
        }


    }
    public void disPopupWindow() {
        popupWindowUtils.dismissPopupWindow();
    }
    @Override
    public void onDismiss() {
        // Sets the activity window alpha back to 1 (fully opaque) once the popup closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void setRechargeVipData(VipRechargeModelBean vipRechargeModelBean) {
        // Replaces the plan list in place, keeping the adapter bound to the same list object.
        list_vipRecharge.clear();
        list_vipRecharge.addAll(vipRechargeModelBean.getList());
        vipRechargeAdapter.notifyDataSetChanged();
        // Preselects the plan whose name matches the half-year label and fills the bonus texts
        // from it; with no match nothing is preselected, and if several match the last one wins.
        for (int i = 0; i < list_vipRecharge.size(); i++) {
             if (list_vipRecharge.get(i).getName().equals("半年会员")) {
                vipRechargeAdapter.setClickTemp(i);
                tv_presents_gold.setText("赠送" + list_vipRecharge.get(i).getDonation() + "小白豆");
               String volume = list_vipRecharge.get(i).getVolume();
                tv_volume.setText("H5自定义logo卷" + volume + "张/月");
            }
        }
    }

    /**
     * Stores the bean for setGoldBuy and shows both amounts with the bean unit appended.
     */
    public void setH5PayInfo(H5PayInfoModelBean h5PayInfoModelBean) {
         this.h5PayInfoModelBean = h5PayInfoModelBean;
        String useramount = h5PayInfoModelBean.getUseramount();
        tv_balance_vip.setText(useramount + "小白豆");
        String sceneamount = h5PayInfoModelBean.getSceneamount();
        tv_price_no_water_vip.setText(sceneamount + "小白豆");

    }

    public void setRechargeListData(MoneyListBean moneyListBean) {

        // A new adapter is built on each call, so the previous selection is discarded.
        myAccountWorkAdapter = new MyAccountWorkAdapter(activity, moneyListBean.getList(),RechargeH5Pop.this);
        customGridViewRechagrge.setAdapter(myAccountWorkAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout_open_now:
                // The label is read before dismissing because it is what identifies the current
                // panel.
                String str = textView_open_now.getText().toString();
                disPopupWindow();
                // Only the open-VIP label takes this branch; the pay and recharge labels set by
                // setGoldBuy fall through to the callback.
                if (str.equals("立即开通")) {
                    if (ll_open_vip.getVisibility() == View.VISIBLE) {
                        MobclickAgent.onEvent(activity, "h5RechargeVip");
                        // The shared category value 3 is set before rechargePop so the charge flow
                        // sees it.
                        CommonConstants.RECHARGE_VIP_CATEGORY = 3;
                        rechargePop();

                    } else {
                        // The open label with the VIP panel hidden sends the user to the account
                        // screen instead.
                        skipToAccount();
                    }
                } else {
                    if (callbackPay != null){
                        callbackPay.h5PayBasic();
                    }
                }

                break;
            case R.id.tv_open_vip:
                setViewVisibleOpenVip();
                break;
            case R.id.tv_gold_buy:
                setGoldBuy();
                break;


        }
    }

    private void rechargePop() {

        // The selected index comes from the plan grid adapter; it must be a valid position in
        // list_vipRecharge or get throws.
        int clickTemp = vipRechargeAdapter.getClickTemp();
        VipRechargeModelBean.ListBean listBean = list_vipRecharge.get(clickTemp);
        popupWindowUtils.setChargeStr("");
        String money = listBean.getMoney();
        // The plan price is normalised to two decimals, e.g. "30" becomes "30.00" and "12.5"
        // becomes "12.50".
        float vip_money = Float.parseFloat(money);
        DecimalFormat df = new DecimalFormat("0.00");
        String format = df.format(vip_money);
        popupWindowUtils.setMoney(format);

        popupWindowUtils.chargeMakePopupWindow(R.layout.popupwindow_charge);
        // Recharge type 2 and the plan level as goods id are passed to PopupWindowUtils before the
        // charge popup is shown.
        popupWindowUtils.setRecharge_type(2);
        //商品id
        String level = listBean.getLevel();
        popupWindowUtils.setGoods_id(level);
        popupWindowUtils.setActivity(activity);
        popupWindowUtils.showPopupWindowFromBotton(view_pop, 0, 0);

    }

    /**
     * 跳转到会员管理页面
     *
     */
    private void skipToVipManager() {
        Intent intent = new Intent();
        intent.setClass(activity, UpdateMemberActivity.class);
        activity.startActivity(intent);
    }
    /**
     * 跳转到账户页面
     *
     */
    private void skipToAccount() {
        Intent intent = new Intent();
        intent.setClass(activity, MyAccountWelvatoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void backEditTextStr(String editStr) {

    }

    public interface CallbackPay{
        void h5PayBasic();
    }
}
