/*
 * A base fragment. onCreateView gets the root from initView and binds ButterKnife to it.
 * onViewCreated then runs obtainData, initAction and initEvent. requestTask, the loading dialog
 * and the forwarding of presenter answers to onSuccess/onError work as in BaseActivity. The
 * request dialog is dismissed and the binding released in onDestroyView. DESTROY is emitted in
 * onDestroy.
 */
package com.welvato.diy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cykjlibrary.net.LifeCycleEvent;
import com.cykjlibrary.util.LoadingDailog;
import com.welvato.diy.presenter.iview.IProjectView;
import com.welvato.diy.utils.RequestData;

import org.xutils.image.ImageOptions;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app's pages: builds the view (initView), binds it, then runs obtainData (the page's data and
 * its first requests), initAction and initEvent; requests and answers work as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements IProjectView, RequestData {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    protected ImageOptions.Builder imageOptions = new ImageOptions.Builder();
    private final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    private LoadingDailog requestDialog;
    private Unbinder unbinder;

    /**
     * Returns the fragment's root view, which ButterKnife binds right after.
     */
    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initAction();

    protected abstract void obtainData();

    protected abstract void initEvent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Binding happens right after the view is built, so fields bound with ButterKnife are set
        // before obtainData runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data loading comes before initAction and initEvent, so those two run on views already
        // filled by obtainData.
        obtainData();
        initAction();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        // Closes the request dialog along with the view, because a fragment can lose its view and
        // keep living.
        dismissRequestDialog();
        if (unbinder != null) {
            // Unbinding clears the bound view references, and the null prevents a second unbind.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // DESTROY goes out only when the fragment itself is destroyed, not when just its view is.
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Sends the request through onRequestData. A page that is not on screen yet (a ViewPager page asked to
     * search before it was created) sends nothing: its obtainData asks once its views and presenter exist.
     */
    public void requestTask(int requestId, String... params) {
        if (getView() == null) {
            return;
        }
        // The dialog rule is the same as in BaseActivity: a dialog appears unless the first param
        // is "noDialog", ignoring case.
        if (params.length == 0 || !"noDialog".equalsIgnoreCase(params[0])) {
            dismissRequestDialog();
            requestDialog = new LoadingDailog.Builder(getActivity()).setShowMessage(false).setCancelable(true).create();
            requestDialog.show();
        }
        onRequestData(requestId, params);
    }

    @Override
    public void onRequestData(int requestId, String... params) {
    }

    public void onSuccess(int requestId, Object obj, int requestCode) {
        dismissRequestDialog();
    }

    public void onError(int requestId, int errorId, String errorMessage, int requestCode) {
        dismissRequestDialog();
    }

    @Override
    public void getSuccess(int requestId, Object data, int type, String targetUrl) {
        // As in BaseActivity, type becomes requestCode and targetUrl is dropped.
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

    private void dismissRequestDialog() {
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        requestDialog = null;
    }

    public LoadingDailog showLoadingDialog2() {
        // A non-cancelable dialog that is not tracked by requestDialog, so the caller must dismiss
        // it.
        LoadingDailog dialog = new LoadingDailog.Builder(getActivity()).setShowMessage(false).setCancelable(false).create();
        dialog.show();
        return dialog;
    }
}
