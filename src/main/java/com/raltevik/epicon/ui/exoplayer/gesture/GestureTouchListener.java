/*
 * Turns vertical drags on the player view into volume changes near the right edge and brightness
 * changes near the left edge, reporting each through GestureListener. handleTouch keeps the last
 * accepted raw point, which is -1 until ACTION_DOWN. It also keeps gestureMode, which locks a drag
 * to volume or brightness until the next down. Volume is tracked as a fractional running value in
 * startVolume and applied through AudioManager. Brightness is written to the Activity window
 * attributes after a one-time snapshot of the current level. disableGestures and enableGestures
 * toggle whether onTouch handles events at all.
 */
package com.raltevik.epicon.ui.exoplayer.gesture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.UnstableApi;

import com.raltevik.epicon.ui.exoplayer.ui.ExoVideoPlaybackControlView;
import com.raltevik.epicon.ui.exoplayer.util.SystemSettingsUtil;

@UnstableApi
public class GestureTouchListener implements View.OnTouchListener {

    private final Context context;
    private final GestureListener gestureListener;
    private final ExoVideoPlaybackControlView.ControllerListener playerControls;
    private final Timeline.Window timelineWindow;
    private AudioManager audioManager;
    private int maxVolume;
    /**
     * Shorter side of the display in pixels, cached on the first touch; drag distances are divided
     * by it.
     */
    private int screenSize;
    // 0 = none, 1 = volume, 2 = brightness
    private int gestureMode = 0;

    private float startY;
    private float lastX = -1;
    private float lastY = -1;
    /**
     * Stream volume at ACTION_DOWN, then the running fractional volume as each move adds to it.
     */
    private float startVolume;
    /**
     * Cleared only when saveBrightness runs to completion, so the snapshot is retried on later
     * drags if it returned early.
     */
    private boolean brightnessPending = true;
    private boolean enabled = true;


    public GestureTouchListener(Context context, GestureListener gestureListener, ExoVideoPlaybackControlView.ControllerListener controls) {
        this.context = context;
        this.gestureListener = gestureListener;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.playerControls = controls;

        timelineWindow = new Timeline.Window();
        initVolume();
    }

    /**
     * Brightness is a window attribute, so a non-Activity context leaves it unchanged and sends no
     * callback. The level is clamped to 0.01..1, e.g. 0.5 plus a delta of 0.1 gives 0.6, reported
     * as 60.
     */
    private void adjustBrightness(final float delta) {
        if (!(context instanceof Activity)) {
            return;
        }

        final Activity activity = (Activity) context;

        final WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
        layout.screenBrightness = Math.min(Math.max(layout.screenBrightness + delta, 0.01f), 1f);
        activity.getWindow().setAttributes(layout);

        int brightness = (int) ((float) Math.round(layout.screenBrightness * 100));

        notifyBrightnessChanged(brightness);

    }

    private boolean handleTouch(MotionEvent motionEvent) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        if (screenSize == 0) {
            screenSize = Math.min(metrics.widthPixels, metrics.heightPixels);
        }

        float deltaY = 0, deltaX = 0;
        // Until a down has been seen, both deltas stay 0.
        if (lastX != -1 && lastY != -1) {
            deltaY = motionEvent.getRawY() - lastY;
            deltaX = motionEvent.getRawX() - lastX;
        }

        // Steepness of the move: a mostly horizontal move gives a small ratio, and a purely
        // vertical one gives infinity.
        float y1 = Math.abs(deltaY / deltaX);
        float x1 = motionEvent.getRawX();

        final float speeder = Math.max(1, (Math.abs(startY - motionEvent.getRawY()) / metrics.xdpi + 0.5f) * 2f);

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gestureMode = 0;
                lastX = motionEvent.getRawX();
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startY = motionEvent.getRawY();
                lastY = startY;
                break;
            case MotionEvent.ACTION_UP:
                // The end callback fires only if the drag actually changed volume or brightness.
                if (gestureMode != 0) {
                    notifyGestureEnd();
                }
                lastX = -1;
                lastY = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves no steeper than 2:1 are ignored and only report whether a gesture is
                // already running.
                if (gestureMode == 3 || y1 <= 2) {
                    return gestureMode != 0;
                }

                // The move must be at least 5% of screenSize, e.g. 54 px on a 1080 px side.
                if (Math.abs(deltaY / screenSize) < 0.05) {
                    return false;
                }

                // Only moves that pass both checks advance lastX and lastY, so small moves add up
                // against the last accepted point.
                lastX = motionEvent.getRawX();
                lastY = motionEvent.getRawY();

                // Right side of the screen controls volume, left side brightness
                if ((int) lastX > metrics.widthPixels / 1.3) {
                    handleVolumeGesture(deltaY);
                }

                // On a 1920 px wide display, volume takes x above about 1477 px and brightness
                // takes x below 320 px; drags in between change neither.
                if ((int) lastX < metrics.widthPixels / 6) {
                    handleBrightnessGesture(deltaY);
                }
                break;
        }
        // True consumes the event while a volume or brightness gesture is active.
        return gestureMode != 0;
    }


    private void handleBrightnessGesture(float deltaY) {
        // A drag that started as volume cannot switch to brightness.
        if (gestureMode != 0 && gestureMode != 2) {
            return;
        }

        gestureMode = 2;

        if (brightnessPending) {
            saveBrightness();
        }

        gestureMode = 2;

        // Dragging up gives a negative deltaY and raises brightness: -108 px on a 1080 px side
        // adds 0.1.
        adjustBrightness(-deltaY / screenSize);
    }

    private void handleVolumeGesture(float deltaY) {

        if (gestureMode != 0 && gestureMode != 1) {
            return;
        }

        // Truncated value before this move, used to tell setVolume the direction.
        int initialVolume = (int) startVolume;

        gestureMode = 1;

        // Scales the drag to volume steps: with maxVolume 15, -108 px on a 1080 px side gives
        // +1.5.
        float difference = -(deltaY / screenSize * maxVolume);

        // startVolume keeps the unclamped fractional sum, while the applied volume is truncated
        // and clamped to 0..maxVolume; e.g. 7 + 1.5 = 8.5 applies 8.
        int targetVolume = (int) Math.min(Math.max(startVolume += difference, 0), maxVolume);

        if (difference != 0) {
            setVolume(targetVolume, targetVolume > initialVolume);
        }
    }


    private void notifyGestureEnd() {
        if (gestureListener != null) {
            gestureListener.onGestureEnd();
        }
    }


    private void saveBrightness() {
        if (!(context instanceof Activity)) {
            return;
        }

        final Activity activity = (Activity) context;

        final WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
        float brightness = layout.screenBrightness;
        // -1 means the window follows the system setting; 0.6 is used as the starting level in
        // that case.
        if (brightness == -1) {
            brightness = 0.6f;
        }

        try {
            // In automatic mode, the system mode is switched to manual when writing settings is
            // permitted. Otherwise the window gets the level and the method returns with
            // brightnessPending still set.
            if (Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                if (SystemSettingsUtil.canWriteSystemSettings(activity)) {
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                } else {
                    layout.screenBrightness = brightness;
                    activity.getWindow().setAttributes(layout);
                    return;
                }
            } else if (brightness == 0.6f) {
                brightness = Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            }
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting is only logged; the current level is still applied below.
            e.printStackTrace();
        }

        layout.screenBrightness = brightness;
        activity.getWindow().setAttributes(layout);

        brightnessPending = false;
    }

    private void initVolume() {
        // Replaces the constructor's AudioManager with the application-context one and caches the
        // stream maximum, which volume scaling and percentages divide by.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    private void notifyBrightnessChanged(int percentage) {
        if (gestureListener != null) {
            gestureListener.onBrightnessChanged(percentage);
        }
    }

    private void notifyVolumeChanged(int percentage, int direction) {
        if (gestureListener != null) {
            gestureListener.onVolumeChanged(percentage, direction);
        }
    }

    /**
     * The first argument is a stream index in 0..maxVolume. It is set silently first, and only if
     * the stream then reports a different value is it set again with FLAG_SHOW_UI so the system
     * volume panel appears.
     */
    private void setVolume(int percent, boolean increase) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, percent, 0);

        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (percent != newVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, percent, AudioManager.FLAG_SHOW_UI);
        }

        gestureMode = 1;

        // 0 when the stream is muted, otherwise 1 for up and -1 for down, based on the value read
        // before any second set.
        int direction = (newVolume == 0) ? 0 : (increase ? 1 : -1);

        // Integer percentage: index 8 of 15 reports 53.
        notifyVolumeChanged(percent * 100 / maxVolume, direction);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false while disabled leaves the event to other handlers.
        if (!enabled) {
            return false;
        }

        return handleTouch(event);
    }

    public void disableGestures() {
        enabled = false;
    }

    public void enableGestures() {
        enabled = true;
    }
}
