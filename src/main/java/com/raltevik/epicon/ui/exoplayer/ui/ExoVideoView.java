/*
 * Each play call first releases the previous player, then builds a fresh player and track
 * selector, so the view holds at most one player. pausePlayer and resumePlayer only toggle
 * playWhenReady. resumePlayer first seeks once to a position stored through setSeekPosition. A
 * title set through setVideoDetails takes precedence over the media's own name. Most setters
 * forward straight to the controller.
 */
package com.raltevik.epicon.ui.exoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.subtitle.Subtitle;
import com.raltevik.epicon.ui.exoplayer.media.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The video player view of the player screens: a media3 player drawn in a PlayerView, with the
 * app's ExoVideoPlaybackControlView over it as the controller. It plays a MediaInfo (its URI plus
 * the subtitle files among its variants), remembers where to resume, and passes the screen's
 * listeners on to its controller.
 */
@UnstableApi
public class ExoVideoView extends FrameLayout {

    /**
     * The controller reads and changes the selected qualities through this selector.
     */
    public DefaultTrackSelector trackSelector;

    private final PlayerView playerView;
    private final ExoVideoPlaybackControlView controller;
    @Nullable
    private ExoPlayer player;
    @Nullable
    private ExoVideoView exoVideoView;
    private boolean useController = true;
    /**
     * Stays C.TIME_UNSET until setSeekPosition is called; resumePlayer ignores it while it is
     * unset.
     */
    private long seekPosition = C.TIME_UNSET;
    /**
     * Cleared after one resume, so only the first resume after setSeekPosition(..., true) seeks.
     */
    private boolean resumeFromSeekPosition;
    /**
     * Set by setVideoDetails. Once it is non-null, playFromPosition stops putting the media's name
     * in the title.
     */
    @Nullable
    private String title;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerView = new PlayerView(context);
        // PlayerView's built-in controls are turned off, so the app controller is the only one. It
        // is added after the PlayerView so it draws on top of the video.
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new ExoVideoPlaybackControlView(context, attrs, defStyleAttr, attrs);
        // The controller hides and shows the system bars over this view.
        controller.setVideoViewAccessor(() -> this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public ExoPlayer getPlayer() {
        return player;
    }

    @Nullable
    public ExoVideoView getExoVideoView() {
        return exoVideoView;
    }

    public void setExoVideoView(@Nullable ExoVideoView exoVideoView) {
        this.exoVideoView = exoVideoView;
    }

    /**
     * Plays the media from its start.
     */
    public void play(MediaInfo mediaInfo, boolean playWhenReady) {
        playFromPosition(mediaInfo, playWhenReady, 0L);
    }

    /**
     * Plays the media from the given position in milliseconds, replacing what was playing. The
     * variants carry the subtitle files: their URI, with their MIME type as label.
     */
    public void playFromPosition(MediaInfo mediaInfo, boolean playWhenReady, long positionMs) {
        // The track selector is replaced along with the player, so the public trackSelector always
        // belongs to the newest player.
        releasePlayer();
        trackSelector = new DefaultTrackSelector(getContext());
        ExoPlayer newPlayer = new ExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
        List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        List<MediaInfo.MediaVariant> variants = mediaInfo.getVariants();
        // A null variant list, or a variant with a null URI, is skipped rather than causing a
        // failure.
        if (variants != null) {
            for (MediaInfo.MediaVariant variant : variants) {
                if (variant.getUri() != null) {
                    subtitles.add(new MediaItem.SubtitleConfiguration.Builder(variant.getUri())
                            .setMimeType(variant.getLabel())
                            .build());
                }
            }
        }
        MediaItem.Builder item = new MediaItem.Builder().setSubtitleConfigurations(subtitles);
        // With a null URI the item is built without one.
        if (mediaInfo.getUri() != null) {
            item.setUri(mediaInfo.getUri());
        }
        // The controller's quality list reads the video tracks and changes them through the selector.
        DefaultTrackSelector selector = trackSelector;
        newPlayer.addListener(new Player.Listener() {
            @Override
            public void onTracksChanged(Tracks tracks) {
                for (Tracks.Group group : tracks.getGroups()) {
                    // Only video track groups go to the controller; audio and text groups are
                    // ignored here.
                    if (group.getType() == C.TRACK_TYPE_VIDEO) {
                        controller.setTrackSelection(group.getMediaTrackGroup(), selector, null);
                    }
                }
            }
        });
        // Negative positions are clamped, so -500 starts playback at 0.
        newPlayer.setMediaItem(item.build(), Math.max(0L, positionMs));
        newPlayer.prepare();
        newPlayer.setPlayWhenReady(playWhenReady);
        player = newPlayer;
        playerView.setPlayer(newPlayer);
        controller.setPlayer(newPlayer, this);
        // The media's name serves as the title only until setVideoDetails sets one.
        if (mediaInfo.name() != null && title == null) {
            controller.setTitleText(mediaInfo.name());
        }
    }

    /**
     * Keeps where playback stood, to resume there; with done, the next resume seeks to it.
     */
    public void setSeekPosition(long positionMs, boolean done) {
        seekPosition = positionMs;
        resumeFromSeekPosition = done;
    }

    public void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resumePlayer() {
        if (player == null) {
            return;
        }
        // The player seeks only when a position is set and done was true. For example,
        // setSeekPosition(90000, true) followed by a resume seeks to 90 s once, while
        // setSeekPosition(90000, false) just resumes from where the player stands.
        if (resumeFromSeekPosition && seekPosition != C.TIME_UNSET) {
            player.seekTo(seekPosition);
            resumeFromSeekPosition = false;
        }
        player.setPlayWhenReady(true);
    }

    /**
     * Does nothing when there is no player, which lets playFromPosition call it unconditionally.
     */
    public void releasePlayer() {
        if (player != null) {
            // The controller keeps the released player until the next one is handed to it; it
            // is not given null, as it sets the volume of the player it gets.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    public void setResizeMode(@AspectRatioFrameLayout.ResizeMode int resizeMode) {
        playerView.setResizeMode(resizeMode);
    }

    public void setUseController(boolean useController) {
        // While the controller is off it stays hidden, and showController does nothing until it is
        // turned back on.
        this.useController = useController;
        controller.setVisibility(useController ? VISIBLE : GONE);
        if (!useController) {
            controller.hideController();
        }
    }

    public void showController() {
        if (useController) {
            controller.showController();
        }
    }

    /**
     * A touch on the video brings back the hidden controls, unless they are locked away
     * (setUseController(false)); the touch goes on to the screen's pinch detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN shows the controls, so this happens once per gesture; super still
        // receives every event.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            showController();
        }
        return super.onTouchEvent(event);
    }

    public void setPortrait(boolean portrait) {
        controller.setPortrait(portrait);
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        controller.setSubtitles(subtitles);
    }

    public void setButtonListener(ExoVideoPlaybackControlView.ButtonClickListener listener) {
        controller.setButtonListener(listener);
    }

    public void setContentClickListener(ExoVideoPlaybackControlView.ContentClickListener listener) {
        controller.setContentClickListener(listener);
    }

    /**
     * What is playing: the controller gets its title and the details it reports play tracking and
     * related titles with (id, type, name, resume point, rating, catalogue); session and intro
     * times belong to the screen.
     */
    public void setVideoDetails(Content content, String title, int contentId, String userId, String sessionId,
                                String videoType, String displayTitle, double userDuration, int episodeIndex,
                                String errorMessage, String coverUrl, boolean subtitleEnabled, Object ageLimit,
                                Object ageDescription, String catalogSlug, int introStart, int introEnd,
                                boolean isLastItem) {
        // A null title is allowed, and it lets playFromPosition show the media's name again.
        this.title = title;
        if (title != null) {
            controller.setTitleText(title);
        }
        // Null age values become empty strings before they reach the controller. The language and
        // the free/premium flag come from content and are null when content is null.
        controller.bindContent(content, title, contentId, null, null, videoType, displayTitle, userDuration, 0, coverUrl,
                content == null ? null : content.getLanguage(), subtitleEnabled, ageLimit == null ? "" : ageLimit.toString(),
                ageDescription == null ? "" : ageDescription.toString(), catalogSlug, 0, episodeIndex,
                content == null ? null : content.getFree_premium());
    }
}
