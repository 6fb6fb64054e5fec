package com.welvato.diy.model.bean;

/**
 * The server's envelope with a typed data object.
 */
public class HttpResultObj<T> {

    private int error;
    private String msg;
    private T data;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
