/*
 * Picks a membership text: a fixed prompt for vip 0, the svip period for vip 4, and the level
 * dateline string for any other value.
 */
package com.welvato.diy.utils;

import com.welvato.diy.model.bean.LoginSmsBean;

/**
 * description:会员状态工具类
 */

public class VipStatusUtil {
    public static String getVipDesc(LoginSmsBean bean) {
        if (bean.getVip() == 0) {
            return "开通会员畅享海量模板";
        } else if (bean.getVip() == 4) {
            //svip
            return bean.getSvip_period();
        } else {
            return bean.getLevel_dateline_str();
        }
    }
}
