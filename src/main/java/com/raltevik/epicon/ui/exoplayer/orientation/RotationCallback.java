/*
 * Receives the codes OrientationManager reports: 0, 1 or -1.
 */
package com.raltevik.epicon.ui.exoplayer.orientation;

public interface RotationCallback {

    void onRotationChanged(int rotation);

}
