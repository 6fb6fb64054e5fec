// Stand-in for Umeng share's config (com.umeng.socialize), not served by the registry: sign-in is never
// available here, so the setting changes nothing.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
