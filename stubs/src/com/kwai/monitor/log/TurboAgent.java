// Stand-in for kwai's TurboAgent (com.kwai.monitor.log), not served by the registry: it reports nothing.
package com.kwai.monitor.log;

public class TurboAgent {

    public static void onRegister() {
    }

    public static void onPay(double amount) {
    }
}
