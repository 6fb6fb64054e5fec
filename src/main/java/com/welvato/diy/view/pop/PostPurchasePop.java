/*
 * Shows a bottom payment popup for a paid work, letting the user choose between opening VIP and
 * paying with gold coins through a RadioGroup. Callers must pass a PostPayStatusBean through
 * setPostPayStatusBean before calling setBuyShowBean, because the latter reads and updates its
 * price; setBuyShowBean also switches the popup into video mode. Selecting an option rewrites the
 * action label, and a click on the action area dispatches only on that label's text: open
 * membership, open the account page to recharge, or buy. Buying either posts a sticky EventBus
 * event in video mode or submits h5BasicPay with request code 1, whose outcome getSuccess and
 * getFail rebroadcast as sticky success or failure events.
 */
package com.welvato.diy.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cykjlibrary.net.LifeCycleEvent;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.BuyShowBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.model.PostPayStatusBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.presenter.iview.IProjectView;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/*作品收费的支付弹窗*/
public class PostPurchasePop implements RadioGroup.OnCheckedChangeListener, PopupWindow.OnDismissListener, View.OnClickListener, IProjectView {

    private RadioGroup postPurchaseRadioBtn;
    private View view_pop;
    private Activity activity;
    private RelativeLayout openVipHintLayout;
    private TextView postPurchasePopPriceText;
    private TextView postPurchasePopBalanceText;
    private TextView noCreditHintText;
    private RelativeLayout goldCoinPurchaseLayout;
    private PopupWindowUtils popupWindowUtils;
    private LayoutInflater layoutInflater;
    private TextView textViewOpenNow;
    private RelativeLayout relativeLayoutOpenNow;
    private TextView totalPrice;
    private TextView vipPrice;
    private RelativeLayout vipPriceLayout;
    private RelativeLayout price_layout;

    private BuyShowBean buyShowBean;
    private TextView vipFree; //免费去水印
    private PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    private HashMap<String, String> hashMap = new HashMap<>();
    private TextView downDesc;
    private RadioButton vipBtn;
    /**
     * Set true only by setBuyShowBean. In onClick it routes a purchase to the videoDoPay event
     * instead of the h5BasicPay request.
     */
    private boolean isVideo = false;
    private PostPayStatusBean postPayStatusBean;
    private PosterPresenter posterPresenter;
    private int postId;
    private RadioButton gold_coin_purchase;
    /**
     * True for any nonzero vip level in the login data, which includes level 4, handled separately
     * below.
     */
    private boolean isVip = false;

    /**
     * layoutInflater must exist before initView, which inflates with it. postId is stored
     * afterwards and is read only when a non-video purchase is sent.
     */
    public PostPurchasePop(Activity activity, int postId){
        this.activity = activity;
        posterPresenter = new PosterPresenter(this);
        popupWindowUtils =new PopupWindowUtils();
        layoutInflater= LayoutInflater.from(activity);
        initView();
        this.postId = postId;
    }

    /**
     * @param buyShowBean 作品信息
     */
    public void  setBuyShowBean(BuyShowBean buyShowBean){
        this.buyShowBean = buyShowBean;
        isVideo=true;
        isVip = App.loginSmsBean.getVip() == 0 ? false : true;
        vipPriceLayout.setVisibility(View.VISIBLE);

        price_layout.setVisibility(View.GONE);
        // VIP users are charged the base price only, with the combined total shown struck through;
        // other users pay the base plus the watermark price. Both results are truncated to int, so
        // price 10 and watermark 2 give 10 for a VIP and 12 otherwise.
        if (isVip){
            postPayStatusBean.setPrice((int) buyShowBean.getPrice());
            vipPrice.setText((int) buyShowBean.getPrice()+"小白豆");
            vipPrice.setTextColor(activity.getResources().getColor(R.color.gray_9));
            totalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //如果是VIP显示 “免费去水印”
            vipFree.setVisibility(View.VISIBLE);

        }else {
            postPayStatusBean.setPrice((int)(buyShowBean.getPrice()+buyShowBean.getWatermark_price()));
            totalPrice.setText(postPayStatusBean.getPrice()+"小白豆");
            totalPrice.setTextColor(activity.getResources().getColor(R.color.color_ffad00));
            vipPrice.setVisibility(View.GONE);
            vipFree.setVisibility(View.GONE);
        }

        // Overwrites the total text set in the non-VIP branch with the untruncated float sum, so
        // price 10 and watermark 2 display as 12.0 followed by the unit, not 12.
        float price =buyShowBean.getPrice()+buyShowBean.getWatermark_price();
        totalPrice.setText(price+"小白豆");
        // Level 4 is gated by the is_have_videos flag and other VIP levels by free_count. Checking
        // the gold coin button fires onCheckedChanged, which reads buyShowBean (already assigned
        // above) and postPayStatusBean.
        if(App.loginSmsBean.getVip()==4){
            //如果是videoVIP，当没有剩余免费下载次数时候，选择金币支付
            if(buyShowBean.getIs_have_videos()==0){
                vipBtn.setEnabled(false);
                postPurchaseRadioBtn.check(R.id.gold_coin_purchase);
                noCreditHintText.setVisibility(View.VISIBLE);
                noCreditHintText.setText("制作次数已用完，请选择金币支付");
            }
        }else {
            //当vip免费次数用完后，默认金币支付
            if (buyShowBean.getFree_count() == 0&&isVip){
                postPurchaseRadioBtn.check(R.id.gold_coin_purchase);
                noCreditHintText.setVisibility(View.VISIBLE);
                noCreditHintText.setText("今日收费模板制作次数已用完，请用金币支付");
            }
        }
        // Gold coin payment is hidden when funds are short. Level 4 relies on the server's
        // is_enough_balance flag; other users compare the truncated price with the parsed amount,
        // so price 12 against amount 10.00 hides it. parseDouble throws on a null or non-numeric
        // amount.
        if(App.loginSmsBean.getVip()==4){
            if(buyShowBean.getIs_enough_balance()==0){
                //不显示
                gold_coin_purchase.setVisibility(View.GONE);
            }else {
                gold_coin_purchase.setVisibility(View.VISIBLE);
            }
        }else {
            //如果账户金币少于支付价格，不显示金币支付
            if (postPayStatusBean.getPrice()>Double.parseDouble(postPayStatusBean.getAmount())){
                //不显示
                gold_coin_purchase.setVisibility(View.GONE);
            }else {
                gold_coin_purchase.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * @param postPayStatusBean 支付参数实体类
     */
    public void setPostPayStatusBean(PostPayStatusBean postPayStatusBean){
        this.postPayStatusBean = postPayStatusBean;
        postPurchasePopPriceText.setText(String.valueOf(this.postPayStatusBean.getPrice()));
        postPurchasePopBalanceText.setText(String.valueOf(this.postPayStatusBean.getAmount()));
        // Checking the VIP button fires onCheckedChanged when the selection changes. That shows
        // the open-VIP hint and sets the label that onClick later matches.
        postPurchaseRadioBtn.check(R.id.button_open_vip);
    }

    /**
     * Binds every view field from the inflated layout. All later methods assume this has run,
     * which the constructor ensures.
     */
    public void initView(){
        view_pop = layoutInflater.inflate(R.layout.post_purchase_pop_layout, null);

        postPurchaseRadioBtn = (RadioGroup) view_pop.findViewById(R.id.post_purchase_pop_radio_group);
        openVipHintLayout = (RelativeLayout) view_pop.findViewById(R.id.open_vip_hint_layout);
        postPurchasePopPriceText = (TextView) view_pop.findViewById(R.id.post_purchase_pop_price_text);
        postPurchasePopBalanceText = (TextView) view_pop.findViewById(R.id.post_purchase_pop_balance_text);
        noCreditHintText = (TextView) view_pop.findViewById(R.id.no_credit_hint_text);
        goldCoinPurchaseLayout = (RelativeLayout) view_pop.findViewById(R.id.gold_coin_purchase_layout);
        textViewOpenNow = (TextView) view_pop.findViewById(R.id.textView_open_now);
        relativeLayoutOpenNow = (RelativeLayout) view_pop.findViewById(R.id.relativeLayout_open_now);

        vipPriceLayout = (RelativeLayout)view_pop.findViewById(R.id.water_mark_layout);
        totalPrice = (TextView) view_pop.findViewById(R.id.total_price_text);
        vipPrice = (TextView) view_pop.findViewById(R.id.vip_price_text);
        price_layout =  (RelativeLayout)view_pop.findViewById(R.id.price_layout);
        vipFree = (TextView) view_pop.findViewById(R.id.vip_free_remove_water_text);

        postPurchaseRadioBtn.setOnCheckedChangeListener(this);
        relativeLayoutOpenNow.setOnClickListener(this);
        downDesc = (TextView) view_pop.findViewById(R.id.vip_desc_about_down_text);
        vipBtn = (RadioButton) view_pop.findViewById(R.id.button_open_vip);
        gold_coin_purchase = (RadioButton) view_pop.findViewById(R.id.gold_coin_purchase);
        downDesc.setText(App.loginSmsBean.getRights_words());
        // The comparison is against the exact text 0.00, so an amount such as 0 or 0.0 still shows
        // the gold coin option. This only makes the button visible; setBuyShowBean may hide it
        // again.
        if (!App.loginSmsBean.getAmount().equalsIgnoreCase("0.00")) {
            gold_coin_purchase.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the VIP button id is matched. Any other checked id, including -1 from a cleared
        // group, is treated as gold coin payment.
        switch (checkedId){
            case R.id.button_open_vip:
                textViewOpenNow.setText("立即开通");
                openVipHintLayout.setVisibility(View.VISIBLE);
                goldCoinPurchaseLayout.setVisibility(View.GONE);
                break;
            default:
                if (App.loginSmsBean.getVip() == 4){
                    if(buyShowBean.getIs_enough_balance()==0){
                        textViewOpenNow.setText("立即充值");
                        noCreditHintText.setVisibility(View.VISIBLE);
                    }else {
                        textViewOpenNow.setText("立即购买");
                        noCreditHintText.setVisibility(View.GONE);
                    }
                }else {
                    //如果金币余额小于支付金额
                    if (postPayStatusBean.getPrice()>Double.parseDouble(postPayStatusBean.getAmount())){
                        textViewOpenNow.setText("立即充值");
                        noCreditHintText.setVisibility(View.VISIBLE);
                    }else {
                        textViewOpenNow.setText("立即购买");
                        noCreditHintText.setVisibility(View.GONE);
                    }
                }

                openVipHintLayout.setVisibility(View.GONE);
                goldCoinPurchaseLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 隐藏popupwindow
     */
    public void disPopupWindow(){
        popupWindowUtils.dismissPopupWindow();
    }

    public void showPopupWindow(){
        popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_pop);
        popupWindowUtils.showPopupWindowFromBotton(view_pop, 0, 0);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before acting, so every branch, including a label that matches none
        // of the three texts, leaves it dismissed.
        disPopupWindow();
        if (textViewOpenNow.getText().toString().equalsIgnoreCase("立即开通")){
            activity.startActivity(new Intent(activity, UpdateMemberActivity.class));
        }else if (textViewOpenNow.getText().toString().equalsIgnoreCase("立即充值")){
            activity.startActivity(new Intent(activity, MyAccountWelvatoActivity.class));
        }else if (textViewOpenNow.getText().toString().equalsIgnoreCase("立即购买")){
            // Video mode hands payment to whoever subscribes to the sticky videoDoPay event.
            // Otherwise the order is sent directly with the paytype and ordertype from
            // postPayStatusBean.
            if (isVideo){
                //视频支付
                EventBus.getDefault().postSticky(new MessageEvent("videoDoPay",null));
            }else {
                hashMap.put("id",String.valueOf(postId));
                hashMap.put("userid", App.loginSmsBean.getUserid());
                hashMap.put("paytype", String.valueOf(postPayStatusBean.getPaytype()));
                hashMap.put("ordertype", String.valueOf(postPayStatusBean.getOrdertype()));
                // Request code 1 pairs this call with the case 1 handling in getSuccess and
                // getFail.
                posterPresenter.h5BasicPay(1, 4, hashMap);
            }
        }

    }

    @Override
    public void getSuccess(int requestMode, Object msg, int code, String mess) {
        switch (requestMode) {
            case 1:
                RequestResultBean requestResultBean = (RequestResultBean) msg;
                // Results are posted as sticky events, so a subscriber that registers later still
                // receives the most recent one; only failures also toast the server message.
                if (requestResultBean.getError() == 0) {
                    EventBus.getDefault().postSticky(new MessageEvent("postPaySuccess",null));
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent("postPayFailed",null));
                    ToastUtil.show(requestResultBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void getFail(int requestMode, int responseType, String msg, int code) {
        // A failed request posts the same failure event as an error response but shows no toast.
        switch (requestMode) {
            case 1:
                EventBus.getDefault().postSticky(new MessageEvent("postPayFailed",null));
                break;
        }
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }
}
