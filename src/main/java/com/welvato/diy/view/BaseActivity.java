/*
 * A base activity that runs setContentLayout, initView, obtainData and initEvent from onCreate in
 * that order. requestTask may show a cancelable loading dialog, then calls onRequestData, which
 * subclasses override. The presenter's getSuccess/getFail forward to onSuccess/onError, and their
 * base versions close that dialog. At most one request dialog is tracked at a time. onDestroy
 * emits DESTROY on the lifecycle subject and closes the dialog. It also holds helpers for the
 * status bar and window flags, and for loading resources.
 */
package com.welvato.diy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cykjlibrary.net.LifeCycleEvent;
import com.cykjlibrary.util.LoadingDailog;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.presenter.iview.IProjectView;
import com.welvato.diy.utils.RequestData;

import org.xutils.image.ImageOptions;

import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app's screens: runs setContentLayout, initView, obtainData and initEvent in that order,
 * sends requests through requestTask (with a loading dialog unless the first argument is "noDialog"),
 * and hands the presenters' answers to onSuccess / onError.
 */
public abstract class BaseActivity extends AbstractActivity implements IProjectView, RequestData {

    /** The work being edited, shared between the editing screens. */
    public static WorkBean workBean;

    protected ImageOptions.Builder imageOptions = new ImageOptions.Builder();
    /**
     * getLifeSubject exposes this subject, and onDestroy pushes DESTROY into it.
     */
    private final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    private LoadingDailog requestDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so the views exist before initView, obtainData and initEvent
        // look them up.
        setContentLayout();
        initView();
        obtainData();
        initEvent();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before the activity tears down, so anyone subscribed hears of it
        // while the activity still exists.
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        dismissRequestDialog();
        super.onDestroy();
    }

    public void requestTask(int requestId, String... params) {
        // A dialog is shown when there are no params, or when the first param is not "noDialog"
        // (compared ignoring case).
        if (params.length == 0 || !"noDialog".equalsIgnoreCase(params[0])) {
            // Closes any earlier request dialog first, so a second request replaces the dialog
            // instead of stacking another.
            dismissRequestDialog();
            requestDialog = new LoadingDailog.Builder(this).setShowMessage(false).setCancelable(true).create();
            requestDialog.show();
        }
        onRequestData(requestId, params);
    }

    @Override
    public void onRequestData(int requestId, String... params) {
    }

    /**
     * Subclasses that override this or onError must call super, or the request dialog stays open.
     */
    public void onSuccess(int requestId, Object obj, int requestCode) {
        dismissRequestDialog();
    }

    public void onError(int requestId, int errorId, String errorMessage, int requestCode) {
        dismissRequestDialog();
    }

    @Override
    public void getSuccess(int requestId, Object data, int type, String targetUrl) {
        // The presenter's type arrives as requestCode, and targetUrl is not passed on.
        onSuccess(requestId, data, type);
    }

    @Override
    public void getFail(int requestId, int errorType, String msg, int type) {
        onError(requestId, errorType, msg, type);
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    public Context getContext() {
        return this;
    }

    private void dismissRequestDialog() {
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        // The reference is cleared even if the dialog was already gone, so a later dismiss does
        // nothing.
        requestDialog = null;
    }

    /**
     * A non-cancelable dialog that is not stored in requestDialog. The caller must dismiss it,
     * because onDestroy and onSuccess don't.
     */
    public LoadingDailog showLoadingDialog2() {
        LoadingDailog dialog = new LoadingDailog.Builder(this).setShowMessage(false).setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    /**
     * It shows its message and can be cancelled. Like showLoadingDialog2, it is left to the caller
     * to dismiss.
     */
    public LoadingDailog showLoadingDialog3() {
        LoadingDailog dialog = new LoadingDailog.Builder(this).setShowMessage(true).setCancelable(true).create();
        dialog.show();
        return dialog;
    }

    /** Lets the content run under a transparent status bar; dark status-bar text when asked. */
    public void setTransparentBar(boolean darkText) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status-bar icons need API 23, so on older devices darkText has no effect.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Keeps the screen on and lets the keyboard resize the content. */
    public void setWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Status bar in the colour given, with alpha (0-255) of black over it. */
    public void setStatusBarColor(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255. For example, alpha 0 keeps the colour, 255
        // gives black, and 128 turns a red of 200 into 99.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a);
        int green = (int) (Color.green(color) * a);
        int blue = (int) (Color.blue(color) * a);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.rgb(red, green, blue));
    }

    /** Dark status-bar text and icons when true. */
    public void setStatusBarMode(boolean darkText) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the light-status-bar bit changes, and the other visibility flags already set
            // are kept.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public int getResourceColor(int colorId) {
        return getResources().getColor(colorId);
    }

    public String getResourceString(int stringId) {
        return getResources().getString(stringId);
    }
}
