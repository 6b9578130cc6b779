// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.firebase;

import android.content.Context;

import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;

import java.util.Map;

public class MoEFireBaseHelper {

    public static final Companion Companion = new Companion();

    private static MoEFireBaseHelper instance;

    private MoEFireBaseHelper() {
    }

    public void passPushToken(Context context, String token) {
        if (MoEUtils.isEmptyString(token)) {
            return;
        }
        ConfigurationProvider.getInstance(context).setToken("fcm_push_token", token);
    }

    /** Push rendering is not rebuilt: the payload is only logged. */
    public void passPushPayload(Context context, Map<String, String> payload) {
        Logger.v("MoEFireBaseHelper passPushPayload() : " + payload);
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized MoEFireBaseHelper getInstance() {
            if (instance == null) {
                instance = new MoEFireBaseHelper();
            }
            return instance;
        }
    }
}
