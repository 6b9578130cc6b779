// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.push.hms.puskit;

import android.content.Context;

/** Implemented by the Push Kit module; MoEngage.initialise calls it when Push Kit is enabled. */
public interface PushKitHandler {
    void onAppOpen(Context context);
}
