/*
 * Builds the Cast framework configuration: the receiver application id comes from a string
 * resource, and the media options send both the media notification and the expanded controller to
 * ExpandedControlsActivity. Only the main CastOptions are supplied.
 */
package com.raltevik.epicon.ui.chromecast;

import android.content.Context;

import com.raltevik.epicon.R;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {
    public CastOptionsProvider() {
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        // Order matters here, because the compact-view indices below point at positions in this
        // list.
        List<String> buttonActions = new ArrayList<>();
        buttonActions.add("com.google.android.gms.cast.framework.action.REWIND");
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.FORWARD");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");
        // Actions shown in the compact notification view
        int[] compatButtonActionsIndices = {1, 3};
        // Indices are zero-based, so {1, 3} picks TOGGLE_PLAYBACK and STOP_CASTING. The skip step
        // makes REWIND and FORWARD jump 30000 ms, which is 30 seconds. Tapping the notification
        // opens ExpandedControlsActivity.
        NotificationOptions notificationOptions = new NotificationOptions.Builder().setActions(buttonActions, compatButtonActionsIndices)
                .setSkipStepMs(30000L).setTargetActivityClassName(ExpandedControlsActivity.class.getName()).build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder().setNotificationOptions(notificationOptions).setExpandedControllerActivityClassName(
                        ExpandedControlsActivity.class.getName()).build();
        return new CastOptions.Builder().setReceiverApplicationId(context.getString(R.string.cast_appID))
                .setCastMediaOptions(mediaOptions).build();
    }

    /**
     * Supplies no additional session providers.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

}
