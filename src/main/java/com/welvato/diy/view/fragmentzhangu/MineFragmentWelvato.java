/*
 * Shows the user's profile panel and routes its rows to other screens, with App.loginSmsBean as
 * the shared login state. obtainData redraws the name, balance, avatar and VIP flag from that
 * bean. Requests are picked by tag in onRequestData, and their results come back in onSuccess,
 * which refreshes the bean or the message badge. The fragment registers with EventBus in
 * initAction and unregisters in onDestroy, and in between, login, logout and message events
 * trigger refreshes. Most rows open their screen only for a logged-in user and send others to
 * LoginActivity.
 */
package com.welvato.diy.view.fragmentzhangu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.card.ui.CardVoucherActivity;
import com.welvato.diy.card.ui.ShareGiftActivity;
import com.welvato.diy.collection.ui.CollectionActivity;
import com.welvato.diy.message.bean.MessageInfo;
import com.welvato.diy.message.ui.MineMessageActivity;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.APKVersionCodeUtils;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.VipStatusUtil;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.HelpCenterActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.SetActivity;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.activityzhangu.VoucherMainActivity;
import com.welvato.diy.view.activityzhangu.WorkActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragmentWelvato extends BaseFragment implements View.OnClickListener {
    /**
     * Copy of App.loginSmsBean taken at each obtainData; null when logged out.
     */
    private LoginSmsBean loginSmsBean;
    @BindView(2131296832)
    ImageView imageView_header_mine_welvato;
    @BindView(2131296830)
    ImageView imageView_header_flag_vip_welvato;
    @BindView(2131297166)
    TextView mineMessageText;
    @BindView(2131297425)
    RelativeLayout relativeLayoutMineMessageWelvato;
    @BindView(2131297451)
    RelativeLayout relativeLayout_set_welvato;
    @BindView(2131297417)
    RelativeLayout relativeLayout_help_center_welvato;
    @BindView(2131297475)
    RelativeLayout relativeLayout_vip_manager_welvato;
    @BindView(R.id.relativeLayout_my_account_welvato)
    RelativeLayout relativeLayout_my_account_welvato;
    @BindView(R.id.textView_user_balance_welvato)
    TextView textView_user_balance_welvato;
    @BindView(R.id.relativeLayout_exchange_code_welvato)
    RelativeLayout relativeLayoutExchangeCodeWelvato;
    @BindView(R.id.relativeLayout_voucher_welvato)
    RelativeLayout relativeLayoutVoucherWelvato;
    @BindView(2131297860)
    TextView textView_username_welvato;
    @BindView(R.id.imageView_mine_gold_welvato)
    ImageView imageViewMineGoldWelvato;
    @BindView(2131297168)
    RelativeLayout mineWorksBtn;
    @BindView(2131297165)
    RelativeLayout mineCollectionBtn;
    @BindView(R.id.share_polite_layout)
    RelativeLayout sharePoliteLayout;


    private PosterPresenter posterPresenter;
    //判断是否登录
    private boolean isLogin = false;
    /**
     * Share link from the message response (tag 2), passed to ShareGiftActivity; null until that
     * response arrives.
     */
    private String shareUrl;


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params on the layout's root element are not
        // applied.
        View conentView = inflater.inflate(R.layout.cy_fragment_mine_welvato, null);
        return conentView;
    }

    @Override
    protected void initAction() {
        // Pairs with the unregister in onDestroy; between the two, this fragment receives every
        // MessageEvent, including the ones it posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void obtainData() {
        // A new presenter is made on each call, and onSuccess calls obtainData again, so each user
        // refresh replaces it.
        posterPresenter = new PosterPresenter(this);

        loginSmsBean = App.loginSmsBean;
        // Logged out: placeholder texts, the default icon and no VIP flag.
        if (App.loginSmsBean == null) {
            isLogin = false;
            textView_username_welvato.setText(R.string.un_login_welvato);
            textView_user_balance_welvato.setText(R.string.click_login_or_register);
            imageView_header_mine_welvato.setImageResource(R.mipmap.icon_default);
            imageView_header_flag_vip_welvato.setVisibility(View.GONE);

        } else {
            isLogin = true;
            textView_username_welvato.setText(loginSmsBean.getNickname());
            StringBuilder stringBuilder = new StringBuilder(VipStatusUtil.getVipDesc(App.loginSmsBean));
            // The balance line is added only when the amount text is not "0.00". For "12.50" the
            // text becomes the VIP description, a newline, then the label and 12.50. Because this
            // is a text comparison, "0" would still be shown.
            if (!loginSmsBean.getAmount().equalsIgnoreCase("0.00")){
                stringBuilder.append("\n小白豆余额:");
                stringBuilder.append(loginSmsBean.getAmount());
            }
            textView_user_balance_welvato.setText(stringBuilder.toString());
            // With no avatar link, the image already shown stays in place.
            if (loginSmsBean.getAvatar() != null) {
                imageView_header_mine_welvato.setImageURI(Uri.parse(loginSmsBean.getAvatar()));
            }
            // Any non-zero VIP value shows the flag.
            imageView_header_flag_vip_welvato.setVisibility(App.loginSmsBean.getVip() == 0 ? View.GONE : View.VISIBLE);
            Log.i("KFC", "userId:" + App.loginSmsBean.getUserid());
            Log.i("KFC", "uuid:" + PhoneInfoUtils.getDeviceID());
            Log.i("KFC", "version:" + APKVersionCodeUtils.getVerName(getContext()));
        }
    }

    @Override
    protected void initEvent() {
        relativeLayout_vip_manager_welvato.setOnClickListener(this);
        relativeLayout_my_account_welvato.setOnClickListener(this);
        relativeLayout_help_center_welvato.setOnClickListener(this);
        relativeLayout_set_welvato.setOnClickListener(this);
        imageView_header_mine_welvato.setOnClickListener(this);
        textView_user_balance_welvato.setOnClickListener(this);
        textView_username_welvato.setOnClickListener(this);
        relativeLayoutVoucherWelvato.setOnClickListener(this);
        relativeLayoutExchangeCodeWelvato.setOnClickListener(this);
        relativeLayoutMineMessageWelvato.setOnClickListener(this);
        mineMessageText.setOnClickListener(this);
        sharePoliteLayout.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int tag, String... param) {
        // Every tag reads App.loginSmsBean, so these requests need a logged-in user. Tags 1 to 3
        // are the same ones onSuccess handles and requestTask is given elsewhere in this class.
        switch (tag) {
            case 1:
                posterPresenter.getUserIndexStatus(tag, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 2:
                posterPresenter.getMineMessage(App.loginSmsBean.getUserid(), tag, 4);
                break;
            case 3:
                posterPresenter.readAllMessage(App.loginSmsBean.getUserid(), tag, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int tag, Object result, int jsonKey) {
        // result must be a RequestResultBean, and the type of its data depends on the tag.
        super.onSuccess(tag, result, jsonKey);
        RequestResultBean jsonObject = (RequestResultBean) result;
        switch (tag) {
            case 1:
                // Serializing the data and parsing it back turns whatever object it holds into a
                // LoginSmsBean. That bean becomes the shared login state, is saved under
                // "userBean", and is redrawn by obtainData.
                String json = new Gson().toJson(jsonObject.getData());
                LoginSmsBean loginSmsBean = new Gson().fromJson(json, LoginSmsBean.class);
                App.loginSmsBean = loginSmsBean;
                SPUtils.saveObj2SP(getActivity(), loginSmsBean, "userBean");
                obtainData();
                break;
            case 2:
                MessageInfo messageInfo = (MessageInfo) jsonObject.getData();

                // Both share links are kept for the share row's click.
                shareBgUrl = messageInfo.getImgurl();
                shareUrl = messageInfo.getShareimg();

                // The share row shows only when getSysCount is non-zero.
                sharePoliteLayout.setVisibility(messageInfo.getSysCount() == 0 ? View.GONE : View.VISIBLE);
                // The count arrives as text. "0" hides the badge and posts dismiss_message_hint;
                // any other value, such as "3", is shown, and show_message_hint is posted. This
                // fragment is subscribed, so its own post also reaches messageEvent and ends in
                // obtainData.
                if (messageInfo.getMessageCount().equalsIgnoreCase("0")) {
                    mineMessageText.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent("dismiss_message_hint", null));
                } else {
                    mineMessageText.setVisibility(View.VISIBLE);
                    mineMessageText.setText(messageInfo.getMessageCount());
                    EventBus.getDefault().post(new MessageEvent("show_message_hint", null));
                }
                break;
            case 3:
                MessageInfo messageInfo1 = (MessageInfo) jsonObject.getData();
                // After all messages are marked read, only a "0" count changes the badge, and any
                // other count leaves it as it was.
                if (messageInfo1.getMessageCount().equalsIgnoreCase("0")) {
                    mineMessageText.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent("dismiss_message_hint", null));
                }
                break;

        }

    }

    /**
     * Background image link for ShareGiftActivity, set together with shareUrl by the tag 2
     * response.
     */
    private String shareBgUrl;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imageView_header_mine_welvato:
            case R.id.textView_username_welvato:
            case R.id.textView_user_balance_welvato:
                // These three views open the login screen with flag "mine" only when logged out;
                // when a user is logged in, the click does nothing.
                if (!isLogin) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine");
                    startActivity(intent);
                }
                break;
            // Same id as the one bound to mineMessageText: tapping the badge sends request 3,
            // which marks all messages read.
            case 2131297166:
                requestTask(3);
                break;
            case R.id.relativeLayout_voucher_welvato:
                // Logged-in users reach the voucher screen, and others go to LoginActivity with
                // flag "other"; most rows below follow the same pattern.
                if (App.loginSmsBean != null) {
                    intent.setClass(getActivity(), VoucherMainActivity.class);
                    startActivity(intent);
                }
                else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);

                }
                break;
            case R.id.relativeLayout_my_account_welvato:
                if (App.loginSmsBean != null) {
                    // The analytics event is logged before the account screen opens.
                    MobclickAgent.onEvent(getContext(), "userRecharge");
                    intent.setClass(getActivity(), MyAccountWelvatoActivity.class);
                    startActivity(intent);
                }
                else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);

                }
                break;
            case R.id.relativeLayout_vip_manager_welvato:
                if (App.loginSmsBean != null) {
                    MobclickAgent.onEvent(getContext(), "userOpenVIP");
                    intent.setClass(getActivity(), UpdateMemberActivity.class);
                    startActivity(intent);
                }
                else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);

                }
                break;
            case R.id.relativeLayout_help_center_welvato:
                if (App.loginSmsBean != null) {
                    intent.setClass(getActivity(), HelpCenterActivity.class);
                    // The help link comes from the login bean. Logged-out users are sent to login
                    // with flag "mine" rather than "other".
                    intent.putExtra("url", App.loginSmsBean.getApp_help_url());
                    startActivity(intent);
                }
                else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "mine");
                    startActivity(intent);

                }
                break;
            case R.id.relativeLayout_exchange_code_welvato:
                if (App.loginSmsBean != null) {
                    intent.setClass(getActivity(), CardVoucherActivity.class);
                    startActivity(intent);
                }
                else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);

                }

                break;
            case R.id.relativeLayout_set_welvato:
                // Settings opens without a login check.
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.relativeLayout_mine_message_welvato:
                if (App.loginSmsBean != null) {
                    intent.setClass(getActivity(), MineMessageActivity.class);
                    startActivity(intent);
                }
                else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);

                }

                break;
            case R.id.share_polite_layout:
                if (App.loginSmsBean != null) {
                    intent.setClass(getActivity(), ShareGiftActivity.class);
                    // Both links may be null if the message response has not arrived yet.
                    intent.putExtra("share_bg_url",shareBgUrl);
                    intent.putExtra("share_wx_url",shareUrl);
                    startActivity(intent);
                }
                else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);

                }

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent messageEvent) {
        String name = messageEvent.getName();
        // "success" must match exactly, while "login_success" ignores case. Both refresh user data
        // (tag 1, "noDialog") and messages (tag 2), but only when a user is present.
        if (name.equals("success") || name.equalsIgnoreCase("login_success")) {
            if (App.loginSmsBean != null) {
                requestTask(1,"noDialog");
                requestTask(2, "refresh");
            }
        }
        else if (name.equals("update_message")) {
            // A String is expected under "messageCount". The text is set even when it is "0", and
            // the badge is then hidden.
            String messageCount = (String) messageEvent.getHashMap().get("messageCount");
            mineMessageText.setText(messageCount);
            if (messageCount.equalsIgnoreCase("0")) {
                mineMessageText.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageEvent("dismiss_message_hint", null));
            }
        }
        else if (name.equalsIgnoreCase("loginOut")) {
            // Logout hides the badge and redraws the header from App.loginSmsBean.
            mineMessageText.setVisibility(View.GONE);
            obtainData();
        }
        else {
            // Every other event name, including the hint events this class posts, redraws the
            // header.
            obtainData();
        }
    }

    /**
     * With a user it requests status and messages; without one it only hides the badge.
     */
    public void updateUserIndex() {
        if (App.loginSmsBean != null) {
            requestTask(1, "refresh");
            requestTask(2, "refresh");
        } else {
            mineMessageText.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife binds this to the works and collection rows. Both need a login, and without one
     * they open LoginActivity with flag "other".
     */
    @OnClick({2131297165, 2131297168})
    public void onViewClicked(View view) {
        if (App.loginSmsBean != null) {
            switch (view.getId()) {
                case R.id.mineWorksBtn:
                    startActivity(new Intent(getActivity(), WorkActivity.class));
                    break;
                case R.id.mineCollectionBtn:
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                    break;
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            intent.putExtra("flag", "other");
            startActivity(intent);

        }
    }
}
