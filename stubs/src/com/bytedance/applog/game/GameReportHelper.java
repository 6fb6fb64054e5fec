// Stand-in for bytedance AppLog's event helper (com.bytedance.applog.game), not served by the registry: it
// reports nothing.
package com.bytedance.applog.game;

public class GameReportHelper {

    public static void onEventLogin(String method, boolean success) {
    }

    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean success, int amount) {
    }
}
