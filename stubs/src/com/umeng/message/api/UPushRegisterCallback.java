// Stand-in for Umeng push's register callback (com.umeng.message.api), not served by the registry.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
