/*
 * Checks that SPUtils saves a LoginSmsBean under "userBean", reads it back and returns null once
 * cleared, and that VipStatusUtil chooses the VIP text by the user's `vip` value.
 */
package com.welvato.diy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.welvato.diy.model.bean.LoginSmsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved user (SPUtils "userBean") and the VIP text that the mine page shows for it. */
@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

    @Test
    public void savedUserComesBackUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        LoginSmsBean user = new LoginSmsBean();
        user.setMobile("13800000000");
        user.setVip(1);
        SPUtils.saveObj2SP(context, user, "userBean");

        LoginSmsBean saved = SPUtils.getObjFromSp(context, "userBean");
        assertEquals("13800000000", saved.getMobile());

        // After clearing the key, reading it must give null rather than an empty bean.
        SPUtils.clearSp(context, "userBean");
        assertNull(SPUtils.getObjFromSp(context, "userBean"));
    }

    @Test
    public void vipTextFollowsTheLevel() {
        LoginSmsBean user = new LoginSmsBean();
        user.setSvip_period("SVIP 2027-01-01");
        user.setLevel_dateline_str("VIP 2026-12-31");
        // With `vip` never set, the join prompt is shown even though both period texts are
        // present.
        assertEquals("开通会员畅享海量模板", VipStatusUtil.getVipDesc(user));
        user.setVip(4);
        // A `vip` of 4 selects the SVIP period text.
        assertEquals("SVIP 2027-01-01", VipStatusUtil.getVipDesc(user));
        user.setVip(1);
        // A `vip` of 1 selects the level dateline text instead.
        assertEquals("VIP 2026-12-31", VipStatusUtil.getVipDesc(user));
    }
}
