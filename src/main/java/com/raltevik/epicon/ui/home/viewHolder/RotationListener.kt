/*
 * Runs when the spinner wheel's rotation animation ends. It reads the badge's final angle, maps it
 * to one of twelve genres through SpinnerViewHolder.segmentForRotation, logs both values, and
 * reports the genre, tray position and angle through onSpinnerStopped.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.raltevik.epicon.databinding.TraySpinnerBinding
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.logs.LogWriter

class RotationListener(private val binding: TraySpinnerBinding, private val spinner: SpinnerViewHolder, private val listener: HomeItemClickListener, private val position: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The angle is read from the view, not the animator, so it holds the starting rotation
        // plus the spin that was added.
        val finalRotation = binding.badgeIcon.rotation
        LogWriter.log(spinner.getTag(), "finalRotation: $finalRotation")

        val segment = spinner.segmentForRotation(finalRotation)

        // Segments 0 to 11 each have a genre. Any other index falls back to drama, including the
        // 12 that segmentForRotation returns for angles from 345 degrees up.
        val genre = when (segment) {
            0 -> "drama"
            1 -> "mythology"
            2 -> "adventure"
            3 -> "fiction"
            4 -> "mystery"
            5 -> "music"
            6 -> "sports"
            7 -> "history"
            8 -> "food"
            9 -> "crime"
            10 -> "action"
            11 -> "comedy"
            else -> "drama"
        }
        LogWriter.log(spinner.getTag(), "finalRotation: $genre")
        listener.onSpinnerStopped(genre, position, finalRotation)
    }
}
