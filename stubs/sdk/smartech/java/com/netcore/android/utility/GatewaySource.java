// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. Push rendering is not rebuilt: Smartech messages are recognised and logged, not shown.
package com.netcore.android.utility;

public enum GatewaySource {
    FCM("fcm");

    private final String value;

    GatewaySource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
