/*
 * Returns a two-dimensional array of OptionBean lists to the listener.
 */
package com.welvato.diy.callback;

import com.welvato.diy.model.bean.OptionBean;

import java.util.List;

public interface OnDoubleArrayCallback {
    void onDoubleArrayBack(List<OptionBean>[][] bean);
}
