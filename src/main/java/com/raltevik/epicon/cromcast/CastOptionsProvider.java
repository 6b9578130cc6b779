/*
 * Builds the Cast framework settings: the receiver app id comes from a string resource, and both
 * the media notification and the expanded controller open ExpandedControlsActivity.
 */
package com.raltevik.epicon.cromcast;

import android.content.Context;

import com.raltevik.epicon.R;
import com.raltevik.epicon.ui.chromecast.ExpandedControlsActivity;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

/**
 * A {@link OptionsProvider} for Cast.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // Tapping the media notification opens the same activity that serves as the expanded
        // controller below.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        // The receiver app id is read from the cast_appID string resource on each call.
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.cast_appID))
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null means no session providers are added beyond the Cast one.
        return null;
    }
}
