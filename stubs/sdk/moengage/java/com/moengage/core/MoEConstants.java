// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core;

public final class MoEConstants {

    /** Who registered a push token: the SDK itself or the app. */
    public static final String ATTRIBUTE_TOKEN_REGISTERED_MOE = "MoE";
    public static final String ATTRIBUTE_TOKEN_REGISTERED_APP = "App";

    private MoEConstants() {
    }
}
