package com.welvato.diy.presenter.base;

import com.welvato.diy.presenter.iview.IBaseView;

/**
 * A presenter reports to its view, mIView.
 */
public class BasePresenter<V extends IBaseView> {

    protected V mIView;

    public BasePresenter(V view) {
        mIView = view;
    }

    public BasePresenter() {
    }
}
