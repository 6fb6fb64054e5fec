package com.welvato.diy.utils;

import com.kwai.monitor.log.TurboAgent;

/**
 * Turbo 统计
 */
public class TurboAgentUtil {

    /**
     * 上报注册事件
     */
    public static void onRegister() {
        TurboAgent.onRegister();
    }

    /**
     * 上报支付金额。
     * @param value 上报的支付金额
     */
    public static void onPay(double value) {
        // The amount is passed through unchanged, with no rounding or checks here.
        TurboAgent.onPay(value);
    }
}
