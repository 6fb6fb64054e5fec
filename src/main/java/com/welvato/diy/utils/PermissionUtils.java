package com.welvato.diy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests runtime permissions, reporting the outcome through IPermissionsResult.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionUtils instance;
    private IPermissionsResult permissionsResult;

    public static synchronized PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    /**
     * True when every permission is granted: the callers read true as "go ahead".
     */
    public boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * With every permission granted, calls passPermissons and returns true. Otherwise asks for
     * them and returns false; the answer, handed on to onRequestPermissionsResult, then calls
     * passPermissons or forbitPermissons.
     */
    public boolean chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        if (Build.VERSION.SDK_INT < 23 || lacksPermissions(context, permissions)) {
            permissionsResult.passPermissons();
            return true;
        }
        ActivityCompat.requestPermissions(context, permissions, REQUEST_CODE);
        return false;
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // Answered once, even when both the activity and its fragment hand the result on.
        IPermissionsResult result = permissionsResult;
        permissionsResult = null;
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            result.passPermissons();
        } else {
            result.forbitPermissons();
        }
    }

    /**
     * The outcome of a permission check.
     */
    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
