package com.welvato.diy.utils;

import android.content.Context;

import com.welvato.diy.view.App;

/**
 * Asks the OAID SDK for the device's advertising id. The SDK in stubs/ has no id provider, so
 * no id is ever reported and App is told that OAID is not supported.
 */
public class MiitHelper {

    private AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * With no provider there is no id: appIdsUpdater is not called.
     */
    public void getDeviceIds(Context context) {
        App.setIsSupportOaid(false);
    }

    /**
     * Receives the OAID once the SDK has one.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
