/*
 * Declares the setup steps every screen built on FragmentActivity must supply: view setup, layout,
 * data loading and event binding. Nothing here calls these steps or fixes their order.
 */
package com.welvato.diy.view;

import android.support.v4.app.FragmentActivity;

public abstract class AbstractActivity extends FragmentActivity {

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 设置其他的布局文件，包括fragment、Adapter和其布局文件
     */
    protected abstract void setContentLayout();

    /**
     * 获取数据和动画
     */
    protected abstract void obtainData();

    /**
     * 绑定事件
     */
    protected abstract void initEvent();

}
