package com.welvato.diy.net;

import com.welvato.diy.model.bean.H5VideoEditBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The Rx callbacks do nothing here, so emitted beans and completion are ignored unless a subclass
 * overrides them. A failed request reaches onError(-1, message).
 */
public abstract class HttpObserverH5Bean<T> implements Observer<H5VideoEditBean> {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(H5VideoEditBean bean) {

    }

    @Override
    public void onError(Throwable e) {
        onError(-1, e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    public abstract void onNext(String msg, T data, String query);

    public abstract void onError(int code, String msg);
}
