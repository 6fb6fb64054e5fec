// Stand-in for bytedance AppLog (com.bytedance.applog), not served by the registry: it reports nothing.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
    }
}
