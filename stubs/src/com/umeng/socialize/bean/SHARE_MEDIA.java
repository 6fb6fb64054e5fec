// Stand-in for Umeng share's platform list (com.umeng.socialize.bean), not served by the registry: the platforms
// the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
