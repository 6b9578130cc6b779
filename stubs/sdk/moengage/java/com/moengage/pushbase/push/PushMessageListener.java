// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.os.Bundle;

public class PushMessageListener {

    /** Called when the user opens a MoEngage notification; no notification is shown here. */
    public void onHandleRedirection(Activity activity, Bundle payload) {
    }
}
