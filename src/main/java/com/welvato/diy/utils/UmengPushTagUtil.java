/*
 * Binds or removes the logged-in user's id as a push alias of type "cymsg" on a shared PushAgent,
 * and the callbacks ignore the result.
 */
package com.welvato.diy.utils;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.welvato.diy.view.App;

public class UmengPushTagUtil {

    /**
     * Created when the class first loads, so App.getAppContext() must already return a context by
     * then.
     */
    private static PushAgent mPushAgent = PushAgent.getInstance(App.getAppContext());

    public static void addTag() {
        mPushAgent.setAlias(App.loginSmsBean.getUserid(), "cymsg", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
    }


    public static void deleteAlias(){
        mPushAgent.deleteAlias(App.loginSmsBean.getUserid(), "cymsg", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
    }

}
