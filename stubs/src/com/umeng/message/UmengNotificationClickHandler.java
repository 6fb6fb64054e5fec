// Stand-in for Umeng push's notification click handler (com.umeng.message), not served by the registry: the app
// subclasses it; with no notification shade here, the base launchApp has nothing to bring forward.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage message) {
    }
}
