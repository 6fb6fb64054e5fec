/*
 * Exposes an int code, a message and a T payload through getters only; no code here assigns them.
 */
package com.welvato.diy.model.bean;

/**
 * The server's envelope with typed data.
 */
public class HttpResult<T> {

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
