/*
 * Shows a contact screen with two tappable rows and a back image: the chat row opens a chat
 * through a custom URI built from the displayed account number when the checked app package is
 * installed, and the phone row places a call to the displayed number. Views are bound in
 * setContentLayout and listeners attached in initEvent, after which onClick routes every tap by
 * view id. On Android 6.0 and later the call needs the CALL_PHONE runtime permission; both
 * requests use code 1, and onRequestPermissionsResult answers that code only with toasts for a
 * denied, empty or null result.
 */
package com.welvato.diy.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.view.BaseActivity;

public class ContactActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.relativeLayout_contact_qq)
    RelativeLayout relativeLayout_qq;
    @BindView(R.id.relativeLayout_contact_phone)
    RelativeLayout relativeLayout_phone;

    @BindView(R.id.imageView_contact)
    ImageView imageView_contact_back;

    /**
     * The two texts are read at tap time, so the chat URI and the dialed number follow whatever
     * these views display; a phone text of 4001234567 yields tel:4001234567.
     */
    @BindView(R.id.textView_qq)
    TextView textView_qq;
    @BindView(R.id.textView_phone)
    TextView textView_phone;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_contact);
        // Fills the @BindView fields through ContactActivity_ViewBinding; it must run after
        // setContentView, because the lookups search the inflated layout and throw if a required
        // id is absent.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        // All three views share this activity as their listener, so onClick has to tell them apart
        // by id, and initEvent needs the views already bound.
        relativeLayout_phone.setOnClickListener(this);
        relativeLayout_qq.setOnClickListener(this);
        imageView_contact_back.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int code, String... args) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_contact:
                finish();
                break;
            case R.id.relativeLayout_contact_qq:
                // The package lookup gates the intent: when it fails, a toast is shown and no
                // activity is started.
                if (checkApkExist(this, "com.tencent.mobileqq")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The account text is placed in the uin parameter, so a text of 12345 gives
                    // uin=12345 followed by &version=1.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("mqqwpa://im/chat?chat_type=wpa&uin=");
                    stringBuilder.append(textView_qq.getText());
                    stringBuilder.append("&version=1");
                    intent.setData(Uri.parse(stringBuilder.toString()));
                    startActivity(intent);
                } else {
                    SmartToast.showText("本机未安装QQ应用");
                }
                break;
            case R.id.relativeLayout_contact_phone:
                // Runtime permissions exist only from API 23 (M); below that CALL_PHONE comes with
                // installation, so the else branch starts the call directly.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    // When a rationale is due, the permission is requested with code 1. Otherwise
                    // the call starts only if the permission is already granted, else the
                    // permission is requested with code 1 as well.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)){
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.CALL_PHONE},1);

                        }
                    }else {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                        // ACTION_CALL dials without a confirmation screen, which is why on M and
                        // later it is reached only once CALL_PHONE is granted.
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+textView_phone.getText())));
                    }else{
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.CALL_PHONE},1);
                        }
                    }
                }else{
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+textView_phone.getText())));
                }
        }
    }

    /**
     * Returns true when the package manager knows the package; a null or empty name short-circuits
     * to false, and NameNotFoundException is taken as the not-installed answer.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // With GET_UNINSTALLED_PACKAGES the lookup also matches a package removed while its
            // data was kept, so such a package counts as present here.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        // Only request code 1, the code both requests in onClick use, is handled; every other code
        // reaches default and does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults!=null){
                    // Only the first result is read because a single permission was requested; an
                    // empty array gets its own toast asking for a manual grant.
                    if (grantResults.length > 0) {
                        int result = grantResults[0];
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            ToastUtil.show("已禁用拨打电话权限，请手动授予");
                        }
                    }else{
                        ToastUtil.show("权限已禁止,请手动授予");
                    }
                }else{
                    ToastUtil.show("当前没有拨打权限,请至设置页面授予权限");
                }
                break;
            default:
                break;

        }
    }
}
