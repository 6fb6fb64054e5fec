// Stand-in for Umeng push's UTrack (com.umeng.message), not served by the registry: only its alias callback type.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
