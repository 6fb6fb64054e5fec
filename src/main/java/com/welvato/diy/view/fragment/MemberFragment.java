/*
 * Shows the VIP membership screen: a looping background video, a horizontal strip of recharge
 * tiers, a rights image and a payment popup. obtainData builds the presenter, popup helper, tier
 * adapter, return button and video. initEvent then, for a logged-in user, sends request 1 for the
 * tiers and request 2 for the user status through onRequestData. onSuccess either fills the tier
 * list or stores the refreshed user, and the open button copies the selected tier's price and
 * level into PopupWindowUtils before showing it. "success" and "login_success" messages on the
 * EventBus repeat the requests.
 */
package com.welvato.diy.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VipRechargeModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.views.XScrollView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.adapter.VipNewAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberFragment extends BaseFragment implements PopupWindow.OnDismissListener {
    @BindView(R.id.customGridView_vip_manager)
    RecyclerView customGridView;
    @BindView(R.id.textView_open_now)
    ImageView textViewOpenNow;
    @BindView(R.id.agreement_btn)
    TextView agreementBtn;
    @BindView(R.id.rl_all)
    XScrollView rl_all;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.rights_photo)
    ImageView rights_photo;
    @BindView(R.id.video_vip)
    VideoView video_vip;
    /**
     * The adapter gets this same instance, onSuccess refills it in place, and the adapter's status
     * is used as an index into it.
     */
    private List<VipRechargeModelBean.ListBean> list_vipRecharge = new ArrayList<>();
    private VipNewAdapter vipRechargeAdapter;
    private VipRechargeModelBean vipRechargeModelBean;
    private PopupWindowUtils popupWindowUtils;

    private PosterPresenter posterPresenter;
    private boolean showCloseBtn = false;

    /**
     * The flag, kept in the arguments, only decides whether the return button is shown (see initReturn).
     */
    public static MemberFragment newInstance(boolean showCloseBtn) {
        MemberFragment memberFragment = new MemberFragment();
        memberFragment.showCloseBtn = showCloseBtn;
        Bundle args = new Bundle();
        args.putBoolean("showCloseBtn", showCloseBtn);
        memberFragment.setArguments(args);
        return memberFragment;
    }



    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member_layout, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initAction() {
    }

    @Override
    protected void obtainData() {
        EventBus.getDefault().register(this);
        // The request codes passed to the presenter, 1 and 2, are the ones onSuccess switches on.
        posterPresenter = new PosterPresenter(this);
        // Obtained through getInstance, so the setters in the open-button handler refill it on
        // every tap.
        popupWindowUtils = PopupWindowUtils.getInstance();
        initAdapter();
        initReturn();
        initVideo();
    }

    private void initVideo(){
        // An android.resource URI lets VideoView play the bundled raw video directly.
        String uriPath = "android.resource://"+getContext().getPackageName()+"/" + R.raw.vip_bg;
        video_vip.setVideoPath(uriPath);
        video_vip.start();
        video_vip.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping can only be set on the MediaPlayer once it is prepared, so playback is
                // started again here with looping on.
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        });
    }

    private void initReturn() {
        // A fragment recreated by the system gets its arguments back but not the field set in
        // newInstance, so the flag is read from the arguments.
        if (getArguments() != null) {
            showCloseBtn = getArguments().getBoolean("showCloseBtn");
        }
        returnBtn.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
    }

    private void initAdapter() {
        vipRechargeAdapter = new VipNewAdapter(R.layout.cy_adapter_vip_subscription, list_vipRecharge, getContext());
        // One span with horizontal orientation lays the tiers out as a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        customGridView.setLayoutManager(layoutManager);
        vipRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position becomes the tier that the open button charges for.
                vipRechargeAdapter.setStatus(position);
            }
        });
        customGridView.setAdapter(vipRechargeAdapter);
    }

    @Override
    protected void initEvent() {
        popupWindowUtils.initPopupWindow(getContext())
                .setOnDismissListener(this);
        // Both requests read App.loginSmsBean fields in onRequestData, so they are sent only when
        // it is set; otherwise the list stays empty until a "login_success" event.
        if (App.loginSmsBean != null) {
            requestTask(1);
            requestTask(2);
        }

    }


    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            case 1:
                posterPresenter.rechargeVip(requestCode,4, App.loginSmsBean.getUserid());
                break;
            case 2:
                posterPresenter.getUserIndexStatus(requestCode, 4,App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            default:break;
        }

    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onSuccess(int requestCode, Object result, int method_code) {
        super.onSuccess(requestCode, result, method_code);
        RequestResultBean requestResultBean = (RequestResultBean) result;
        // A nonzero error leaves the tier list and the stored user unchanged.
        if (requestResultBean.getError() == 0) {
            switch (requestCode) {
                case 1:
                    vipRechargeModelBean = (VipRechargeModelBean) requestResultBean.getData();
                    // Refilling in place keeps the adapter's list and list_vipRecharge the same
                    // object.
                    list_vipRecharge.clear();
                    list_vipRecharge.addAll(vipRechargeModelBean.getList());
                    vipRechargeAdapter.setNewData(list_vipRecharge);
                    // Each tier whose current field is "1" goes to setStatus in list order,
                    // preselecting it; getCurrent must not be null here.
                    for (int i = 0; i < list_vipRecharge.size(); i++) {
                        if (list_vipRecharge.get(i).getCurrent().equals("1")) {
                            vipRechargeAdapter.setStatus(i);
                        }
                    }
                    Glide.with(this).load(vipRechargeModelBean.getRights_photo()).into(rights_photo);
                    break;
                case 2:
                    // Serialising the data back to JSON and parsing it as LoginSmsBean converts
                    // whatever type getData returned without a direct cast.
                    String jsonToString = new Gson().toJson(requestResultBean.getData());
                    LoginSmsBean loginSmsBean2 = new Gson().fromJson(jsonToString, LoginSmsBean.class);
                    // Stored under "userBean" and read back, so App.loginSmsBean holds exactly
                    // what was persisted.
                    SPUtils.saveObj2SP(getContext(), loginSmsBean2, "userBean");
                    App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                    break;
                default:
                    break;
            }
        }


    }

    @OnClick({R.id.agreement_btn, R.id.return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement_btn:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(getContext(), AgreementActivity.class);
                bundle.putString("url", "https://www.studio.example/v3/index/protocol?isNewApp=1");
                bundle.putString("title", "购买协议");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.return_btn:
                // The button is visible only when showCloseBtn is true, and it closes the whole
                // host activity.
                getActivity().finish();
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @OnClick(R.id.textView_open_now)
    public void onViewClicked() {
        // Logged out, the tiers were never asked for: the user logs in first, as at the other VIP entries.
        if (App.loginSmsBean == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("flag", "other"));
            return;
        }
        // The adapter's status is used as an index into list_vipRecharge, so it must be in range.
        // With an empty list, as before request 1 succeeds, the tap is ignored.
        int status = vipRechargeAdapter.getStatus();
        if (status < 0 || status >= list_vipRecharge.size()) {
            return;
        }
        VipRechargeModelBean.ListBean listBean = list_vipRecharge.get(status);
        popupWindowUtils.setChargeStr("");
        // Float.parseFloat throws on a non-numeric money value; "30" is shown as "30.00" and "9.9"
        // as "9.90".
        float totalFee = Float.parseFloat(listBean.getMoney());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String tempTotal = decimalFormat.format(totalFee);
        popupWindowUtils.setMoney(tempTotal);
        popupWindowUtils.chargeMakePopupWindow(R.layout.popupwindow_charge);
        popupWindowUtils.setRecharge_type(2);
        // The tier's level is what the popup receives as the goods id.
        popupWindowUtils.setGoods_id(listBean.getLevel());
        popupWindowUtils.setActivity(getActivity());
        // The popup is anchored to the root scroll view at offset 0, 0.
        popupWindowUtils.showPopupWindowFromBotton(rl_all, 0, 0);
    }

    /**
     * "success" (exact case) refreshes only the user status, "login_success" (any case) reloads
     * tiers and status, and "refresh_coupon" does nothing. Both requests pass "noDialog" as their
     * parameter, and getName must not return null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disMissDialog(MessageEvent event) {
        String mMessage = event.getName();
        if (mMessage.equals("success")) {
            requestTask(2, "noDialog");
        } else if(mMessage.equalsIgnoreCase("login_success")){
            requestTask(1, "noDialog");
            requestTask(2, "noDialog");

        } else if(mMessage .equalsIgnoreCase("refresh_coupon")){

        }


    }


    @Override
    public void onDismiss() {
        // Sets the activity window back to full opacity when the popup closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in obtainData.
        EventBus.getDefault().unregister(this);
    }

}
