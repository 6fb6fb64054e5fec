package com.welvato.diy.net;

import com.welvato.diy.model.bean.HttpResultObj;
import com.welvato.diy.model.bean.RequestResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Observer of one request. A raw observer (no type argument) overrides onNext(Object) and gets the
 * whole answer, whatever its error; a typed one gets the data read into T through
 * onNext(message, data, code), and onError(error, msg) when the server answers an error.
 */
public abstract class HttpObserverObj<T> implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        int error;
        String msg;
        Object data;
        if (result instanceof RequestResultBean) {
            RequestResultBean bean = (RequestResultBean) result;
            error = bean.getError();
            msg = bean.getMsg();
            data = bean.getData();
        } else if (result instanceof HttpResultObj) {
            HttpResultObj<?> bean = (HttpResultObj<?>) result;
            error = bean.getError();
            msg = bean.getMsg();
            data = bean.getData();
        } else {
            onNext("", (T) result, "0");
            return;
        }
        if (error != 0) {
            onError(error, msg);
            return;
        }
        onNext(msg, (T) convert(data), String.valueOf(error));
    }

    private Object convert(Object data) {
        Type type = getClass().getGenericSuperclass();
        if (data == null || !(type instanceof ParameterizedType)) {
            return data;
        }
        Type target = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (target instanceof Class && ((Class<?>) target).isInstance(data)) {
            return data;
        }
        return RetrofitUtil.GSON.fromJson(RetrofitUtil.GSON.toJsonTree(data), target);
    }

    @Override
    public void onError(Throwable e) {
        onError(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onNext(String message, T object, String code);

    public abstract void onError(int errType, String errMessage);
}
