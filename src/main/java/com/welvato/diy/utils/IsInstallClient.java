package com.welvato.diy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a client app is installed on the device.
 */
public class IsInstallClient {

    /**
     * True when WeChat (package com.tencent.mm) is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
