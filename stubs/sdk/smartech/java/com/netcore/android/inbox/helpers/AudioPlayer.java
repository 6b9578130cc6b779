// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. Push rendering is not rebuilt: Smartech messages are recognised and logged, not shown.
package com.netcore.android.inbox.helpers;

import android.content.Context;

import com.netcore.android.notification.models.SMTNotificationData;

/** The inbox audio player's state; no audio engine plays here. */
public class AudioPlayer {

    private SMTNotificationData current;
    private boolean playing;
    private int progress;

    public AudioPlayer(Context context) {
    }

    public void play(SMTNotificationData notification) {
        current = notification;
        playing = true;
    }

    public void pause(SMTNotificationData notification) {
        playing = false;
    }

    public void stop(SMTNotificationData notification) {
        playing = false;
        progress = 0;
        current = null;
    }

    public void updateProgress(int progress) {
        this.progress = progress;
    }

    public void release() {
        stop(current);
    }
}
