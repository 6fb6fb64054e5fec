/*
 * Shows a bottom popup of VIP recharge plans in a grid and sends the user on to the membership
 * upgrade screen. The constructor inflates the layout, wires the clicks and attaches a
 * VipRechargeAdapter to the plan list, in that order because the later steps use the views found
 * first. setRechargeVipData fills the list and preselects a plan, and tapping a cell moves the
 * selection. Both update the two labels with that plan's donation and volume, and showPopupWindow
 * then displays the view.
 */
package com.welvato.diy.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.model.bean.VipRechargeModelBean;
import com.welvato.diy.utils.CustomGridView;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.VipRechargeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechagePosterPop implements View.OnClickListener, PopupWindow.OnDismissListener {
    private View view_pop;
    private CustomGridView customGridView;//显示vip充值类别
    private VipRechargeAdapter vipRechargeAdapter;//vip会员选择的适配器
    /**
     * Cleared and refilled in place by setRechargeVipData rather than replaced, so the list object
     * handed to the adapter in initAdapter stays the one being updated.
     */
    private List<VipRechargeModelBean.ListBean> list_vipRecharge = new ArrayList<>();
    private PopupWindowUtils popupWindowUtils;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private TextView tv_presents_gold;
    private TextView tv_volume;

    public RechagePosterPop(Activity activity) {
        this.activity = activity;
        popupWindowUtils = PopupWindowUtils.getInstance();
        layoutInflater = LayoutInflater.from(activity);
        initView();
        initEvent();
        initAdapter();
    }

    private void initAdapter() {
        vipRechargeAdapter = new VipRechargeAdapter(activity, list_vipRecharge);
        customGridView.setAdapter(vipRechargeAdapter);
    }

    private void initEvent() {
        view_pop.findViewById(R.id.relativeLayout_open_now).setOnClickListener(this);
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped position in the adapter and redraws the grid, then shows that
                // plan's donation and volume in the two labels.
                vipRechargeAdapter.setClickTemp(position);
                vipRechargeAdapter.notifyDataSetChanged();
                String donation = list_vipRecharge.get(position).getDonation();
                tv_presents_gold.setText("赠送" + donation + "小白豆");
                String volume = list_vipRecharge.get(position).getVolume();
                tv_volume.setText("H5自定义logo券" + volume + "张/月");
            }
        });
    }

    private void initView() {
        view_pop = layoutInflater.inflate(R.layout.recharge_poster_popupwindow, null);
        customGridView = (CustomGridView) view_pop.findViewById(R.id.customGridView_vip_manager);
        tv_presents_gold = (TextView) view_pop.findViewById(R.id.tv_presents_gold);
        tv_volume = (TextView) view_pop.findViewById(R.id.tv_volume);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.relativeLayout_open_now://立即开通
                MobclickAgent.onEvent(activity, "posterOpenVIP");
                // Sets the shared category to 1 before starting UpdateMemberActivity, then closes
                // this popup.
                CommonConstants.RECHARGE_VIP_CATEGORY = 1;
                intent.setClass(activity, UpdateMemberActivity.class);
                activity.startActivity(intent);
                popupWindowUtils.dismissPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * @param vipRechargeModelBean 显示套餐必传
     */
    public void setRechargeVipData(VipRechargeModelBean vipRechargeModelBean) {
        // The loop has no break, so if several plans carry the matching name the last one ends up
        // selected; with no match the selection and labels keep their earlier state.
        list_vipRecharge.clear();
        list_vipRecharge.addAll(vipRechargeModelBean.getList());
        vipRechargeAdapter.notifyDataSetChanged();
        for (int i = 0; i < list_vipRecharge.size(); i++) {
            if (list_vipRecharge.get(i).getName().equals("半年会员")) {
                vipRechargeAdapter.setClickTemp(i);
                tv_presents_gold.setText("赠送" + list_vipRecharge.get(i).getDonation() + "小白豆");
                tv_volume.setText("H5自定义logo卷" + list_vipRecharge.get(i).getVolume() + "张/月");
            }
        }
    }

    public void showPopupWindow() {
        popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_pop);
        popupWindowUtils.showPopupWindowFromBotton(view_pop, 0, 0);
    }

    @Override
    public void onDismiss() {
        // Each time the popup closes, restores full window alpha and adds FLAG_DIM_BEHIND to the
        // activity window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }
}
