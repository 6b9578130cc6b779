/*
 * Runs an unbound service that drives one AudioPlayer for inbox notification audio. Callers start
 * it with an Intent that carries an action int under actionKey and, depending on the action, a
 * parcelable notification under "Notification" or an int under "Progress". onStartCommand maps
 * each action to play, pause, stop or a progress update on the player. The player is created in
 * onCreate and released in onDestroy, and the stop action also ends the service.
 */
package com.netcore.android.inbox.helpers

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.netcore.android.notification.models.SMTNotificationData

class SMTInboxAudioPlayerService : Service() {
    private var audioPlayer: AudioPlayer? = null

    private fun stop() {
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // onCreate runs once per service instance, so one player is created here and reused by
        // every later start command until the service is destroyed.
        if (audioPlayer == null) audioPlayer = AudioPlayer(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.release()
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A missing actionKey extra becomes prepareAction, which matches no branch below, so such a
        // start does nothing.
        val action = intent?.getIntExtra(actionKey, prepareAction)

        if (intent != null && action != null) {
            if (action == playAction) {
                play(intent.getParcelableExtra("Notification") as SMTNotificationData)
            } else if (action == pauseAction) {
                pause(intent.getParcelableExtra("Notification") as SMTNotificationData)
            } else if (action == stopAction) {
                stopWithNotification(intent.getParcelableExtra("Notification") as SMTNotificationData)
            } else if (action == progressAction) {
                updateProgress(intent.getIntExtra("Progress", 0))
            }
        }

        // START_STICKY lets the system recreate the service after it is killed and call this
        // method again with a null intent, and the null check above turns that call into a no-op.
        return START_STICKY
    }

    fun play(notification: SMTNotificationData) {
        audioPlayer?.play(notification)
    }

    fun updateProgress(progress: Int) {
        audioPlayer?.updateProgress(progress)
    }

    fun stopWithNotification(notification: SMTNotificationData) {
        audioPlayer?.stop(notification)
        stop()
    }

    fun pause(notification: SMTNotificationData) {
        audioPlayer?.pause(notification)
    }

    companion object {
        val actionKey = "AudioAction"
        val maxDurationKey = "AudioMaxDuration"
        val progressRateKey = "AudioProgressRate"
        val releaseAction = 2
        val prepareAction = 0
        val initAction = 1
        val completeAction = 3
        val playAction = 4
        val pauseAction = 5
        val stopAction = 6
        val progressAction = 7
    }
}
