/*
 * Splash data holding a single CarouselBean.ListBean; because the class is Serializable,
 * serializing it works only if that nested type is too whenever list is non-null.
 */
package com.welvato.diy.model.bean;

import java.io.Serializable;

public class SplashInfo implements Serializable {

    private CarouselBean.ListBean list;

    public CarouselBean.ListBean getList() {
        return list;
    }

    public void setList(CarouselBean.ListBean list) {
        this.list = list;
    }
}
