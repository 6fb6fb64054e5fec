// Stand-in for the QQ SDK's Tencent entry (com.tencent.tauth), not served by the registry: QQ is not reachable
// here, so the consent flag changes nothing.
package com.tencent.tauth;

public class Tencent {

    public static void setIsPermissionGranted(boolean granted) {
    }
}
