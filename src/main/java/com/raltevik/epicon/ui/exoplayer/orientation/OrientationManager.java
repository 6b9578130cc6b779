/*
 * Turns raw device orientation degrees into coarse rotation codes for a RotationCallback, only
 * while the system auto-rotate setting is on. enable and disable start and stop the sensor
 * listener, and lastRotation persists across events so a rotation is reported once.
 */
package com.raltevik.epicon.ui.exoplayer.orientation;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;

public class OrientationManager {
    private final   Context                  context;
    private final   OrientationEventListener orientationListener;
    /**
     * -1 matches no snapped rotation, so the first valid reading is always reported.
     */
    private         int                      lastRotation = -1;

    public OrientationManager(Context context, final RotationCallback callback) {
        this.context = context;

        // Reports 0 for portrait, 1 for landscape and -1 when unknown or unchanged.
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The setting is read on every sensor event; with it off, or with no callback,
                // nothing is reported and lastRotation stays as it was.
                if (callback != null && isAutoRotateEnabled()) {
                    int rotation;
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        callback.onRotationChanged(-1);
                        return;
                    }

                    // Readings within 10 degrees of 0 snap to 0, and those strictly inside 10
                    // degrees of 90, 180 or 270 snap there; others return silently. For example
                    // 355 and 5 give 0, 95 gives 90, and 45 or 80 give no callback.
                    if ((orientation <= 350) && (orientation >= 10)) {
                        if ((orientation > 80) && (orientation < 100)) rotation = 90;
                        else if ((orientation > 170) && (orientation < 190)) rotation = 180;
                        else if ((orientation > 260) && (orientation < 280)) rotation = 270;
                        else return;
                    } else rotation = 0;

                    if (lastRotation == rotation) {
                        callback.onRotationChanged(-1);
                        return;
                    }

                    lastRotation = rotation;

                    if (rotation == 0 || rotation == 180) callback.onRotationChanged(0);
                    else callback.onRotationChanged(1);
                }
            }
        };
    }

    public boolean isAutoRotateEnabled() {
        int rotation = 0;

        try {
            rotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(getClass().getSimpleName(), "" + e.getMessage());
        }

        // Only a setting value of exactly 1 counts as on; a missing setting is logged and leaves
        // rotation at 0, so the result is false.
        return 1 == rotation;
    }

    public void disable() {
        this.orientationListener.disable();
    }

    public void enable() {
        this.orientationListener.enable();
    }
}
