/*
 * Receives brightness and volume percentages from player gestures, plus the end of each gesture.
 */
package com.raltevik.epicon.ui.exoplayer.gesture;

public interface GestureListener {
    void onBrightnessChanged(int percentage);

    void onVolumeChanged(int percentage, int direction);

    void onGestureEnd();
}
