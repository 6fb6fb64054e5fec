// Stand-in for Umeng share/sign-in's UMShareAPI (com.umeng.socialize), not served by the registry: no platform
// client is reachable here, so none counts as installed and every sign-in ends in the listener's onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /**
     * Action code passed to the sign-in listener: this stand-in only has the user-info request.
     */
    private static final int ACTION_GET_INFO = 0;
    private static final UMShareAPI sInstance = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_INFO, new Throwable(platform + " sign-in is not available"));
    }

    /**
     * No platform screen is ever opened, so no result belongs to this stand-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setShareConfig(UMShareConfig config) {
    }
}
