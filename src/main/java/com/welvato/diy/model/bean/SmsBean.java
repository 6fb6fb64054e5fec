/*
 * Wraps one int result code; the field is package-private, so code in the same package can read or
 * write it without the accessors.
 */
package com.welvato.diy.model.bean;

public class SmsBean {
    int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
