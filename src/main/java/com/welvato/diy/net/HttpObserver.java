/*
 * Turns each HttpResult into one of two callbacks: an error code of 0 sends the message and data
 * to onNext(message, data), and any other code sends the code and message to onError(code, msg).
 * Stream failures also go to onError, with code -1. Subclasses implement only these two methods.
 */
package com.welvato.diy.net;

import com.welvato.diy.model.bean.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request whose answer is an HttpResult: its data on success, else the error.
 */
public abstract class HttpObserver<T> implements Observer<HttpResult<T>> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription; stopping is
     * left to the stream, such as the takeUntil in RetrofitUtil.composeToSubscribe.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // A null result would throw here, because nothing checks it.
        if (result.getError() == 0) {
            onNext(result.getMsg(), result.getData());
        } else {
            onError(result.getError(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // -1 marks a failure that never produced a server answer; e.getMessage() may be null, so
        // msg can be null.
        onError(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onNext(String message, T object);

    public abstract void onError(int code, String msg);
}
