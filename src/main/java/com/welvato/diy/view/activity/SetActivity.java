/*
 * Drives a settings screen: it shows the app cache size, a persisted on/off switch, the installed
 * version with a marker when a stored update record names another version, and a masked phone
 * number, and it reacts to taps on its rows. Views are bound in setContentLayout, and obtainData
 * and initEvent both rely on that because they touch the bound fields. Cache measuring and
 * clearing run on worker threads that report back through the handler, which is the only code that
 * writes the size label. Logout is broadcast over EventBus, which is registered in obtainData and
 * unregistered in onDestroy, and this screen's own subscribers hide the exit button when the event
 * arrives.
 */
package com.welvato.diy.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.VersionUpdate;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.utils.UmengPushTagUtil;
import com.welvato.diy.utils.views.SwitchView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.dialog.UpdateDialogNew;
import com.welvato.diy.view.dialog.VerificationDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.button_exit_set)
    Button button_exit_set;
    @BindView(R.id.relativeLayout_exit_set)
    RelativeLayout relativeLayout_exit_set;
    @BindView(R.id.relativeLayout_clearCache_set)
    RelativeLayout relativeLayout_clearCache_set;
    @BindView(R.id.imageView_back_set)
    ImageView imageView_back_set;
    @BindView(R.id.textView_size_set)
    TextView textView_size_set;
    @BindView(R.id.relativeLayout_aboutUs)
    RelativeLayout relativeLayout_aboutUs;
    @BindView(R.id.switchView_onOff_set)
    SwitchView switchView;
    @BindView(R.id.relativeLayout_version)
    RelativeLayout relativeLayout_version;
    @BindView(R.id.textView_version_set)
    TextView textView_version_set;
    @BindView(R.id.imageView_version_new_set)
    ImageView imageView_version_new_set;
    @BindView(R.id.relativeLayout_bind_phone_set)
    RelativeLayout relativeLayout_bind_phone_set;
    @BindView(R.id.relativeLayout_userRating)
    RelativeLayout relativeLayout_userRating;
    @BindView(R.id.textView_phone_set)
    TextView textView_phone_set;
    @BindView(R.id.relativeLayout_buyProtocl)
    RelativeLayout rl_buyProtocl;
    @BindView(R.id.relativeLayout_privacy_agreement)
    RelativeLayout rl_privacy_agreement;
    @BindView(R.id.relativeLayout_userknow)
    RelativeLayout rl_userKnow;
    /**
     * Update record read from preferences in obtainData; it is null when none was stored, and then
     * a tap on the version row does nothing.
     */
    private VersionUpdate vmb;
    private UpdateDialogNew updateDialogNew;

    /**
     * Cache directory chosen in obtainData and deleted by clearAppCache; caculateCacheSize picks
     * its directory with the same test, so the shown size covers the directory that clearing
     * removes.
     */
    private File downLoadFile = null;

    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that creates the activity, which lets the worker threads below change the size label through
     * it. Message 1 carries a measured size and message 2 signals a finished clear.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 comes from caculateCacheSize with a string already formatted by
                    // Formatter.formatFileSize under the "size" key.
                    Bundle data = msg.getData();
                    String size = data.getString("size");
                    textView_size_set.setText(size);
                    break;

                case 2:
                    // Message 2 comes from clearAppCache; the label is set to a fixed text instead
                    // of being measured again.
                    textView_size_set.setText("0MB");
                    break;
            }
        }

    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        EventBus.getDefault().register(this);
        // 初始化文件路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 获取外部存储状态
            // Uses the external cache directory only when external storage is mounted, otherwise
            // the internal one; caculateCacheSize repeats this exact test.
            downLoadFile = getContext().getExternalCacheDir();
        } else {
            downLoadFile = getContext().getCacheDir();
        }
        // Runs asynchronously, so the size label keeps its layout text until message 1 arrives.
        caculateCacheSize();

        // The boolean stored under "wifi" sets the switch's starting state; the switch click
        // branch writes the current state back under the same key.
        if (SPUtils.getElem2sp(SetActivity.this,"wifi")){
            //打开
            switchView.setOpened(true);
        }else {
            //关闭
            switchView.setOpened(false);
        }

        textView_version_set.setText(App.getVerName(this));
        // The marker shows only when a stored record exists and its version string differs from
        // the installed version name; an equal or absent record hides it.
        vmb = (VersionUpdate) SPUtils.getObjFromSp(this,"versionUpdate");
        if (vmb != null){
            if (vmb.getVersion().equals(App.getVerName(this))){
                imageView_version_new_set.setVisibility(View.GONE);
            }else {
                imageView_version_new_set.setVisibility(View.VISIBLE);
            }
        }else {
            imageView_version_new_set.setVisibility(View.GONE);
        }

        // Masks only an 11-character number: for "12345678901", substring(0,3) gives "123" and
        // substring(7,11) gives "8901", shown as "123****8901"; any other length leaves the label
        // as it is.
        if (App.loginSmsBean != null && App.loginSmsBean.getMobile() != null && !App.loginSmsBean.getMobile().equals("") && App.loginSmsBean.getMobile().length() == 11){
            String textNum = App.loginSmsBean.getMobile().substring(0,3) + "****" + App.loginSmsBean.getMobile().substring(7,App.loginSmsBean.getMobile().length());
            textView_phone_set.setText(textNum);
        }
    }

    @Override
    protected void initEvent() {
        button_exit_set.setOnClickListener(this);
        relativeLayout_aboutUs.setOnClickListener(this);
        relativeLayout_clearCache_set.setOnClickListener(this);
        imageView_back_set.setOnClickListener(this);
        switchView.setOnClickListener(this);
        relativeLayout_version.setOnClickListener(this);
        relativeLayout_userRating.setOnClickListener(this);
        rl_buyProtocl.setOnClickListener(this);
        rl_privacy_agreement.setOnClickListener(this);
        rl_userKnow.setOnClickListener(this);

        // The exit button and its row are shown only while a user is held in App.loginSmsBean.
        if (App.loginSmsBean == null){
            button_exit_set.setVisibility(View.GONE);
            relativeLayout_exit_set.setVisibility(View.GONE);
        }else {
            button_exit_set.setVisibility(View.VISIBLE);
            relativeLayout_exit_set.setVisibility(View.VISIBLE);
        }
        relativeLayout_bind_phone_set.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int what, String... params) {

    }

    @Override
    public void onClick(View v) {
        // A new Intent and Bundle are built on every tap, though only the page-opening branches
        // use them; those branches pass "url" and "title" extras to AgreementActivity.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.relativeLayout_userknow:
                //用户协议
                intent.setClass(SetActivity.this, AgreementActivity.class);
                bundle.putString("url","https://www.appsite.example/mobile/help/useragreement");
                bundle.putString("title","用户协议");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.relativeLayout_privacy_agreement:
                //隐私协议
                intent.setClass(SetActivity.this, AgreementActivity.class);
                bundle.putString("url","https://www.appsite.example/mobile/help/privacyagreement.html");
                bundle.putString("title","隐私协议");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.imageView_back_set:
                finish();
                break;
            case R.id.button_exit_set:
                //退出登录
                UmengPushTagUtil.deleteAlias();
                App.loginSmsBean = null;
                SPUtils.saveObj2SP(this,App.loginSmsBean,"userBean");
                ToastUtil.showLong("退出成功");
                EventBus.getDefault().post(new MessageEvent("loginOut",null));
                button_exit_set.setVisibility(View.GONE);
                finish();
                break;
            case R.id.relativeLayout_aboutUs:

                intent.setClass(SetActivity.this, AgreementActivity.class);
                bundle.putString("url", "https://www.appsite.example/v3/index/aboutus");
                bundle.putString("title","关于我们");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.relativeLayout_clearCache_set:
                // clearAppCache returns at once and does its work on a worker thread, while web
                // storage is cleared directly on this tap.
                clearAppCache();//清理缓存
                WebStorage.getInstance().deleteAllData();
                break;
            case R.id.switchView_onOff_set:
                // Saves the switch state as it is at click time under "wifi", the key obtainData
                // reads.
                SPUtils.saveElem2sp(SetActivity.this,switchView.isOpened(),"wifi");
                break;
            case R.id.relativeLayout_version:
                // With no stored record the tap is ignored; with a version equal to the installed
                // one a toast is shown and the method returns; otherwise an update dialog opens,
                // forced only when getIf_forced_update() is 1.
                if (vmb != null){
                    if (vmb.getVersion().equals(App.getVerName(this))){
                        SmartToast.showText("当前已是最新版本");
                        return;
                    }
                    updateDialogNew = new UpdateDialogNew(SetActivity.this);
                    updateDialogNew.setData(vmb);
                    if (vmb.getIf_forced_update() == 1){
                        updateDialogNew.isForceUpdate(true);
                    }else {
                        updateDialogNew.isForceUpdate(false);
                    }
                    updateDialogNew.setApkUrl(vmb.getApk_url());
                    updateDialogNew.showDialog();
                }
                break;
            case R.id.relativeLayout_userRating:
                //评价
                goToMarket(SetActivity.this);
                break;
            case R.id.relativeLayout_buyProtocl:
                //购买协议
                intent.setClass(SetActivity.this, AgreementActivity.class);
                bundle.putString("url","https://www.appsite.example/v3/index/protocol?isNewApp=1");
                bundle.putString("title","购买协议");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.relativeLayout_bind_phone_set:
                // When logged out a toast is shown. When logged in, a mobile that is null, empty
                // or "0" opens the dialog with setDismissNotHint, a mobile that differs from the
                // nickname opens it with setNotHintDismiss(true), and a mobile equal to the
                // nickname opens nothing.
                if (App.loginSmsBean != null){
                    VerificationDialog dialog = new VerificationDialog(this);
                    if (App.loginSmsBean.getMobile() == null || App.loginSmsBean.getMobile().equals("") || App.loginSmsBean.getMobile().equals("0")){
                        dialog.show();
                        dialog.setDismissNotHint();
                    }else if (!App.loginSmsBean.getNickname().equals(App.loginSmsBean.getMobile())){
                        dialog.show();
                        dialog.setNotHintDismiss(true);
                    }
                }else {
                    ToastUtil.show("当前未登录");
                }
                break;
        }
    }

    /**
     * Opens the store page for this package through a market: URI in a new task; if starting it
     * throws, for example when no app handles the URI, a toast is shown instead.
     */
    public void goToMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            ToastUtil.show("当前没有安装应用市场");
            e.printStackTrace();
        }
    }

    /**
     * 清理应用缓存文件
     */
    private void clearAppCache() {
        // Deletes the chosen cache directory plus the unZip and download folders under the app's
        // files directory, then sends message 2 so the label reads zero without a new measurement.
        new Thread() {
            public void run() {
                super.run();
                FileUtil.deleteFile(downLoadFile);
                String path = getFilesDir().getAbsolutePath();
                File unZipFile = new File(path + "/unZip");
                File downFile = new File(path + "/download");
                FileUtil.deleteFile(unZipFile);
                FileUtil.deleteFile(downFile);
                handler.sendEmptyMessage(2);
            }
        }.start();
    }
    /**
     * 统计目录缓存大小
     */
    private void caculateCacheSize() {
        // Measures only the cache directory, not the unZip and download folders that clearAppCache
        // also deletes; the result is formatted on this thread and handed to the handler as
        // message 1.
        new Thread() {
            public void run() {
                super.run();
                File file;
                // 判断文件路径
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 获取外部存储状态
                    file = getContext().getExternalCacheDir();
                } else {
                    file = getContext().getCacheDir();
                }
                long dirSize = FileUtil.calculateFileSize(file);
                String size = Formatter.formatFileSize(getContext(), dirSize);
                // Message.obtain reuses a pooled message; the size travels in its Bundle under
                // "size", the key handleMessage reads.
                Message msg = Message.obtain();
                msg.what = 1;
                Bundle data = new Bundle();
                data.putString("size", size);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in obtainData so the bus stops holding this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * The logout is posted as a MessageEvent; its name is handled like the String events below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent messageEvent) {
        getMsg(messageEvent.getName());
    }

    /**
     * Receives plain String events ("updatePhoneNum") and the logout's name on the main thread.
     * The "updatePhoneNum" branch requires App.loginSmsBean to be set and its mobile to be at least
     * 7 characters long, or substring throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(String msgEvent) {
        if (msgEvent.equals("loginOut")) {
            // The null check keeps this branch from failing when the binding's unbind has already
            // cleared the field.
            if (button_exit_set != null) {
                button_exit_set.setVisibility(View.GONE);
            }
        }else if (msgEvent.equals("updatePhoneNum")){
            Log.i("MDL","textNum:" + App.loginSmsBean.getMobile());
            String textNum = App.loginSmsBean.getMobile().substring(0,3) + "****" + App.loginSmsBean.getMobile().substring(7,App.loginSmsBean.getMobile().length());
            textView_phone_set.setText(textNum);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 10086 is logged; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            Log.i("MDL", "权限");
        }
    }
}
