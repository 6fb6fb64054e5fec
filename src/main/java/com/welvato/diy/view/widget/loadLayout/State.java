/*
 * Integer codes for four load states: loading, success, failed and no data.
 */
package com.welvato.diy.view.widget.loadLayout;

public interface State {
    /**
     * 正在加载
     */
    int LOADING = 0x01;
    /**
     * 正确加载
     */
    int SUCCESS = 0x02;
    /**
     * 加载错误
     */
    int FAILED = 0x03;
    /**
     * 暂无数据
     */
    int NO_DATA = 0x04;
}
