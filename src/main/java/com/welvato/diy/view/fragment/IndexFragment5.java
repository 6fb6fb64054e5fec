/*
 * Builds a home screen that hosts a recommendation fragment, a search entry and a template-center
 * button, and on load fetches up to three server results keyed by request code. obtainData creates
 * the presenter, shows the child fragment and, when a network is present, issues codes 1 (refresh
 * the logged-in user), 2 (promotional activity) and 3 (version check). onRequestData turns each
 * code into a presenter call, and onSuccess handles the reply with the same code. The update and
 * free-trial dialogs are kept in fields so whichever reply arrives second can see whether the
 * other dialog is showing. The global App.loginSmsBean decides which requests run and where the
 * button leads.
 */
package com.welvato.diy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.IndexActivityNewBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VersionUpdate;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.recommend.fragment.RecommendFragment;
import com.welvato.diy.utils.APKVersionCodeUtils;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.dialog.FreeTrialDialog;
import com.welvato.diy.view.dialog.UpdateDialogNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment5 extends BaseFragment implements View.OnClickListener {

    /**
     * Created in obtainData before any request is issued, since onRequestData calls it for every
     * code.
     */
    private PosterPresenter mPosterPresenter;


    @BindView(R.id.relativeLayout_search)
    RelativeLayout relativeLayout_search;
    /**
     * Kept so the activity reply (code 2) can hold back the trial dialog while an update prompt is
     * on screen.
     */
    private UpdateDialogNew updateDialogNew;
    private IndexActivityNewBean indexActivityBean;
    /**
     * Kept so an update prompt from code 3 can close a trial dialog that code 2 already opened.
     */
    private FreeTrialDialog freeTrialDialog;
    @BindView(R.id.template_center_btn)
    ImageView templateCenterBtn;


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned view.
        return inflater.inflate(R.layout.cy_fragment_index5, null);
    }

    @Override
    protected void initAction() {
        // Paired with unregister in onDestroy; the empty messageEvent handler below gives EventBus
        // the @Subscribe method it requires before it will register this object.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void obtainData() {
        // The presenter must exist before the requests below, because each request reaches
        // onRequestData, which uses it.
        mPosterPresenter = new PosterPresenter(this);
        initFragment();
        if (judgeHasNet()) {
            //        这里判断用户登录后的状态
            if (App.loginSmsBean != null) {
                // Code 1 reads the token fields of App.loginSmsBean without a null check, so it is
                // only requested when a user is logged in.
                requestTask(1);
            }
            requestTask(2);
            //        每次打开app都走检测更新接口
            requestTask(3);
        } else {
            ToastUtil.show("请检查当前网络是否正常");
        }
    }

    private boolean judgeHasNet() {
        // An APN type of 0 is taken to mean no connection; any other value counts as online.
        int apnType = NetWorkUtils.getAPNType(getContext());
        return apnType != 0;
    }


    /**
     * Holds the child fragments by index; only the recommendation fragment is added, at index 0.
     */
    private List<Fragment> list = new ArrayList<>();

    private void initFragment() {
        RecommendFragment recommendFragment = new RecommendFragment();
        list.add(recommendFragment);
        selectIndexFragment(0);
    }

    /**
     * Index of the fragment currently visible, which is hidden on the next switch.
     */
    private int currentIndex = 0;

    /**
     * Hides the current fragment and shows the target in one transaction, adding it to ll_content
     * on first use; on the first call both indexes are 0, so the same fragment is hidden and then
     * shown, leaving it visible.
     */
    private void selectIndexFragment(int index) {
        Fragment fragment = list.get(index);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(list.get(currentIndex));  //隐藏当前的fragment
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.ll_content, fragment).show(fragment);
        }
        ft.commit();
        currentIndex = index;
    }

    @Override
    protected void initEvent() {
        relativeLayout_search.setOnClickListener(this);
    }


    @Override
    public void onRequestData(int requestCode, String... arg) {
        HashMap<String, String> map = new HashMap<>();
        switch (requestCode) {
            case 1:
                mPosterPresenter.getUserIndexStatus(requestCode, 4, App.loginSmsBean.getAppkey(), App
                        .loginSmsBean
                        .getAccesstoken(), App.loginSmsBean.getUserid());
                break;

            case 2:
                // Logged-out users send an empty userid so the activity request still runs.
                if (App.loginSmsBean != null) {
                    map.put("userid", App.loginSmsBean.getUserid());
                } else {
                    map.put("userid", "");
                }
                mPosterPresenter.getIndexActivity(requestCode, 4, map);
                break;
            case 3:
                mPosterPresenter.getVersionUpdateInfo(requestCode, 4);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(int requestCode, Object result, int totalCount) {
        super.onSuccess(requestCode, result, totalCount);
        switch (requestCode) {

            case 1:
                RequestResultBean resultBean = (RequestResultBean<LoginSmsBean>) result;
                // A non-zero error is treated as an invalid session: the stored user is cleared,
                // listeners get "loginOut", the login screen opens and the global user is reset.
                if (resultBean.getError() != 0) {
                    ToastUtil.showLong(resultBean.getMsg()); //错误警告给出
                    SPUtils.clearSp(getContext(), "userBean");
                    EventBus.getDefault().post(new MessageEvent("loginOut", null));
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    App.loginSmsBean = null;
                } else {
                    // Serialising the data to JSON and parsing it again turns the generic payload
                    // into a LoginSmsBean.
                    LoginSmsBean loginSmsBean = new Gson().fromJson(new Gson().toJson(resultBean.getData()), LoginSmsBean.class);
                    SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                    // Re-read from storage so the global user matches the copy just saved.
                    App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                    EventBus.getDefault().post(new MessageEvent("update", null));
                }
                break;
            case 2:
//              提示活动说明的弹窗
                RequestResultBean resultBean1 = (RequestResultBean) result;
                if (resultBean1.getError() == 0) {
                    indexActivityBean = (IndexActivityNewBean) resultBean1.getData();
                    long long2sp = SPUtils.getLong2sp(getContext(), "last_show_dialog_time");
                    long currentTime = System.currentTimeMillis();
                    // activity_value is in hours; for example 24 gives 24*60*60*1000 = 86,400,000
                    // ms, so the dialog is skipped if the last stored show time is under a day
                    // old, while a stored value of 0 means no earlier show and the dialog is
                    // shown.
                    if (long2sp != 0 && (currentTime - long2sp) < indexActivityBean.getActivity_value() * 60 * 60 * 1000) {
                        return;
                    }
                    freeTrialDialog = new FreeTrialDialog(getActivity(), indexActivityBean);
                    // The update prompt wins: if it is already visible, the trial dialog is
                    // created but dismissed instead of shown.
                    if (updateDialogNew != null && updateDialogNew.isShowing()) {
                        freeTrialDialog.dismiss();
                    } else {
                        freeTrialDialog.show();
                    }
                }
                break;
            case 3:
                RequestResultBean<VersionUpdate> resultBean2 = (RequestResultBean) result;
                VersionUpdate versionUpdate = resultBean2.getData();
                if (versionUpdate != null) {
                    String version = versionUpdate.getVersion();
                    SPUtils.saveObj2SP(getContext(), versionUpdate, "versionUpdate");
                    // Nothing happens when the server version string equals the installed version
                    // name; the reply is still saved under "versionUpdate" first.
                    if (!version.equals(APKVersionCodeUtils.getVerName(App.getAppContext()))) {
                        //这里执行升级操作
                        //            到这里 需要的数据全部获得
                        //            检测当前版本是否为需要更新的版本
                        if (versionUpdate.getVersion_status() == 1) {
                            //需要更新
                            updateDialogNew = new UpdateDialogNew(getContext());
                            updateDialogNew.setData(versionUpdate);
                            if (versionUpdate.getIf_forced_update() == 1) {
                                //                强制更新
                                SPUtils.saveElem2sp(getContext(), true, "showUpdate");
                                updateDialogNew.isForceUpdate(true);
                                updateDialogNew.setApkUrl(versionUpdate.getApk_url());
                                updateDialogNew.showDialog();
                                // Covers the other reply order: if the trial dialog opened first,
                                // the forced update closes it.
                                if (freeTrialDialog != null && freeTrialDialog.isShowing()) {
                                    freeTrialDialog.dismiss();
                                }
                            } else {
                                updateDialogNew.isForceUpdate(false);
                                // An optional update is shown only when the stored "showUpdate"
                                // flag is true.
                                if (SPUtils.getElem2sp(getContext(), "showUpdate")) {
                                    updateDialogNew.setApkUrl(versionUpdate.getApk_url());
                                    updateDialogNew.showDialog();
                                    if (freeTrialDialog != null && freeTrialDialog.isShowing()) {
                                        freeTrialDialog.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativeLayout_search:
                Intent intent = new Intent();
                intent.setClass(getContext(), IndexSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_index_small:
                // This local dialog shadows the field, so it uses the bean from the latest code-2
                // reply and is not tracked by the update-dialog checks.
                FreeTrialDialog freeTrialDialog = new FreeTrialDialog(getActivity(), indexActivityBean);
                freeTrialDialog.show();
                break;

        }
    }

    @OnClick(R.id.template_center_btn)
    public void onViewClicked() {

        // Logged-out users go to login with the "vip_fragment" flag; logged-in users get a sticky
        // event, which a subscriber that registers later still receives.
        if (App.loginSmsBean == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("flag", "vip_fragment");
            startActivity(intent);
        } else {
            EventBus.getDefault().postSticky(new MessageEvent("vip_fragment", null));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent messageEvent) {

    }

}
