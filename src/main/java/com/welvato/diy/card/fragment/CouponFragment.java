/*
 * Shows the user's coupons under three tabs and links each usable coupon to the page where it
 * applies. obtainData creates the presenter, registers with EventBus and sets up an empty list.
 * initEvent fires request 1 and wires up the radio group and the share button. Request 1 asks the
 * presenter for coupons of the current status. onSuccess stores the share image URLs, shows or
 * hides the share button, and then either shows the empty text or fills the adapter and hands it
 * the same status. Switching tabs, or receiving a refresh_coupon or success event, repeats request
 * 1. onDestroy unregisters from EventBus.
 */
package com.welvato.diy.card.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvato.diy.R;
import com.welvato.diy.card.adapter.CouponAdapter;
import com.welvato.diy.card.bean.MyCouponInfo;
import com.welvato.diy.card.ui.ShareGiftActivity;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.radio_group_coupon)
    RadioGroup radioGroupCoupon;
    @BindView(R.id.coupon_recycle_view)
    RecyclerView couponRecycleView;
    @BindView(R.id.share_get_card_btn)
    RelativeLayout shareGetCardBtn;
    @BindView(R.id.have_no_data_text)
    TextView haveNoDataText;
    private PosterPresenter posterPresenter;
    private CouponAdapter couponAdapter;
    /**
     * Sent with every coupon request. It is copied into the adapter only after a non-empty result
     * arrives, so the rows are styled for the tab that was requested.
     */
    private int status =0;
    /**
     * Both are filled from each successful coupon response and passed to ShareGiftActivity on a
     * share click. Before the first response they are null.
     */
    private String shareBgUrl,shareUrl; // 分享背景，分享二维码


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_layout, null);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        // Paired with the unregister call in onDestroy; updateList only receives events while the
        // fragment is registered.
        EventBus.getDefault().register(this);
        initList();
    }

    private void initList(){
        // The list starts empty; rows arrive later through setNewData in onSuccess.
        couponAdapter = new CouponAdapter(R.layout.adapter_coupon_layout, new ArrayList<>(), getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecycleView .setLayoutManager(manager);
        couponRecycleView.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {
        // Loads the default tab, status 0, before the user has picked one.
        requestTask(1);
        radioGroupCoupon.setOnCheckedChangeListener(this);
        shareGetCardBtn.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestId, String... params) {
        switch (requestId){
            case 1: // 获取我的优惠券
                // The current tab's status decides which coupons are fetched; onSuccess handles
                // the reply under request type 1.
                posterPresenter.getCouponList(status, requestId, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object obj, int requestNum) {
        super.onSuccess(requestType, obj, requestNum);
        // Every reply is cast to RequestResultBean. Error 0 means success; any other value shows
        // the server message and the empty view.
        RequestResultBean requestResultBean = (RequestResultBean)obj;
        if(requestResultBean.getError() == 0){
            switch (requestType){
                case 1:
                    MyCouponInfo myCouponInfo = (MyCouponInfo)requestResultBean.getData();
                    shareBgUrl = myCouponInfo.getImgurl();
                    shareUrl = myCouponInfo.getShareimg();
                    // The share button is hidden when sysCount is 0 and shown for any other value.
                    shareGetCardBtn.setVisibility(myCouponInfo.getSysCount() == 0 ? View.GONE : View.VISIBLE);
                    // An empty list returns early. The adapter then keeps its previous rows and
                    // status, hidden behind the empty text.
                    if(myCouponInfo.getLists().size() == 0){
                        couponRecycleView.setVisibility(View.GONE);
                        haveNoDataText.setVisibility(View.VISIBLE);
                        return;
                    }
                    couponRecycleView.setVisibility(View.VISIBLE);
                    haveNoDataText.setVisibility(View.GONE);
                    // New data goes in before setStatus. setStatus triggers the full redraw, so
                    // the fresh rows come out styled for the requested tab.
                    couponAdapter.setNewData(myCouponInfo.getLists());
                    couponAdapter.setStatus(status);
                    break;
                default:
                    break;
            }
        }else{
            // The server message is shown, and the list is hidden in favour of the empty text.
            SmartToast.showShortText(requestResultBean.getMsg());
            couponRecycleView.setVisibility(View.GONE);
            haveNoDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that matches none of the three buttons leaves status unchanged but still
        // triggers a reload.
        switch (checkedId){
            case R.id.to_be_used_btn: // 0 待使用 1 已使用  2 已过期
                status = 0;
                break;
            case R.id.used_btn:
                status = 1;
                break;
            case R.id.expired_btn:
                status = 2;
                break;
        }
        requestTask(1);
    }

    @Override
    public void onClick(View v) {
        // Passes whatever URLs the last successful response set; these are null if no response has
        // arrived yet.
        ShareGiftActivity.JumpShare(getActivity(), shareBgUrl, shareUrl);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only coupons in the to-be-used tab react to a click; clicks in the used and expired tabs
        // do nothing.
        if(status == 0){
            MyCouponInfo.ListsBean listsBean = (MyCouponInfo.ListsBean)adapter.getData().get(position);
            // Any type value other than 1 falls through to the member upgrade page.
            if(listsBean.getType() == 1){ // 账户优惠券
                startActivity(new Intent(getContext(), MyAccountWelvatoActivity.class));
            }else{ // 会员优惠券
                startActivity(new Intent(getContext(), UpdateMemberActivity.class));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(MessageEvent event){
        String name = event.getName();
        // Both event names trigger the same reload of the current tab, with noDialog passed
        // through to requestTask.
        if(name.equalsIgnoreCase("refresh_coupon")){
            requestTask(1, "noDialog");
        }else if(name.equalsIgnoreCase("success")){
            requestTask(1, "noDialog"); // 兑换成功处理
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to a fragment that has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
