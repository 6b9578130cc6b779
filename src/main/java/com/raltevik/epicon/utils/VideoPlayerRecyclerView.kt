package com.raltevik.epicon.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.model.content.Content
import kotlin.math.abs

/**
 * A horizontal tray of trailer cards (item_video_trailer) that plays the trailer of the card nearest
 * the middle, muted, inside that card's media_container, once scrolling stops. The card's banner
 * (ivBannerImage) shows until the video is ready and again when it ends; its progressBar shows while
 * buffering and its volume_control toggles the sound. setMediaObjects gives the items (their
 * limelight_promourl is played); the owner pauses or releases the player with pausePlayer and
 * releasePlayer.
 */
@OptIn(UnstableApi::class)
class VideoPlayerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var mediaObjects: List<Content> = emptyList()
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var playPosition = NO_POSITION
    private var playingCard: View? = null
    private var muted = true

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) playVideo()
            }
        })
    }

    fun setMediaObjects(mediaObjects: List<Content>?) {
        this.mediaObjects = mediaObjects ?: emptyList()
        playPosition = NO_POSITION
        post { playVideo() }
    }

    fun pausePlayer() {
        player?.playWhenReady = false
    }

    fun releasePlayer() {
        stopCurrent()
        player?.release()
        player = null
        playerView = null
        playPosition = NO_POSITION
    }

    /** Plays the trailer of the card whose centre is nearest the middle of the tray. */
    private fun playVideo() {
        val middle = width / 2f
        var target: View? = null
        var best = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val distance = abs((child.left + child.right) / 2f - middle)
            if (distance < best) {
                best = distance
                target = child
            }
        }
        val child = target ?: return
        val position = getChildAdapterPosition(child)
        if (position == NO_POSITION || position >= mediaObjects.size) return
        if (position == playPosition && child === playingCard) {
            player?.playWhenReady = true
            return
        }
        stopCurrent()
        val url = mediaObjects[position].limelight_promourl?.takeIf { it.isNotBlank() } ?: return
        val container = child.findViewById<FrameLayout>(R.id.media_container) ?: return

        val exoPlayer = player ?: ExoPlayer.Builder(context).build().also { created ->
            created.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    val card = playingCard ?: return
                    when (playbackState) {
                        Player.STATE_BUFFERING -> card.progressBar()?.visibility = View.VISIBLE
                        Player.STATE_READY -> {
                            card.progressBar()?.visibility = View.GONE
                            card.bannerImage()?.visibility = View.GONE
                        }
                        Player.STATE_ENDED -> stopCurrent()
                        else -> {}
                    }
                }
            })
            player = created
        }
        val view = playerView ?: PlayerView(context).also {
            it.useController = false
            it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            playerView = it
        }
        view.player = exoPlayer
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        playPosition = position
        playingCard = child
        exoPlayer.volume = if (muted) 0f else 1f
        showVolume(child)
        child.volumeControl()?.setOnClickListener {
            muted = !muted
            player?.volume = if (muted) 0f else 1f
            showVolume(child)
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /** Stops playback and gives the playing card its banner back. */
    private fun stopCurrent() {
        player?.stop()
        playerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        playingCard?.let { card ->
            card.bannerImage()?.visibility = View.VISIBLE
            card.progressBar()?.visibility = View.GONE
        }
        playingCard = null
        playPosition = NO_POSITION
    }

    private fun showVolume(card: View) {
        card.volumeControl()?.setImageResource(if (muted) R.drawable.ic_mute_1 else R.drawable.ic_unmute)
    }

    private fun View.bannerImage(): ImageView? = findViewById(R.id.ivBannerImage)

    private fun View.volumeControl(): ImageView? = findViewById(R.id.volume_control)

    private fun View.progressBar(): ProgressBar? = findViewById(R.id.progressBar)
}
