/*
 * App-update prompt. setData shows the version, isForceUpdate decides whether it can be declined,
 * and setApkUrl supplies the download address. The update button downloads the APK with xUtils
 * into App.apkDir, shows progress on the bar, then opens the system installer through a
 * FileProvider URI. The cancel button saves false under "showUpdate" in preferences. setApkUrl has
 * to be called before the update button is pressed; otherwise the download is refused with a
 * toast.
 */
package com.welvato.diy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.VersionUpdate;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.App;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * App update dialog: shows the new version; update downloads the APK into App.apkDir and opens the installer.
 */
public class UpdateDialogNew extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv_update_title;
    private ProgressBar progress_update;
    private Button btn_update_cancel;
    private Button btn_update_ok;
    /**
     * When true, the dialog stays open even after a successful download.
     */
    private boolean forceUpdate;
    private String apkUrl;

    public UpdateDialogNew(Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        setContentView(R.layout.dialog_update_new);
        // Outside touches never close it; whether the back key does is set by isForceUpdate.
        setCanceledOnTouchOutside(false);
        tv_update_title = (TextView) findViewById(R.id.tv_update_title);
        progress_update = (ProgressBar) findViewById(R.id.progress_update);
        btn_update_cancel = (Button) findViewById(R.id.btn_update_cancel);
        btn_update_ok = (Button) findViewById(R.id.btn_update_ok);
        btn_update_cancel.setOnClickListener(this);
        btn_update_ok.setOnClickListener(this);
    }

    public void setData(VersionUpdate versionUpdate) {
        tv_update_title.setText("发现新版本 " + versionUpdate.getVersion());
    }

    /**
     * A forced update has no cancel button and cannot be closed with the back key.
     */
    public void isForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        btn_update_cancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        // If isForceUpdate is never called, Dialog's default applies: the dialog stays cancelable
        // and the cancel button keeps its layout visibility.
        setCancelable(!forceUpdate);
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_ok:
                downloadApk();
                break;
            case R.id.btn_update_cancel:
                // Declining an optional update stops the automatic prompts until a forced update sets the flag again.
                SPUtils.saveElem2sp(context, false, "showUpdate");
                dismiss();
                break;
        }
    }

    private void downloadApk() {
        // Covers both a missing address and an empty one.
        if (apkUrl == null || apkUrl.isEmpty()) {
            ToastUtil.show("下载地址无效");
            return;
        }
        // Disabled so a second tap cannot start a parallel download. onFinished turns the button
        // back on.
        btn_update_ok.setEnabled(false);
        btn_update_ok.setText("下载中");
        progress_update.setVisibility(View.VISIBLE);
        // Creates App.apkDir and its parents when missing; the boolean result is ignored.
        new File(App.apkDir).mkdirs();
        RequestParams params = new RequestParams(apkUrl);
        // The saved name is the URL's last path segment. For example, a URL ending in
        // "/app_v2.apk" saves as App.apkDir + "app_v2.apk". No separator is inserted, so apkDir
        // must end with one.
        params.setSaveFilePath(App.apkDir + apkUrl.substring(apkUrl.lastIndexOf("/") + 1));
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (total > 0) {
                    // The percentage is computed in long before the cast. Example: 3,000,000 of
                    // 12,000,000 bytes gives 25. A total of 0 or less, meaning unknown length,
                    // leaves the bar unchanged.
                    progress_update.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onSuccess(File result) {
                installApk(result);
                // A forced update keeps the prompt up, so the installer can be opened again.
                if (!forceUpdate) {
                    dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The button is reset in onFinished, so the user can tap again to retry.
                ToastUtil.show("下载失败，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                btn_update_ok.setEnabled(true);
                btn_update_ok.setText("立即更新");
            }
        });
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match the FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.welvato.diy.fileProvider", apk),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK allows starting from a
        // context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
