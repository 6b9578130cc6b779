/*
 * Drives a FrameLayout-based playback controller for a Media3 Player. It inflates a control
 * layout, routes the buttons, the time bar and the gesture root to one shared ComponentListener,
 * and copies player state into those views. Player callbacks feed the update methods.
 * refreshAllViews and the per-widget update methods it calls return early unless the view is both
 * visible and attached, and updateProgress re-posts itself to keep the position ticking.
 * Visibility follows showController, hideController and a hide deadline (hideAtMs) that outlives
 * detachment and is re-armed on attach. Content data from bindContent and the source string from
 * setActivityControllerVisibility decide which controls and dialogs appear and what play tracking
 * sends.
 */
package com.raltevik.epicon.ui.exoplayer.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.RepeatModeUtil;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.TimeBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.data.apiservice.EpicApiService;
import com.raltevik.epicon.data.local.AppPreferences;
import com.raltevik.epicon.data.retrofit.RetrofitClient;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.content.Season;
import com.raltevik.epicon.model.related.RelatedResponse;
import com.raltevik.epicon.model.subtitle.Subtitle;
import com.raltevik.epicon.ui.exoplayer.extension.QualitySpeedAdapter;
import com.raltevik.epicon.ui.exoplayer.gesture.GestureListener;
import com.raltevik.epicon.ui.exoplayer.gesture.GestureTouchListener;
import com.raltevik.epicon.ui.exoplayer.media.MediaInfo;
import com.raltevik.epicon.ui.exoplayer.orientation.OrientationManager;
import com.raltevik.epicon.ui.exoplayer.util.DeviceUtil;
import com.raltevik.epicon.ui.home.adapter.PlaybackSpeedAdapter;
import com.raltevik.epicon.ui.home.adapter.SubtitlesAdapter;
import com.raltevik.epicon.ui.premium.fragment.PremiumFragment;
import com.raltevik.epicon.utils.MyApplication;
import com.raltevik.epicon.utils.constant.ConstantFunctions;
import com.raltevik.epicon.utils.extensions.AnyExtensionKt;
import com.raltevik.epicon.utils.googleEvents.EventCategory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@UnstableApi
public class ExoVideoPlaybackControlView extends FrameLayout {
    /**
     * Shared by every instance because it is static: 0 means muted and 1 means unmuted. The mute
     * button writes it, and setPlayer reads it so a newly attached player starts muted when the
     * last toggle muted.
     */
    public static int muteState = 1;
    /**
     * Threshold in milliseconds used by seekToPreviousWindow. At 2500 ms with a previous window it
     * jumps back one window; at 4000 ms it restarts the current window at 0.
     */
    private static final long MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000;

    /**
     * Retrofit service used for the two network calls made here, play tracking and related-content
     * loading. Both are enqueued asynchronously.
     */
    private EpicApiService apiService = RetrofitClient.INSTANCE.getApiService();
    private int episodeIndex;
    private String relatedContentId;
    /**
     * Set by bindContent. Sent as content_id in play tracking and passed as the first argument of
     * the related-content request.
     */
    private int contentId;
    /**
     * Supplied through setTrackSelection and used only by selectQuality. Subtitle switching goes
     * through videoView.trackSelector instead, so the two may be different objects.
     */
    public DefaultTrackSelector trackSelector;
    private final String speedValueKey = "stateSpeedValue";
    private final String speedLabelKey = "stateSpeedLabel";
    private float playbackSpeed = 1.0f;
    private String speedLabel = "1.0X";
    private int defaultSpeedIndex = 0;
    private int speedIndex = 1;
    /**
     * Cursor into resizeModes that the resize button advances. The mode applied is the index
     * before the increment, so index 4 applies mode 4 and then wraps to 0.
     */
    int resizeModeIndex = 0;
    /**
     * True by default and changed only by setPortrait. It decides whether showController shows the
     * system UI (portrait only) and whether hideController hides it (landscape only). It also
     * decides whether back finishes the activity, and whether bindContent may show the subtitle
     * button (landscape only).
     */
    private boolean isPortrait = true;
    private double durationSeconds = 0;
    private String contentSubtitle;
    private String contentGenre;
    private String contentName;
    private String contentTitle;
    private String contentType;
    private String contentLanguage;
    private String contentPoster;
    /**
     * Starts as "portrait" and is replaced by setActivityControllerVisibility. Most checks compare
     * it ignoring case, but the play and pause branches compare against "comingsoon" with case.
     */
    private String controllerSource = "portrait";
    private ArrayList<String> subtitleLanguages = new ArrayList<>();
    /**
     * Replaced wholesale when loadRelatedContent gets a successful non-empty answer. The
     * more-like-this button then hands it to showMoreLikeThisDialog.
     */
    private ArrayList<Content> relatedContents = new ArrayList<>();
    /**
     * Index into subtitleList of the chosen subtitle, where -1 means none has been chosen yet. On
     * the first dialog opening it is set to the last entry whose language equals "english"
     * ignoring case, and stays -1 if there is none.
     */
    private Integer selectedSubtitleIndex = -1;
    private int contentDurationOffset;
    private int contentRating;
    /**
     * Recomputed from the HLS playlist in onTimelineChanged. While true, updateProgress writes no
     * position or duration text, the time bars get no position, and updateNavigation disables both
     * bars.
     */
    private boolean isLiveStream;
    private ExoVideoView videoView;
    private ButtonClickListener buttonListener;
    private ContentClickListener contentClickListener;
    private QualitySpeedAdapter.OnIndexSelectedListener visibilityCallback;
    private VideoViewAccessor videoViewAccessor;
    private Activity activity;

    private ScaleGestureDetector scaleDetector;
    private GestureTouchListener gestureListener;
    /**
     * Counts progress ticks in which the rounded playback second changed while no scrub was
     * active. For example, 4400 ms rounds to 4 and a later 4600 ms rounds to 5, which adds one.
     */
    private long playTrackingCount = 0;
    private long lastProgressSecond = 0;
    /**
     * Two scrub flags. isScrubbingPosition blocks positionView updates during a drag so that
     * onScrubMove's text is not overwritten. isScrubbing pauses the play-tick count and is cleared
     * only when a scrub ends uncanceled with a player set.
     */
    private boolean isScrubbing = false;
    private boolean isScrubbingPosition;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. It gates every view refresh and
     * decides whether resetHideTimer posts the hide runnable or only records the deadline.
     */
    private boolean isAttached;
    /**
     * isSingleWindow is true only when showMultiWindowTimeBar is on and the timeline passes
     * isSingleWindowTimeline. The time bar then spans all windows laid end to end instead of the
     * current one.
     */
    private boolean isSingleWindow;
    private boolean showMultiWindowTimeBar;

    private View backButton;
    private TextView nextEpisodeView;
    private TextView allEpisodesView;
    private TextView moreLikeThisView;
    private TextView qualitySpeedView;
    private TextView videoNameView, videoNameLandscapeView;
    private View lockView, landscapeLockView;
    private AppCompatImageView videoViewButton;
    private TextView errorTextView;
    private LinearLayout rightControls, leftControls;
    private RelativeLayout controlsContainer, seekbarContainer, topContainer, subtitleContainer, rightBar, leftBar;
    private RelativeLayout speedView;
    private final ImageView rewindButton, forwardButton;
    private TextView timeLabel;
    private TextView timeTextView, durationTextView;
    private TextView durationView, positionView, divideView;
    private TextView qualityButton, fullscreenAlt;
    private TextView speedTextSecondary;
    private TextView contentTitleView;
    private TextView resizeButton;
    private TextView brightnessOverlay;
    private View prevButtonBottom, nextButtonBottom;
    private View playButton, pauseButton;
    private View previousButton, nextButton;
    private View fullscreenButton, rootView, unusedView;
    private View lockButton, unlockButton, muteButton;
    private View playbackViewA, playbackViewB, qualityViewA, qualityViewB;
    private ImageView repeatButton;
    private View shuffleButton;
    private LinearLayout progressContainer;
    private TimeBar timeBar;
    private TimeBar secondaryTimeBar;
    private ProgressBar volumeSlider, brightnessSlider, loadingBar;
    private ImageView volumeIcon, brightnessIcon;
    ObjectAnimator volumeAnimator;

    private TextView titleView, genresView, ratingView;
    private ConstraintLayout ratingsLayout;
    private AppCompatImageView subtitleButton;
    private OrientationManager orientationHelper;

    private List<Subtitle> subtitleList;
    private TrackGroup trackGroup;
    QualitySpeedAdapter.OnFormatSelectedListener trackFilter;
    private String sourceName;
    private Player player;

    /**
     * The length of this array bounds the resize cycle. The constructor loop leaves resizeMode on
     * the last name, and each resize click stores the name of the applied index.
     */
    final String[] resizeModes = {"RESIZE_MODE_FIT", "RESIZE_MODE_FIXED_WIDTH", "RESIZE_MODE_FIXED_HEIGHT", "RESIZE_MODE_FILL", "RESIZE_MODE_ZOOM"};
    String resizeMode;
    /**
     * Runs updateProgress, which removes and re-posts this same runnable. Only one progress tick
     * is pending at a time, and removing it stops the loop.
     */
    @SuppressLint("NewApi")
    private final Runnable hideProgressRunnable = () -> updateProgress();
    /**
     * Posted by resetHideTimer and onAttachedToWindow. It is cancelled when a scrub starts, on
     * idle or buffering, on detach and inside hideController itself.
     */
    private final Runnable hideControllerRunnable = this::hideController;

    private int repeatToggleMode = 1;
    private int controllerDisplayMsgs = 15;
    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    /**
     * Both step sizes are in milliseconds even though the names say seconds: 10000 is ten seconds.
     * A value of zero or less disables the matching seek and its button.
     */
    private int backSeconds = 10000;
    private int forwardSeconds = 10000;
    /**
     * Auto-hide delay after the last interaction. Zero or less stores C.TIME_UNSET in hideAtMs, so
     * the controls stay up until hidden explicitly.
     */
    private int controllerShowTimeoutMs = 3500;
    /**
     * Starts at 0, which equals RepeatModeUtil.REPEAT_TOGGLE_MODE_NONE, so the repeat button stays
     * hidden unless attributes or setRepeatToggleModes enable modes.
     */
    private int repeatToggleModes = 0;
    private boolean showShuffleButton = false;
    /**
     * Uptime deadline in milliseconds for auto-hide, or C.TIME_UNSET when none is pending. It
     * starts at 0, not C.TIME_UNSET, so an attach before any show or hide sees a past deadline and
     * hides the controller at once.
     */
    private long hideAtMs;

    /**
     * Scratch builder and formatter shared by every Util.getStringForTime call here. Each call
     * reuses the builder, so a returned string must be used before the next call.
     */
    private final StringBuilder timeBuilder;
    private final Formatter timeFormatter;
    /**
     * Reused scratch objects that every getWindow or getPeriod call overwrites. Copy any field you
     * need before the next timeline query.
     */
    private final Timeline.Period period;
    private final Timeline.Window window;
    /**
     * Ad markers for the time bar. They grow by doubling while updateProgress collects timeline ad
     * groups, and their length can exceed the live count passed to setAdGroupTimesMs.
     */
    private long[] adGroupTimesMs;
    private boolean[] adGroupPlayed;
    /**
     * Extra markers appended after the timeline's own groups on each progress update. They start
     * empty, so they add nothing unless filled.
     */
    private long[] extraAdGroupTimesMs;
    private boolean[] extraAdGroupPlayed;
    /**
     * One instance serves as the click listener, the scrub listener and the Player.Listener.
     * setPlayer moves it from the old player to the new one.
     */
    private final ComponentListener componentListener;
    private final Drawable repeatOffIcon;
    private final Drawable repeatOneIcon;
    private final Drawable repeatAllIcon;
    private final String repeatOffDescription;
    private final String repeatOneDescription;
    private final String repeatAllDescription;

    public ExoVideoPlaybackControlView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            AttributeSet playbackAttrs) {
        // playbackAttrs is read separately from attrs. When it is null, every field keeps its
        // initializer and gestures are enabled.
        super(context, attrs, defStyleAttr);
        int controllerLayoutId = R.layout.new_exo_video_playback_control_view;
        boolean enableGesture;
        if (playbackAttrs != null) {
            TypedArray a =
                    context.getTheme()
                            .obtainStyledAttributes(playbackAttrs, R.styleable.ExoVideoPlaybackControlView, 0, 0);
            // Each attribute read falls back to the field's current value, so an attribute that is
            // not set keeps the default declared above.
            try {
                backSeconds = a.getInt(6, backSeconds);
                forwardSeconds = a.getInt(4, forwardSeconds);
                controllerShowTimeoutMs = a.getInt(8, controllerShowTimeoutMs);
                controllerLayoutId = a.getResourceId(2, R.layout.new_exo_video_playback_control_view);
                repeatToggleModes = readRepeatToggleModes(a, repeatToggleModes);
                showShuffleButton = a.getBoolean(7, showShuffleButton);
                controllerDisplayMsgs = a.getInt(1, 15);
                a.getResourceId(0, 0);
                enableGesture = a.getBoolean(3, true);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                a.recycle();
            }
        } else {
            enableGesture = true;
        }
        // Only the last assignment survives the loop, so resizeMode ends as "RESIZE_MODE_ZOOM".
        for (int i = 0; i < resizeModes.length; i++) {
            resizeMode = resizeModes[i];
        }

        //initializing Timeline References
        period = new Timeline.Period();
        // The timeline scratch objects, time formatting and listener are created before inflation
        // because the listeners wired below and any later update use them.
        window = new Timeline.Window();
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        adGroupTimesMs = new long[0];
        adGroupPlayed = new boolean[0];
        extraAdGroupTimesMs = new long[0];
        extraAdGroupPlayed = new boolean[0];
        componentListener = new ComponentListener();
        // Inflation has to happen before every findViewById below. The layout id can come from the
        // attributes, so any view may be absent, which is why most lookups are null-checked.
        LayoutInflater.from(context).inflate(controllerLayoutId, /* root= */ this);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // Each construction resets the stored positions. SPEED_POSITION 4 matches
        // onSpeedSelected's case 4, which is normal 1.0x speed.
        AppPreferences appPreferences = new AppPreferences(MyApplication.getContext());
        appPreferences.putInt2("POSITION", 0);
        appPreferences.putInt2("SPEED_POSITION", 4);
        this.volumeSlider = findViewById(R.id.pb_volume_slider);
        this.brightnessSlider = findViewById(R.id.pb_brightness_slider);
        this.volumeIcon = findViewById(R.id.volIcon);
        this.brightnessIcon = findViewById(R.id.brightnessIcon);
        // Built here with a 2000 ms eased run to progress 100 on the volume slider, but not
        // started.
        volumeAnimator = ObjectAnimator.ofInt(volumeSlider, "progress", 100);
        volumeAnimator.setDuration(2000);
        volumeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        Typeface.createFromAsset(getContext().getAssets(), "fonts/quicksand_medium.ttf");

        qualitySpeedView = findViewById(R.id.video_quality_speed);
        allEpisodesView = findViewById(R.id.tv_all_episodes);
        nextEpisodeView = findViewById(R.id.tv_next_episode);
        moreLikeThisView = findViewById(R.id.tv_more_like_this);
        speedView = findViewById(R.id.speed_view);
        seekbarContainer = findViewById(R.id.rlseekbarcontainer);
        durationView = findViewById(R.id.exo_player_duration);
        positionView = findViewById(R.id.exo_player_position);
        divideView = findViewById(R.id.exo_divide);
        timeBar = findViewById(R.id.exo_player_progress);
        progressContainer = findViewById(R.id.ll_exo_player_progress);
        // Registering the listener on the time bar is what makes onScrubStart, onScrubMove and
        // onScrubStop fire.
        if (timeBar != null) {
            timeBar.addListener(componentListener);
        }
        playButton = findViewById(R.id.iv_play);
        if (playButton != null) {
            playButton.setOnClickListener(componentListener);
        }
        pauseButton = findViewById(R.id.btn_play_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(componentListener);
        }
        rewindButton = findViewById(R.id.iv_backward);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(componentListener);
        }
        forwardButton = findViewById(R.id.iv_forward);
        if (forwardButton != null) {
            forwardButton.setOnClickListener(componentListener);
        }
        Resources resources = context.getResources();
        repeatOffIcon = resources.getDrawable(R.drawable.exo_legacy_controls_repeat_off);
        repeatOneIcon = resources.getDrawable(R.drawable.exo_legacy_controls_repeat_one);
        repeatAllIcon = resources.getDrawable(R.drawable.exo_legacy_controls_repeat_all);
        repeatOffDescription = resources.getString(R.string.exo_controls_repeat_off_description);
        repeatOneDescription = resources.getString(R.string.exo_controls_repeat_one_description);
        repeatAllDescription = resources.getString(R.string.exo_controls_repeat_all_description);

        fullscreenButton = findViewById(R.id.iv_fullscreen_video);
        fullscreenAlt = findViewById(R.id.exo_fullscreen_alt);
        rightControls = findViewById(R.id.exo_right_controls);
        leftControls = findViewById(R.id.exo_left_controls);

        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(componentListener);
        }

        rootView = findViewById(R.id.root);
        videoNameView = findViewById(R.id.exo_player_video_name);
        if (videoNameView != null) {
            videoNameView.setOnClickListener(componentListener);
        }
        videoNameLandscapeView = findViewById(R.id.exo_player_video_name_landscape);
        if (videoNameLandscapeView != null) {
            videoNameLandscapeView.setOnClickListener(componentListener);
        }

        backButton = findViewById(R.id.iv_video_back);
        if (backButton != null) {
            backButton.setOnClickListener(componentListener);
        }
        // Gesture handling needs the root view because setupVideoGesture installs its touch and
        // click listeners there.
        if (rootView != null) {
            setupVideoGesture(enableGesture);
        }

        if (qualitySpeedView != null) {
            qualitySpeedView.setOnClickListener(componentListener);
        }
        if (nextEpisodeView != null) {
            nextEpisodeView.setOnClickListener(componentListener);
        }
        if (moreLikeThisView != null) {
            moreLikeThisView.setOnClickListener(componentListener);
        }
        if (speedView != null) {
            speedView.setOnClickListener(componentListener);
        }
        if (allEpisodesView != null) {
            allEpisodesView.setOnClickListener(componentListener);
        }

        titleView = findViewById(R.id.tv_display_title);
        genresView = findViewById(R.id.tv_genres);
        ratingView = findViewById(R.id.tv_ua_certify);
        ratingsLayout = findViewById(R.id.cl_ratings);
        subtitleButton = findViewById(R.id.exo_player_current_subtitle);
        if (subtitleButton != null) {
            subtitleButton.setOnClickListener(componentListener);
        }
        loadingBar = findViewById(R.id.exo_player_loading);
        muteButton = findViewById(R.id.exo_player_mute);
        if (muteButton != null) {
            muteButton.setOnClickListener(componentListener);
        }

        // Gets onOrientationChanged as its callback. onAttachedToWindow enables or disables it
        // based on controllerSource, and onDetachedFromWindow disables it.
        orientationHelper = new OrientationManager(getContext(), this::onOrientationChanged);
        // isAttached is still false here, so the refresh inside makeVisible returns early. Real
        // values appear after onAttachedToWindow refreshes the views.
        hideOverlays();
        makeVisible();
    }

    /**
     * Refreshes every widget from the player. Every call to updateProgress in this class sits
     * behind the same API 26 check, so below API 26 the position, duration and time bar are never
     * refreshed and no progress tick runs.
     */
    private void refreshAllViews() {
        updatePlayPause();
        updateNavigation();
        updateRepeatButton();
        updateShuffleButton();
        if (Build.VERSION.SDK_INT >= 26)
            updateProgress();

    }

    /**
     * Derives which navigation controls are usable from the current window. Example: a seekable
     * VOD window with no playlist neighbours enables previous (it is seekable), disables next (not
     * dynamic, no next index), and enables forward and rewind while both steps are positive.
     */
    private void updateNavigation() {
        if (!isControllerVisible() || !isAttached) {
            return;
        }
        Timeline currentTimeline = player != null ? player.getCurrentTimeline() : null;
        boolean haveNonEmptyTimeline = currentTimeline != null && !currentTimeline.isEmpty();
        boolean isSeekable = false;
        boolean enablePrevious = false;
        boolean enableNext = false;
        // While an ad plays, or with no player or an empty timeline, everything stays false and
        // every control below is disabled.
        if (haveNonEmptyTimeline && !player.isPlayingAd()) {
            currentTimeline.getWindow(player.getCurrentWindowIndex(), window);
            isSeekable = window.isSeekable;
            enablePrevious = isSeekable || !window.isDynamic || player.getPreviousWindowIndex() != C.INDEX_UNSET;
            enableNext = window.isDynamic || player.getNextWindowIndex() != C.INDEX_UNSET;
        }
        setButtonEnabled(enablePrevious, previousButton);
        setButtonEnabled(enableNext, nextButton);
        // Forward and rewind are left alone when contentType is null or "live", so their earlier
        // state, including bindContent's GONE for live, stays as it is.
        if (contentType != null && !contentType.equals("live")) {
            setButtonEnabled(forwardSeconds > 0 && isSeekable, forwardButton);
            setButtonEnabled(backSeconds > 0 && isSeekable, rewindButton);
        }

        if (timeBar != null) {
            timeBar.setEnabled(isSeekable && !isLiveStream);
        }
        if (secondaryTimeBar != null) {
            secondaryTimeBar.setEnabled(isSeekable && !isLiveStream);
        }
    }

    /**
     * playWhenReady alone decides which of the play and pause pair shows, so a player that is
     * buffering with playWhenReady true already shows pause.
     */
    private void updatePlayPause() {
        if (!isControllerVisible() || !isAttached) {
            return;
        }
        boolean requestPlayPauseFocus = false;
        // When this is true and a title is bound, each call logs both a play and a pause analytics
        // event with the current position.
        boolean shouldShowPauseButton = player != null && player.getPlayWhenReady();

        if (playButton != null) {
            // The focus flags record that a button about to disappear holds focus. For example, if
            // play is focused when playback starts, play hides and requestControlFocus moves focus
            // to pause.
            requestPlayPauseFocus |= shouldShowPauseButton && playButton.isFocused();
            if (shouldShowPauseButton && AnyExtensionKt.notNullBoolean(contentTitle)) {
                ConstantFunctions.trackVideoViewsEvent(MyApplication.getContext(), EventCategory.VIDEO_PLAY.getCategory(), contentTitle, String.valueOf(player.getCurrentPosition()));
            }
            // With no contentType yet, this call only borrows the last type from PremiumFragment
            // and leaves visibility untouched. The next call applies it, and "live" never toggles
            // these buttons.
            if (contentType == null) {
                contentType = PremiumFragment.Companion.getLastContentType();
            } else if (contentType != null && !contentType.equals("live")) {
                playButton.setVisibility(shouldShowPauseButton ? View.GONE : View.VISIBLE);
            }
        }
        if (pauseButton != null) {
            requestPlayPauseFocus |= !shouldShowPauseButton && pauseButton.isFocused();
            if (shouldShowPauseButton && AnyExtensionKt.notNullBoolean(contentTitle)) {
                ConstantFunctions.trackVideoViewsEvent(MyApplication.getContext(), EventCategory.VIDEO_PAUSE.getCategory(), contentTitle, String.valueOf(player.getCurrentPosition()));
            }
            if (contentType == null) {
                contentType = PremiumFragment.Companion.getLastContentType();
            } else if (contentType != null && !contentType.equals("live")) {
                pauseButton.setVisibility(shouldShowPauseButton ? View.VISIBLE : View.GONE);
            }

        }
        if (prevButtonBottom != null) {
            requestPlayPauseFocus |= shouldShowPauseButton && prevButtonBottom.isFocused();
            prevButtonBottom.setVisibility(shouldShowPauseButton ? GONE : VISIBLE);
        }
        if (nextButtonBottom != null) {
            requestPlayPauseFocus |= !shouldShowPauseButton && nextButtonBottom.isFocused();
            nextButtonBottom.setVisibility(shouldShowPauseButton ? VISIBLE : GONE);
        }
        if (requestPlayPauseFocus) {
            requestControlFocus();
        }
    }

    /**
     * Computes position, buffered position and duration for the text views and the time bars,
     * gathers ad markers, then schedules its own next run. In single-window mode, every window of
     * the timeline is concatenated. Otherwise the duration is rebuilt from the current window
     * alone and overrides the value read from player.getDuration().
     */
    private void updateProgress() {
        if (!isControllerVisible() || !isAttached) {
            return;
        }
        long position = player == null ? 0 : player.getCurrentPosition();
        long duration = 0;
        if (player != null) {
            duration = player.getDuration();
        }
        long bufferedPosition = 0;

        if (player != null) {
            double seconds = player.getCurrentPosition() / 1000.0;

            // Counts at most one tick per change of the rounded second. Rounding, not truncation,
            // is used, so 1499 ms counts as second 1 and 1500 ms as second 2.
            if (lastProgressSecond != Math.round(seconds) && !isScrubbing) {
                playTrackingCount++;
                Log.d("playtracking", "" + playTrackingCount);
            }

            lastProgressSecond = Math.round(seconds);

            if (seconds >= 120 && controllerSource != null) {
                if (controllerSource.equalsIgnoreCase("downloads")) {
                }
            }
            // Each tick with a bound title sends a progress analytics event carrying the position
            // and the duration read from the player before the timeline rebuild.
            if (AnyExtensionKt.notNullBoolean(contentTitle)) {
                ConstantFunctions.trackVideoProgressEvent(MyApplication.getContext(), EventCategory.VIDEO_PLAY.getCategory(),
                        contentTitle, String.valueOf(player.getCurrentPosition()), String.valueOf(duration));
            }
        }
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            long windowTimeUs = 0;
            long currentWindowOffsetUs = 0;
            int adGroupCount = 0;
            // Example in single-window mode with windows of 60 s and 90 s, current index 1: the
            // offset becomes 60 s, the duration 150000 ms, and the position is the player position
            // plus 60000.
            if (!timeline.isEmpty()) {
                int currentWindowIndex = player.getCurrentWindowIndex();
                // When the bar does not span all windows, the loop covers only the current window,
                // so the offset stays 0.
                int firstWindowIndex = isSingleWindow ? 0 : currentWindowIndex;
                int lastWindowIndex = isSingleWindow ? timeline.getWindowCount() - 1 : currentWindowIndex;
                for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                    if (i == currentWindowIndex) {
                        currentWindowOffsetUs = windowTimeUs;
                    }
                    timeline.getWindow(i, window);
                    // A window of unknown length ends the sum. In current-window mode this leaves
                    // the duration at 0. Single-window mode cannot reach it, because
                    // isSingleWindowTimeline rejects such timelines.
                    if (window.durationUs == C.TIME_UNSET) {
                        Assertions.checkState(!isSingleWindow);
                        break;
                    }
                    // A window may contain several periods, and each can carry its own ad groups.
                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period);
                        int periodAdGroupCount = period.getAdGroupCount();
                        for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
                            long adGroupTimeInPeriodUs = period.getAdGroupTimeUs(adGroupIndex);
                            // A post-roll marker is placed at the end of its period. It is skipped
                            // when the period's own length is unknown.
                            if (adGroupTimeInPeriodUs == C.TIME_END_OF_SOURCE) {
                                adGroupTimeInPeriodUs = period.durationUs;
                                if (adGroupTimeInPeriodUs == C.TIME_UNSET) {
                                    continue;
                                }
                            }
                            long adGroupTimeInWindowUs = adGroupTimeInPeriodUs + period.getPositionInWindowUs();
                            // Markers outside the window, such as a negative offset or one past
                            // the window's end, are dropped.
                            if (adGroupTimeInWindowUs >= 0 && adGroupTimeInWindowUs <= window.durationUs) {
                                // Grows the arrays by doubling only when full: the capacity goes
                                // 0, 1, 2, 4 as markers arrive.
                                if (adGroupCount == adGroupTimesMs.length) {
                                    int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                    adGroupPlayed = Arrays.copyOf(adGroupPlayed, newLength);
                                }
                                // Marker time counts from the start of the whole bar, so in
                                // multi-window mode it includes the lengths of earlier windows.
                                adGroupTimesMs[adGroupCount] = C.usToMs(windowTimeUs + adGroupTimeInWindowUs);
                                adGroupPlayed[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                                adGroupCount++;
                            }
                        }
                    }
                    windowTimeUs += window.durationUs;
                }
            }
            // Example: one window whose durationUs is 125000000 gives 125000 ms, which replaces
            // the value read from player.getDuration().
            duration = C.usToMs(windowTimeUs);
            long currentWindowOffset = C.usToMs(currentWindowOffsetUs);
            // During an ad, the bar shows the content position, and the buffered position equals
            // it so no buffer bar runs ahead.
            if (player.isPlayingAd()) {
                position = currentWindowOffset + player.getContentPosition();
                bufferedPosition = position;
            } else {
                position = player.getCurrentPosition() + currentWindowOffset;
                bufferedPosition = currentWindowOffset + player.getBufferedPosition();
            }
            // The arrays are enlarged to the exact total before copying, so appending the extra
            // markers always fits after the counted ones.
            if (timeBar != null) {
                int extraAdGroupCount = extraAdGroupTimesMs.length;
                int totalAdGroupCount = adGroupCount + extraAdGroupCount;
                if (totalAdGroupCount > adGroupTimesMs.length) {
                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, totalAdGroupCount);
                    adGroupPlayed = Arrays.copyOf(adGroupPlayed, totalAdGroupCount);
                }
                System.arraycopy(extraAdGroupTimesMs, 0, adGroupTimesMs, adGroupCount, extraAdGroupCount);
                System.arraycopy(extraAdGroupPlayed, 0, adGroupPlayed, adGroupCount, extraAdGroupCount);
                timeBar.setAdGroupTimesMs(adGroupTimesMs, adGroupPlayed, totalAdGroupCount);
            }
        }
        // While live, the labels and bars keep their last values because every write below is
        // skipped.
        if (durationView != null && !isLiveStream) {
            durationView.setText(Util.getStringForTime(timeBuilder, timeFormatter, duration));
        }
        if (timeLabel != null && !isLiveStream) {
            String progress = Util.getStringForTime(timeBuilder, timeFormatter, position);
            String duration1 = Util.getStringForTime(timeBuilder, timeFormatter, duration);
            timeLabel.setText(progress + "/" + duration1);
        }
        if (positionView != null && !isScrubbingPosition && !isLiveStream) {
            positionView.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }
        if (timeBar != null && !isLiveStream) {
            timeBar.setPosition(position);
            timeBar.setBufferedPosition(bufferedPosition);
            timeBar.setDuration(duration);
        }
        if (secondaryTimeBar != null && !isLiveStream) {
            secondaryTimeBar.setPosition(position);
            secondaryTimeBar.setBufferedPosition(bufferedPosition);
            secondaryTimeBar.setDuration(duration);
        }
        // Clearing any pending tick first keeps a single tick in flight, however many events call
        // this method.
        removeCallbacks(hideProgressRunnable);
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // No tick is scheduled when idle, when ended or without a player. Paused or buffering
        // playback ticks every second.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            boolean playWhenReady = player.getPlayWhenReady();
            long updateIntervalMs = 1000;
            if (playWhenReady && playbackState == Player.STATE_READY) {
                float playbackSpeed = player.getPlaybackParameters().speed;
                if (playbackSpeed <= 0.1f) {
                    updateIntervalMs = 1000;
                } else if (playbackSpeed <= 5f) {
                    // The tick period in media time is the second divided by the rounded inverse
                    // of the speed. At 0.25x, round(4) gives 250 ms of media. At 2x, round(0.5)
                    // gives 1, so the period is 1000 ms.
                    long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                    // This is the media time left until the next whole period. At 1x with the
                    // position at 12300 ms, the delay is 700 ms.
                    long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (position % mediaTimeUpdatePeriodMs);
                    // A boundary less than a fifth of a period away is skipped to the one after
                    // it. At 12900 ms the 100 ms delay becomes 1100 ms.
                    if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                        mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                    }
                    // Converts media time back to wall time. At 0.25x, a 250 ms media delay
                    // becomes 1000 ms of real time.
                    updateIntervalMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                } else {
                    updateIntervalMs = 200;
                }
            }
            postDelayed(hideProgressRunnable, updateIntervalMs);
        }
    }

    /**
     * Shows the player's repeat mode as an icon and content description. An unknown mode leaves
     * the previous icon but still makes the button visible.
     */
    private void updateRepeatButton() {
        if (!isControllerVisible() || !isAttached || repeatButton == null) {
            return;
        }
        // With no modes enabled the button is hidden, not disabled.
        if (repeatToggleModes == RepeatModeUtil.REPEAT_TOGGLE_MODE_NONE) {
            repeatButton.setVisibility(GONE);
            return;
        }
        if (player == null) {
            setButtonEnabled(false, repeatButton);
            return;
        }
        setButtonEnabled(true, repeatButton);
        switch (player.getRepeatMode()) {
            case Player.REPEAT_MODE_OFF:
                repeatButton.setImageDrawable(repeatOffIcon);
                repeatButton.setContentDescription(repeatOffDescription);
                break;
            case Player.REPEAT_MODE_ONE:
                repeatButton.setImageDrawable(repeatOneIcon);
                repeatButton.setContentDescription(repeatOneDescription);
                break;
            case Player.REPEAT_MODE_ALL:
                repeatButton.setImageDrawable(repeatAllIcon);
                repeatButton.setContentDescription(repeatAllDescription);
                break;
            default:
                break;

        }
        repeatButton.setVisibility(VISIBLE);
    }

    /**
     * With shuffle disabled by configuration, the button is hidden. With no player it is dimmed
     * and disabled, and otherwise its alpha shows whether shuffle is on.
     */
    private void updateShuffleButton() {
        if (!isControllerVisible() || !isAttached || shuffleButton == null) {
            return;
        }
        if (!showShuffleButton) {
            shuffleButton.setVisibility(GONE);
        } else if (player == null) {
            setButtonEnabled(false, shuffleButton);
        } else {
            shuffleButton.setAlpha(player.getShuffleModeEnabled() ? 1f : 0.3f);
            shuffleButton.setEnabled(true);
            shuffleButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Both the opt-in flag and a qualifying timeline are needed. onTimelineChanged calls this
     * again so the mode follows timeline changes.
     */
    private void updateSingleWindow() {
        if (player == null) {
            return;
        }
        isSingleWindow = showMultiWindowTimeBar
                && isSingleWindowTimeline(player.getCurrentTimeline(), window);
    }

    /**
     * Rejects timelines with more than 100 windows or with any window of unknown duration. An
     * empty timeline passes and returns true.
     */
    private static boolean isSingleWindowTimeline(Timeline timeline, Timeline.Window scratchWindow) {
        if (timeline.getWindowCount() > 100) {
            return false;
        }
        int windowCount = timeline.getWindowCount();
        for (int i = 0; i < windowCount; i++) {
            if (timeline.getWindow(i, scratchWindow).durationUs == C.TIME_UNSET) {
                return false;
            }
        }
        return true;
    }

    private synchronized void onOrientationChanged(int orientation) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
    }

    /**
     * Gives focus to whichever of each pair is meant to be visible: play when paused, pause when
     * playing, and the matching bottom button.
     */
    private void requestControlFocus() {
        boolean playing = player != null && player.getPlayWhenReady();
        if (!playing && playButton != null) {
            playButton.requestFocus();
        } else if (playing && pauseButton != null) {
            pauseButton.requestFocus();
        }

        if (!playing && prevButtonBottom != null) {
            prevButtonBottom.requestFocus();
        } else if (playing && nextButtonBottom != null) {
            nextButtonBottom.requestFocus();
        }
    }

    /**
     * Needs setVideoViewAccessor to have been called first, because the flags go onto the
     * accessor's view, not onto this controller.
     */
    private void hideSystemUi() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        if (wm == null) {
            return;
        }
        // Immersive sticky fullscreen with hidden navigation
        videoViewAccessor.getVideoView().setSystemUiVisibility(6919);
    }

    /**
     * Same precondition as hideSystemUi: the accessor must already be set.
     */
    private void showSystemUi() {
        videoViewAccessor.getVideoView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Opens a full-screen dialog with two tabs that share one RecyclerView. isSpeed picks the
     * starting tab. Without a trackGroup, choosing quality, either at open or by tab click, closes
     * the dialog.
     */
    private void showSettingsDialog(Boolean isSpeed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.CustomDialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.exoplayer_setting_dialog, null);
        RecyclerView rvSpeedQuality = dialogView.findViewById(R.id.rvSpeedQuality);
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        TextView speedText = dialogView.findViewById(R.id.exo_speed);
        TextView txtQuality = dialogView.findViewById(R.id.txtQuality);
        View viewPlaybackSpeedTab = dialogView.findViewById(R.id.view_playback);
        View viewQualityTab = dialogView.findViewById(R.id.view_quality);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its window is styled below.
        dialog.show();

        // The speed adapter is built once and reused whenever the speed tab is chosen again.
        PlaybackSpeedAdapter playbackSpeedAdapter = new PlaybackSpeedAdapter(index -> onSpeedSelected(dialog, index));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                txtQuality.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_9));
                viewPlaybackSpeedTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                viewQualityTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_9));
                rvSpeedQuality.setAdapter(playbackSpeedAdapter);
            }
        });

        txtQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each quality tab click builds a new adapter over the current trackGroup.
                if (trackGroup != null) {
                    txtQuality.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    speedText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_9));
                    viewQualityTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    viewPlaybackSpeedTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_9));
                    QualitySpeedAdapter found = new QualitySpeedAdapter(trackGroup, format -> selectQuality(dialog, format));
                    rvSpeedQuality.setAdapter(found);
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.getWindow().setFlags(1024, 1024);
        dialog.getWindow().getDecorView().setSystemUiVisibility(262);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // isSpeed is unboxed here, so a null Boolean throws.
        if (isSpeed) {
            rvSpeedQuality.setAdapter(playbackSpeedAdapter);
        } else {
            if (trackGroup != null) {
                QualitySpeedAdapter found = new QualitySpeedAdapter(trackGroup, format -> selectQuality(dialog, format));
                rvSpeedQuality.setAdapter(found);
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * Applies the picked format as a bitrate cap. It returns false in every case, and it needs
     * setTrackSelection to have supplied the selector.
     */
    private boolean selectQuality(AlertDialog dialog, Format format) {
        if (player == null) {
            return false;
        }
        // A filter that returns true takes over the choice: the selector is untouched and the
        // dialog stays open.
        if (trackFilter == null || !trackFilter.onFormatSelected(format)) {
            // Caps video at the picked bitrate and forces the highest supported bitrate. Example:
            // picking a 2500000 bps format lets the selector use the highest track that is not
            // above 2.5 Mbps.
            DefaultTrackSelector.Parameters build = trackSelector.buildUponParameters()
                    .setMaxVideoBitrate(format.bitrate)
                    .setForceHighestSupportedBitrate(true)
                    .build();
            trackSelector.setParameters(build);
            dialog.dismiss();
        }
        return false;
    }

    /**
     * All three values are replaced together. A null tracks value makes the quality tab close the
     * dialog.
     */
    public void setTrackSelection(TrackGroup tracks, DefaultTrackSelector trackSelector, QualitySpeedAdapter.OnFormatSelectedListener trackFilter) {
        this.trackGroup = tracks;
        this.trackSelector = trackSelector;
        this.trackFilter = trackFilter;
    }

    /**
     * Copies the list and appends an "Off" entry with an empty file, so Off is always last. The
     * subtitle picker relies on that position to disable text, and a null argument throws from
     * addAll.
     */
    public void setSubtitles(List<Subtitle> subtitleList) {

        this.subtitleList = new ArrayList<>();
        this.subtitleList.addAll(subtitleList);

        // add subtitle off object
        Subtitle subtitle = new Subtitle();
        subtitle.setFile("");
        subtitle.setLang("Off");
        this.subtitleList.add(subtitle);
    }

    /**
     * Changes a child's visibility by id and ignores ids missing from the inflated layout.
     */
    public void setChildVisibility(int id, int visibility) {
        View v = findViewById(id);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    /**
     * The seven media keys this controller consumes. Any other key falls through to normal
     * dispatch.
     */
    @SuppressLint("InlinedApi")
    private static boolean isControllerKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS;
    }

    /**
     * Once a player is set, every controller key returns true, key-up included, so these keys
     * never reach super.dispatchKeyEvent.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (player == null || !isControllerKey(keyCode)) {
            return false;
        }
        // Fast-forward and rewind act on every key-down, repeats included. Holding the key through
        // three repeats makes four seeks of one step each.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                fastForward();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                rewind();
            } else if (event.getRepeatCount() == 0) {
                // The other keys act only on the first key-down of a press, so holding play or
                // pause does not toggle repeatedly.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        player.setPlayWhenReady(!player.getPlayWhenReady());
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        player.setPlayWhenReady(true);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        player.setPlayWhenReady(false);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        seekToNextWindow();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        seekToPreviousWindow();
                        break;
                    default:
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Returns the {@link Player} currently being controlled by this view, or null if no player is
     * set.
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Gets the view onscreen time out in milliseconds.
     *
     * @return The view's onscreen time out in milliseconds. A non-positive value will cause the
     * controller to remain visible indefinitely.
     */
    public int getShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    /**
     * Sets the view's onscreen time out in milliseconds. A non-positive value will cause the
     * controller to remain visible indefinitely.
     *
     * @param showTimeoutMs The onscreen time out, in milliseconds.
     */
    public void setShowTimeoutMs(int showTimeoutMs) {
        controllerShowTimeoutMs = showTimeoutMs;
    }

    /**
     * Returns which repeat toggle options are enabled.
     */
    public int getRepeatToggleModes() {
        return repeatToggleModes;
    }

    /**
     * Sets which repeat toggle modes are enabled.
     *
     * @param repeatToggleModes A set of {@link RepeatModeUtil RepeatModeUtil.RepeatToggleModes}.
     */
    public void setRepeatToggleModes(int repeatToggleModes) {
        this.repeatToggleModes = repeatToggleModes;
        if (player != null) {
            @Player.RepeatMode int currentMode = player.getRepeatMode();
            // Only the single-mode values are handled. A combined ONE and ALL value leaves the
            // current mode as it is, and the button is not refreshed here.
            if (repeatToggleModes == RepeatModeUtil.REPEAT_TOGGLE_MODE_NONE
                    && currentMode != Player.REPEAT_MODE_OFF) {
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            } else if (repeatToggleModes == RepeatModeUtil.REPEAT_TOGGLE_MODE_ONE
                    && currentMode == Player.REPEAT_MODE_ALL) {
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
            } else if (repeatToggleModes == RepeatModeUtil.REPEAT_TOGGLE_MODE_ALL
                    && currentMode == Player.REPEAT_MODE_ONE) {
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
            }
        }
    }

    /**
     * Returns whether the shuffle button is shown.
     */
    public boolean getShowShuffleButton() {
        return showShuffleButton;
    }

    /**
     * Sets whether the shuffle button is shown.
     *
     * @param showShuffleButton Whether the shuffle button is shown.
     */
    public void setShowShuffleButton(boolean showShuffleButton) {
        this.showShuffleButton = showShuffleButton;
        // The new flag shows up at once only while the view is visible and attached; otherwise the
        // next refresh applies it.
        updateShuffleButton();
    }

    /**
     * Sets whether the time bar should show all windows, as opposed to just the current one. If the
     * timeline has a window with unknown duration or more than 100 windows the time bar will fall
     * back to showing a single window.
     *
     * @param showMultiWindowTimeBar Whether to show all windows.
     */
    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        this.showMultiWindowTimeBar = showMultiWindowTimeBar;
        updateSingleWindow();
    }

    /**
     * Sets number of milliseconds the currently played item will be rewound when the "rewind" button
     * is tapped.
     *
     * @param rewindMs The rewind time in milliseconds. A non-positive value will cause the rewind
     *                 button to be disabled.
     */
    public void setRewindIncrementMs(int rewindMs) {
        backSeconds = rewindMs;
        // Refreshing navigation re-applies the enabled state, so a step of zero or less disables
        // the button right away.
        updateNavigation();
    }

    /**
     * Sets the number of milliseconds the currently played item will be fast forwarded when the “fast
     * forward” button is tapped.
     *
     * @param fastForwardMs The fast forward time in milliseconds. A non-positive value will cause the
     *                      fast forward button to be disabled.
     */
    public void setFastForwardIncrementMs(int fastForwardMs) {
        forwardSeconds = fastForwardMs;
        updateNavigation();
    }

    /**
     * Stores the mode and hides the speed and quality overlays.
     */
    public void setControllerDisplayMode(int displayMode) {
        controllerDisplayMsgs = displayMode;
        hideOverlays();
    }

    /**
     * The boolean parameter sets the portrait flag despite its name, then hides the overlays.
     */
    public void setPortrait(boolean controllerSource) {
        isPortrait = controllerSource;
        hideOverlays();
    }

    /**
     * Does nothing until setupVideoGesture has created the touch listener, which happens only when
     * the layout has a root view.
     */
    public void setGestureEnabled(boolean enabled) {
        if (rootView == null) {
            return;
        }
        if (gestureListener == null) {
            return;
        }
        if (enabled) {
            gestureListener.enableGestures();
        } else {
            gestureListener.disableGestures();
        }
    }

    public void setVisibilityListener(VisibilityListener listener) {
    }

    public void setOrientationListener(OrientationListener listener) {
    }

    /**
     * Sets the {@link Player} to control.
     *
     * @param player The {@code Player} to control, or {@code null} to detach the current player.
     */
    @UnstableApi
    public void setPlayer(Player player, ExoVideoView exoVideoPlayer) {
        // The video view and a fresh scale detector are stored on every call, even when the same
        // player is passed again and the method returns early.
        this.videoView = exoVideoPlayer;
        if (exoVideoPlayer != null) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(videoView));
        }
        if (this.player == player) {
            return;
        }
        // Moving the shared listener keeps the old player from driving these views after the
        // switch.
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        // Runs before the mute re-apply below, so the first refresh sees the player's own volume
        // state.
        refreshAllViews();
        repeatToggleMode = 1;
        // Re-applies a mute left by any instance. With muteState 0 the player must not be null,
        // and the mute view must be an ImageButton for the cast.
        if (muteState == 0) {
            player.setVolume(0);
            ImageButton exo_player_mute = findViewById(R.id.exo_player_mute);
            exo_player_mute.setImageResource(R.drawable.volume_mute);
        } else {
            ImageButton exo_player_mute = findViewById(R.id.exo_player_mute);
        }
    }

    /**
     * Shows the playback controls. If {@link #getShowTimeoutMs()} is positive then the controls will
     * automatically be hidden after this duration of time has elapsed without user input.
     */
    public void showController() {
        // Only a hidden controller is refreshed and focused. Every call restarts the hide timer,
        // so calling it while visible extends the time on screen: with a 3500 ms timeout, the
        // controls hide 3.5 s after the last call.
        if (!isControllerVisible()) {
            setVisibility(VISIBLE);
            if (isPortrait) {
                showSystemUi();
            }

            refreshAllViews();
            requestControlFocus();

        }
        resetHideTimer();
    }

    /**
     * Returns whether the controller is currently visible.
     */
    public boolean isControllerVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Besides the enabled state and alpha, this forces the view VISIBLE. A button hidden
     * elsewhere, such as rewind hidden for "livetv", reappears when updateNavigation runs with a
     * non-live contentType.
     */
    private void setButtonEnabled(boolean enabled, View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.3f);
        view.setVisibility(VISIBLE);
    }

    private void setplaystatus(double seekTo) {
    }

    /**
     * Controller keys are handled first, and the rest go through normal view dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public void setTitleText(CharSequence charSequence) {
    }

    /**
     * Orientation tracking stays off for downloads, live TV and coming-soon sources, so
     * setActivityControllerVisibility must run before attach to take effect here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (controllerSource.equalsIgnoreCase("downloads") || controllerSource.equalsIgnoreCase("livetv") || controllerSource.equalsIgnoreCase("comingsoon")) {
                orientationHelper.disable(); // Disable for downloads, live TV and coming soon
            } else {
                orientationHelper.enable(); // Enable for all other cases
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isAttached = true;
        // Restores a deadline set while detached. Shown at t=1000 with 3500 ms and re-attached at
        // t=3000, it posts a 1500 ms hide; re-attached at t=5000, it hides at once.
        if (hideAtMs != C.TIME_UNSET) {
            long delayMs = hideAtMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hideController();
            } else {
                postDelayed(hideControllerRunnable, delayMs);
            }
        }
        refreshAllViews();
    }

    /**
     * Stops the progress tick and any pending hide, but keeps hideAtMs so the next attach can
     * honour it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        orientationHelper.disable();
        isAttached = false;
        removeCallbacks(hideProgressRunnable);
        removeCallbacks(hideControllerRunnable);
    }

    private static void computeAnimatedValue(ValueAnimator animation) {
        float animatedValue = Float.parseFloat(animation.getAnimatedValue().toString());
        float positive = Math.abs(animatedValue);
    }

    /**
     * Slides the view out to translationX and back to 0 over 700 ms. Rewind uses -180 and forward
     * uses 180 as a short nudge.
     */
    public void animateTranslation(View view, float translationX) {
        ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_X, 0, translationX,
                0);

        translateAnimation.addUpdateListener(ExoVideoPlaybackControlView::computeAnimatedValue);

        translateAnimation.setDuration(700); // Set the duration of the animation
        translateAnimation.start();

    }

    /**
     * The deadline is recorded even while detached, but the runnable is posted only when attached;
     * onAttachedToWindow posts the remainder later.
     */
    private void resetHideTimer() {
        removeCallbacks(hideControllerRunnable);
        if (controllerShowTimeoutMs > 0) {
            // Uptime is used rather than wall-clock time, so changes to the device clock do not
            // move the deadline.
            hideAtMs = SystemClock.uptimeMillis() + controllerShowTimeoutMs;
            if (isAttached) {
                postDelayed(hideControllerRunnable, controllerShowTimeoutMs);
            }
        } else {
            hideAtMs = C.TIME_UNSET;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getKeyCode();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Besides hiding, this stops the progress tick and clears the deadline. The delayed hide from
     * onPlayerStateChanged uses its own Handler, so the removals here do not cancel it.
     */
    public void hideController() {
        if (isControllerVisible()) {
            setVisibility(GONE);
            removeCallbacks(hideProgressRunnable);
            removeCallbacks(hideControllerRunnable);
            hideAtMs = C.TIME_UNSET;
            if (!isPortrait) {
                hideSystemUi();
            }

        }
    }

    /**
     * One object receives scrub, click and player events, and it reads and writes the enclosing
     * view's fields directly.
     */
    private final class ComponentListener
            implements TimeBar.OnScrubListener, View.OnClickListener, Player.Listener {

        long[] positions = new long[2];

        /**
         * Auto-hide is cancelled so the controls stay up while the thumb is dragged.
         */
        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            removeCallbacks(hideControllerRunnable);
            isScrubbingPosition = true;
            isScrubbing = true;
        }

        /**
         * Only the position label follows the drag. The seek itself waits until onScrubStop.
         */
        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
            if (positionView != null) {
                positionView.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
            }
        }

        /**
         * A canceled scrub or a missing player skips the seek, but both paths restart the hide
         * timer.
         */
        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            isScrubbingPosition = false;
            if (!canceled && player != null) {
                isScrubbing = false;
                seekWithinTimeline(position);

            }
            resetHideTimer();
        }

        /**
         * Dispatches on view identity, and the first match wins: the earlier qualitySpeedView
         * branch catches qualityButton before its later branch. Without a player, nothing runs
         * except the hide-timer reset at the end.
         */
        @Override
        public void onClick(View view) {
            if (player != null) {
                if (nextButton == view) {
                    seekToNextWindow();
                } else if (previousButton == view) {
                    seekToPreviousWindow();
                } else if (forwardButton == view) {
                    fastForward();
                } else if (rewindButton == view) {
                    rewind();
                } else if (playButton == view || prevButtonBottom == view) {
                    if (controllerSource != null && !controllerSource.equals("comingsoon")) {
                        player.setPlayWhenReady(true);
                    }
                    if (controllerSource != null && !controllerSource.equalsIgnoreCase("downloads")) {
                        double currentPosition = player.getCurrentPosition();
                        if (currentPosition != 0) {
                            setplaystatus(player.getCurrentPosition());
                        }

                    }
                } else if (pauseButton == view || nextButtonBottom == view) {
                    if (controllerSource != null && !controllerSource.equals("comingsoon")) {
                        player.setPlayWhenReady(false);
                    }
                    if (controllerSource != null && !controllerSource.equalsIgnoreCase("downloads")) {
                        double currentPosition = player.getCurrentPosition();
                        if (currentPosition != 0) {
                            setplaystatus(player.getCurrentPosition());
                        }

                    }
                } else if (repeatButton == view) {
                    // RepeatModeUtil steps to the next mode allowed by repeatToggleModes. With
                    // only ONE allowed, repeat goes OFF, ONE, OFF.
                    player.setRepeatMode(
                            RepeatModeUtil.getNextRepeatMode(player.getRepeatMode(), repeatToggleModes));
                } else if (shuffleButton == view) {
                    player.setShuffleModeEnabled(!player.getShuffleModeEnabled());
                } else if (fullscreenButton == view) {

                    ((Activity) getContext()).finish();

                } else if (unusedView == view) {
                    onOrientationChanged(0);
                } else if (videoNameView == view || lockView == view) {
                    // no action
                } else if (videoNameLandscapeView == view || landscapeLockView == view) {
                    // no action
                } else if (rootView == view) {
                    // no action
                } else if (qualitySpeedView == view || qualityButton == view) {
                    showSettingsDialog(true);
                } else if (speedView == view) {
                    selectSpeed(speedIndex);
                } else if (qualityButton == view && visibilityCallback != null) {
                    // no action
                } else if (fullscreenAlt == view && visibilityCallback != null) {
                    Log.d("****************", "onClick: Clicked");
                } else if (contentTitleView == view) {
                    selectSpeed(speedIndex);
                } else if (resizeButton == view) {
                    if (controllerSource != null) {
                        // Applies the current index, then advances and wraps. Five clicks from
                        // index 0 apply modes 0 to 4 and leave the index at 0.
                        resizeMode = resizeModes[resizeModeIndex];
                        if (videoView != null)
                            videoView.setResizeMode(resizeModeIndex);
                        resizeModeIndex++;
                        if (resizeModeIndex >= resizeModes.length)
                            resizeModeIndex = 0;
                    }
                } else if (backButton == view) {

                    // Tracking on back skips promo, DOWNLOADS and live, and skips position 0. The
                    // duration field of the request receives the current position in milliseconds.
                    if (contentType != null && !contentType.equals("promo") && !contentType.equals("DOWNLOADS") && !contentType.equals("live")
                            && player.getCurrentPosition() != 0) {
                        setplaystatus(player.getCurrentPosition());
                        sendPlayTracking(player.getCurrentPosition(), false);
                    }
                    // In portrait, back stops and releases the player and finishes the host, so
                    // the player cannot be reused afterwards and the context must be an Activity.
                    if (isPortrait) {
                        player.stop(); // inform the player we are done watching the media
                        player.release(); // release the player and its resources
                        ((Activity) getContext()).finish();
                    } else {
                        // In landscape, back restores the fullscreen icons, hides the side
                        // controls and re-applies the same orientation rule as onAttachedToWindow.
                        onOrientationChanged(0);
                        AppCompatImageView fullscreenIcon = findViewById(R.id.iv_fullscreen_video);
                        fullscreenIcon.setImageResource(R.drawable.fullscreen);
                        fullscreenIcon.setVisibility(VISIBLE);
                        fullscreenButton.setVisibility(VISIBLE);
                        fullscreenAlt.setVisibility(VISIBLE);
                        rightControls.setVisibility(GONE);
                        leftControls.setVisibility(GONE);
                        qualitySpeedView.setVisibility(GONE);
                        backButton.setVisibility(INVISIBLE);

                        if (controllerSource.equalsIgnoreCase("downloads") || controllerSource.equalsIgnoreCase("livetv") || controllerSource.equalsIgnoreCase("comingsoon")) {
                            orientationHelper.disable(); // Disable for downloads, live TV and coming soon
                        } else {
                            orientationHelper.enable(); // Enable for all other cases
                        }
                    }
                } else if (subtitleButton == view) {
                    ConstantFunctions.isDoubleClick(view, 1500L);

                    // setSubtitles always adds the Off entry, so any list set through it opens the
                    // dialog.
                    if (subtitleList != null && !subtitleList.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomDialog);
                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.player_show_content_dialog, null);
                        RecyclerView rvSpeedQuality = dialogView.findViewById(R.id.rvSpeedQuality);
                        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
                        TextView speedText = dialogView.findViewById(R.id.exo_speed);
                        speedText.setText(getContext().getString(R.string.set_subtitles));
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();

                        Window window = dialog.getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.gravity = Gravity.BOTTOM;
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                            window.setAttributes(layoutParams);
                            layoutParams.y = getResources().getDimensionPixelSize(R.dimen.dp56);
                        }
                        dialog.show();

                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // Only the first opening searches. Later openings keep whatever index was
                        // last chosen.
                        if (selectedSubtitleIndex.intValue() == -1) {
                            for (int i = 0; i < subtitleList.size(); i++) {
                                if (subtitleList.get(i).getLang().equalsIgnoreCase("english")) {
                                    selectedSubtitleIndex = i;
                                }
                            }
                        }

                        SubtitlesAdapter subtitlesAdapter = new SubtitlesAdapter(subtitleList, selectedSubtitleIndex);

                        subtitlesAdapter.setOnSubtitleSelectedListener(index -> {
                            selectedSubtitleIndex = index;
                            dialog.dismiss();
                            // Uses the video view's selector, so setPlayer must have supplied the
                            // video view before a subtitle is picked.
                            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = videoView.trackSelector.getCurrentMappedTrackInfo();
                            if (mappedTrackInfo == null) {
                                return;
                            }
                            if (2 < mappedTrackInfo.getRendererCount()) {
                                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(2);
                                if (trackGroups.length > 0) {
                                    DefaultTrackSelector.Parameters.Builder builder1 = videoView.trackSelector.buildUponParameters();
                                    boolean currentRendererDisabled = builder1.build().getRendererDisabled(2);
                                    // The last index is the "Off" entry added by setSubtitles and
                                    // disables renderer 2. Any other index re-enables renderer 2
                                    // and selects the group of that entry's file: renderer 2 holds
                                    // the stream's own text groups, then one group per subtitle
                                    // file of the media item, in its order. An entry whose file is
                                    // not in the media item leaves the choice to the selector.
                                    if (index == subtitleList.size() - 1) {
                                        builder1.setRendererDisabled(2, true);
                                        builder1.clearSelectionOverrides();
                                    } else {
                                        if (trackGroups.length > 0) {
                                            List<MediaItem.SubtitleConfiguration> files = videoView.getPlayer().getCurrentMediaItem().localConfiguration.subtitleConfigurations;
                                            builder1.setRendererDisabled(2, false);
                                            builder1.clearSelectionOverrides();
                                            for (int k = 0; k < files.size(); k++) {
                                                if (files.get(k).uri.toString().equals(subtitleList.get(index).getFile())) {
                                                    // Group index is the number of stream groups plus k.
                                                    // With 3 groups, 2 files and the match at k=1, the
                                                    // index is 3 - 2 + 1 = 2, selecting track 0 of group
                                                    // 2.
                                                    DefaultTrackSelector.SelectionOverride selectionOverride2 = new DefaultTrackSelector.SelectionOverride(trackGroups.length - files.size() + k, 0);
                                                    builder1.setSelectionOverride(2, trackGroups, selectionOverride2);
                                                }
                                            }
                                        }
                                    }
                                    // Applying the builder replaces the selector's parameters in
                                    // one step, so the disable flag and any override take effect
                                    // together.
                                    videoView.trackSelector.setParameters(builder1);
                                }

                            }
                        });

                        rvSpeedQuality.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rvSpeedQuality.setAdapter(subtitlesAdapter);

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                        dialog.getWindow().setFlags(1024, 1024);
                        dialog.getWindow().getDecorView().setSystemUiVisibility(262);
                    }
                } else if (videoViewButton == view) {
                    Activity hostActivity = activity;
                } else if (lockButton == view) {
                    // Lock hands control to the video view by turning its controller off, then
                    // hides this one; unlock turns it back on and shows it.
                    videoView.setUseController(false);
                    Toast.makeText(getContext(), "locked", Toast.LENGTH_LONG).show();
                    hideController();
                } else if (nextEpisodeView == view) {
                    ConstantFunctions.isDoubleClick(view, 1500L);
                    // The listener must be set through setButtonListener before this button is
                    // tapped, and it receives the next-episode view itself.
                    buttonListener.onButtonClick(view);
                } else if (moreLikeThisView == view) {
                    ConstantFunctions.isDoubleClick(view, 1500L);
                    showMoreLikeThisDialog(relatedContents);
                } else if (allEpisodesView == view) {
                    ConstantFunctions.isDoubleClick(view, 1500L);
                    showAllEpisodesDialog();
                } else if (unlockButton == view) {
                    videoView.setUseController(true);
                    videoView.showController();
                    Toast.makeText(getContext(), "unlocked", Toast.LENGTH_LONG).show();
                } else if (muteButton == view) {
                    // The mute state is read from the player's volume, not from muteState. The
                    // static flag is written so that the next setPlayer in any instance keeps the
                    // choice.
                    if (player.getVolume() == 0) {
                        // If currently muted, unmute
                        muteState = 1;
                        player.setVolume(1);
                        ImageButton exo_player_mute = findViewById(R.id.exo_player_mute);
                        exo_player_mute.setImageResource(R.drawable.volume_unmute);
                    } else {
                        muteState = 0;
                        // If currently unmuted, mute and set the volume to 0
                        player.setVolume(0);
                        ImageButton exo_player_mute = findViewById(R.id.exo_player_mute);
                        exo_player_mute.setImageResource(R.drawable.volume_mute);
                    }
                }
            }

            // Any click, including one with no player, restarts the auto-hide countdown.
            resetHideTimer();
        }

        /**
         * The repeat mode also affects previous and next availability, so navigation is refreshed
         * with the repeat button.
         */
        @Override
        public void onRepeatModeChanged(int repeatMode) {
            updateRepeatButton();
            updateNavigation();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            updateShuffleButton();
            updateNavigation();
        }

        /**
         * Idle and buffering cancel auto-hide and show the controller with its spinner.
         * Ready-and-playing or ended hide the spinner and schedule a hide 4000 ms later on a new
         * Handler, which runs even if the user touched the controls in between.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState != Player.STATE_IDLE) {
                // Any state other than idle clears a visible error message.
                if (errorTextView != null && errorTextView.getVisibility() == View.VISIBLE) {
                    errorTextView.setVisibility(View.GONE);
                }
            }

            if (playbackState == Player.STATE_IDLE) {
                removeCallbacks(hideControllerRunnable);
                makeVisible();
                setLoadingVisible(true);
                player.seekTo(-1);
                player.setPlayWhenReady(false);
            }

            if (playbackState == Player.STATE_BUFFERING) {
                removeCallbacks(hideControllerRunnable);
                makeVisible();
                setLoadingVisible(true);
            } else if ((playbackState == Player.STATE_READY && player.getPlayWhenReady())
                    || playbackState == Player.STATE_ENDED) {
                setLoadingVisible(false);
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    hideController();
                }, 4000L);
            }
            // At the end, playback returns to position 0 and pauses instead of resting at the end.
            if (playbackState == Player.STATE_ENDED) {
                player.seekTo(0);
                player.setPlayWhenReady(false);
            }

            updatePlayPause();
            if (Build.VERSION.SDK_INT >= 26)
                updateProgress();
        }

        /**
         * An HLS playlist with no end tag and a playlistType of 0 counts as live. Any non-HLS
         * manifest, or none at all, counts as not live.
         */
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Object manifestData = player.getCurrentManifest();
            if (manifestData instanceof HlsManifest) {
                HlsMediaPlaylist mediaPlaylist = ((HlsManifest) manifestData).mediaPlaylist;
                isLiveStream = !mediaPlaylist.hasEndTag && mediaPlaylist.playlistType == 0;
            } else {
                isLiveStream = false;
            }
            updateNavigation();
            // The single-window mode is recomputed before updateProgress so that progress uses the
            // new timeline layout.
            updateSingleWindow();
            if (Build.VERSION.SDK_INT >= 26)
                updateProgress();
        }

        /**
         * A seek or a window transition changes both the navigation state and the position, so
         * both are refreshed.
         */
        @Override
        public void onPositionDiscontinuity(int reason) {
            updateNavigation();
            if (Build.VERSION.SDK_INT >= 26)
                updateProgress();
        }

        /**
         * The spinner is hidden for every error; the code check below stops the handling of other
         * codes.
         */
        @Override
        public void onPlayerError(PlaybackException error) {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
            if (error.errorCode != 4005) {
                return;
            }
            boolean isContextActivity = getContext() instanceof Activity;
        }
    }

    /**
     * Returns the same brightness drawable for any level.
     */
    private int brightnessIconFor(int brightness) {
        int icon = 0;

        icon = R.drawable.ic_bright_icon;

        return icon;
    }

    /**
     * Gesture callbacks reveal the controls and animate the matching slider. The root view gets
     * the shared click listener, whose root branch only restarts the hide timer, and the gesture
     * touch listener.
     */
    private void setupVideoGesture(boolean gestureEnable) {
        GestureListener gestureListener = new GestureListener() {
            @Override
            public void onGestureEnd() {
                if (brightnessOverlay == null) {
                    return;
                }
                brightnessOverlay.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
                brightnessOverlay.setVisibility(GONE);
            }

            // showController also resets the hide timer, so a continuing brightness drag keeps the
            // controls on screen.
            @Override
            public void onBrightnessChanged(int brightness) {
                showController();
                String hintMessage = getContext().getString(R.string.brightness_changing, brightness);
                int iconResId = brightnessIconFor(brightness);
                showGestureIndicator(hintMessage, iconResId, "brightness", brightness);
            }

            @Override
            public void onVolumeChanged(int volume, int maxVolume) {
                showController();
                String message = getContext().getString(R.string.volume_changing, volume);
                showGestureIndicator(message, R.drawable.ic_volume_icon, "volume", volume);

            }
        };
        this.gestureListener = new GestureTouchListener(getContext(), gestureListener, new VideoViewCallback(ExoVideoPlaybackControlView.this));
        if (!gestureEnable) {
            this.gestureListener.disableGestures();
        }
        rootView.setOnClickListener(this.componentListener);
        rootView.setOnTouchListener(this.gestureListener);
    }

    public void selectSpeed(Integer sp) {
    }

    /**
     * A type of "volume", ignoring case, animates the volume slider; any other type animates the
     * brightness slider. Each animates from the slider's current progress to level over 500 ms and
     * hides a visible error text.
     */
    private void showGestureIndicator(String hintMessage, int iconResId, String type, int level) {
        if (type.equalsIgnoreCase("volume")) {
            if (volumeSlider == null) {
                return;
            }
            if (errorTextView != null && errorTextView.getVisibility() == View.VISIBLE) {
                errorTextView.setVisibility(View.GONE);
            }
            ObjectAnimator valueAnimator = ObjectAnimator.ofInt(volumeSlider, "progress", level);
            valueAnimator.setDuration(500); // Set the duration of the animation
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.start();
            if (isPortrait && !controllerSource.equalsIgnoreCase("downloads") && !controllerSource.equalsIgnoreCase("livetv")) {
            }
        } else {
            if (brightnessSlider == null) {
                return;
            }

            if (errorTextView != null && errorTextView.getVisibility() == View.VISIBLE) {
                errorTextView.setVisibility(View.GONE);
            }

            ObjectAnimator valueAnimator = ObjectAnimator.ofInt(brightnessSlider, "progress", level);
            valueAnimator.setDuration(500); // Set the duration of the animation
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.start();

            if (isPortrait && !controllerSource.equalsIgnoreCase("downloads") && !controllerSource.equalsIgnoreCase("livetv")) {
            }

        }
    }

    // Hides the speed and quality overlays and notifies the visibility callback
    private void hideOverlays() {
        if (playbackViewA != null) {
            if (isPortrait) {
                playbackViewA.setVisibility(INVISIBLE);
            } else {
                playbackViewA.setVisibility(INVISIBLE);
            }
        }
        if (playbackViewB != null) {
            if (isPortrait) {
                playbackViewB.setVisibility(INVISIBLE);
            } else {
                playbackViewB.setVisibility(INVISIBLE);
            }
        }

        if (qualityViewA != null) {
            if (isPortrait) {
                qualityViewA.setVisibility(INVISIBLE);
            } else {
                qualityViewA.setVisibility(INVISIBLE);
            }
        }
        if (qualityViewB != null) {
            if (isPortrait) {
                qualityViewB.setVisibility(INVISIBLE);
            } else {
                qualityViewB.setVisibility(INVISIBLE);
            }
        }

        // The callback receives the int value of View.GONE as its index argument.
        if (visibilityCallback != null) {
            visibilityCallback.onIndexSelected(GONE);
        }
    }

    /**
     * Does nothing when the layout has no loading bar.
     */
    private void setLoadingVisible(boolean visible) {
        if (loadingBar == null) {
            return;
        }
        if (visible) {
            loadingBar.setVisibility(VISIBLE);
        } else {
            loadingBar.setVisibility(GONE);
        }
    }

    /**
     * Stores the source and shows or hides controls to match it; the source must not be null.
     * downloads, livetv and comingsoon strip most controls and differ in small details, such as
     * livetv keeping the top container. activity only hides back and shows fullscreen, and any
     * other value is only stored.
     */
    public void setActivityControllerVisibility(String source) {
        this.controllerSource = source;
        if (source.equalsIgnoreCase("downloads")) {
            lockButton.setVisibility(GONE);
            unlockButton.setVisibility(GONE);
            topContainer.setVisibility(GONE);
            rightControls.setVisibility(GONE);
            leftControls.setVisibility(GONE);
            videoViewButton.setVisibility(INVISIBLE);
            AppCompatImageView fullscreenIcon = findViewById(R.id.iv_fullscreen_video);
            fullscreenIcon.setImageResource(R.drawable.portrait);
            fullscreenIcon.setVisibility(INVISIBLE);
            titleView.setVisibility(VISIBLE);
            fullscreenAlt.setVisibility(GONE);
            rightBar.setVisibility(INVISIBLE);
            qualitySpeedView.setVisibility(GONE);
            speedView.setVisibility(INVISIBLE);
            // Tablets hide the left bar and phones show it. The same rule appears in each
            // stripped-down source.
            if (DeviceUtil.isTablet(getContext())) {
                leftBar.setVisibility(GONE);
            } else {
                leftBar.setVisibility(VISIBLE);
            }
            backButton.setVisibility(GONE);
            fullscreenButton.setVisibility(INVISIBLE);
        } else if (source.equalsIgnoreCase("livetv")) {
            rewindButton.setVisibility(GONE);
            controlsContainer.setVisibility(GONE);
            topContainer.setVisibility(VISIBLE);
            subtitleContainer.setVisibility(GONE);
            // The later GONE for the back button in this branch wins, so it ends hidden.
            backButton.setVisibility(VISIBLE);
            forwardButton.setVisibility(GONE);
            lockButton.setVisibility(GONE);
            unlockButton.setVisibility(GONE);
            durationView.setVisibility(GONE);
            positionView.setVisibility(GONE);
            divideView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
            ratingView.setVisibility(GONE);
            ratingsLayout.setVisibility(GONE);
            backButton.setVisibility(GONE);
            qualitySpeedView.setVisibility(GONE);
            speedView.setVisibility(INVISIBLE);
            if (DeviceUtil.isTablet(getContext())) {
                leftBar.setVisibility(GONE);
            } else {
                leftBar.setVisibility(VISIBLE);
            }
            speedTextSecondary.setVisibility(INVISIBLE);
            AppCompatImageView fullscreenIcon = findViewById(R.id.iv_fullscreen_video);
            fullscreenIcon.setImageResource(R.drawable.portrait);
            fullscreenIcon.setVisibility(INVISIBLE);
            fullscreenAlt.setVisibility(GONE);
            rightBar.setVisibility(INVISIBLE);
            videoViewButton.setVisibility(INVISIBLE);
            timeTextView.setVisibility(GONE);
            durationTextView.setVisibility(GONE);
            seekbarContainer.setVisibility(GONE);
            subtitleContainer.setVisibility(GONE);
            controlsContainer.setVisibility(GONE);
            fullscreenButton.setVisibility(INVISIBLE);
        } else if (source.equalsIgnoreCase("activity")) {
            backButton.setVisibility(GONE);
            fullscreenButton.setVisibility(VISIBLE);
        } else if (source.equalsIgnoreCase("comingsoon")) {
            rewindButton.setVisibility(GONE);
            controlsContainer.setVisibility(GONE);
            topContainer.setVisibility(GONE);
            subtitleContainer.setVisibility(GONE);
            backButton.setVisibility(VISIBLE);
            forwardButton.setVisibility(GONE);
            lockButton.setVisibility(GONE);
            unlockButton.setVisibility(GONE);
            durationView.setVisibility(GONE);
            positionView.setVisibility(GONE);
            divideView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
            ratingView.setVisibility(GONE);
            ratingsLayout.setVisibility(GONE);
            backButton.setVisibility(GONE);
            qualitySpeedView.setVisibility(GONE);
            speedView.setVisibility(INVISIBLE);
            if (DeviceUtil.isTablet(getContext())) {
                leftBar.setVisibility(GONE);
            } else {
                leftBar.setVisibility(VISIBLE);
            }
            speedTextSecondary.setVisibility(INVISIBLE);
            AppCompatImageView fullscreenIcon = findViewById(R.id.iv_fullscreen_video);
            fullscreenIcon.setImageResource(R.drawable.portrait);
            fullscreenIcon.setVisibility(INVISIBLE);
            fullscreenAlt.setVisibility(GONE);
            rightBar.setVisibility(INVISIBLE);
            videoViewButton.setVisibility(INVISIBLE);
            timeTextView.setVisibility(GONE);
            durationTextView.setVisibility(GONE);
            seekbarContainer.setVisibility(GONE);
            subtitleContainer.setVisibility(GONE);
            controlsContainer.setVisibility(GONE);
            fullscreenButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns the device's Settings.Secure ANDROID_ID, which is used to build the guest tracking
     * id.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Sends one play-tracking request unless contentType is null or exactly "DOWNLOADS". The
     * org.json body is converted to a Gson JsonObject for Retrofit, and the response is only
     * logged.
     */
    public void sendPlayTracking(double duration, boolean completed) {
        if (contentType != null && !contentType.equals("DOWNLOADS")) {
            Context context = MyApplication.getContext();
            AppPreferences appPreferences = new AppPreferences(context);
            this.sourceName = getAndroidId(context);
            String profileId = appPreferences.getString2("PROFILE_ID", "");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("duration", duration);
                jsonObject.put("content_id", contentId);
                jsonObject.put("completed", completed);
                // A session id that is present and neither empty nor the string "null" sends the
                // stored profile id; otherwise the id is "guest_" plus the Android id.
                if (ConstantFunctions.getSessionId() != null && !ConstantFunctions.getSessionId().isEmpty() && !ConstantFunctions.getSessionId().equals("null")) {
                    jsonObject.put("profile_id", profileId);
                } else {
                    jsonObject.put("playtrackingid", "guest_" + this.sourceName);
                }
                // Live TV sends the title and a fixed "LIVE TV" type. Every other source sends
                // contentName and contentType.
                if (this.controllerSource.equalsIgnoreCase("livetv")) {
                    jsonObject.put("title", contentTitle);
                    jsonObject.put("type", "LIVE TV");
                } else {
                    jsonObject.put("title", contentName);
                    jsonObject.put("type", contentType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Converting JSONObject to JsonObject
            JsonObject body = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

            Log.d("PlayTrackingLog", "JsonObject: " + body);

            apiService.setPlayTracking(body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.d("PlayTrackingLog", "onResponse: " + response + "JsonObject: " + body);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.d("PlayTrackingLog", "onResponse: " + call.toString() + "   ||||   " + t.getMessage());
                }
            });
        }
    }

    /**
     * Fetches related items asynchronously. A successful non-empty answer stores them and shows
     * the more-like-this button, an empty list hides it, and failures or a non-"true" success flag
     * leave both as they were.
     */
    private void loadRelatedContent() {
        apiService.fetchRelatedContent(String.valueOf(contentId), relatedContentId).enqueue(new Callback<RelatedResponse>() {
            @Override
            public void onResponse(Call<RelatedResponse> call, Response<RelatedResponse> response) {
                if (response != null && response.body() != null && response.body().success.equals("true")
                        && response.body().getData() != null) {
                    if (!response.body().getData().isEmpty()) {
                        relatedContents = response.body().getData();
                        moreLikeThisView.setVisibility(VISIBLE);
                    } else {
                        moreLikeThisView.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<RelatedResponse> call, Throwable t) {
                Log.d("ExoVideoPlaybackControlView", "onResponse: " + call.toString() + "   ||||   " + t.getMessage());
            }
        });
    }

    public void setVideoViewAccessor(VideoViewAccessor layoutView) {
        this.videoViewAccessor = layoutView;
    }

    public void setBackListener(BackListener listener) {

    }

    public void setButtonListener(ButtonClickListener listener) {
        this.buttonListener = listener;
    }

    public void setContentClickListener(ContentClickListener listener) {
        this.contentClickListener = listener;
    }

    public void setVisibilityCallback(QualitySpeedAdapter.OnIndexSelectedListener callback) {
        this.visibilityCallback = callback;
    }

    /**
     * Example with a previous window: at 2500 ms it jumps to that window's default position; at
     * 4000 ms in a seekable window it restarts at 0. A dynamic unseekable window always jumps
     * back.
     */
    private void seekToPreviousWindow() {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return;
        }
        int currentWindowIndex = player.getCurrentWindowIndex();
        timeline.getWindow(currentWindowIndex, window);
        int previousWindowIndex = player.getPreviousWindowIndex();
        if (previousWindowIndex != C.INDEX_UNSET
                && (player.getCurrentPosition() <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS
                || (window.isDynamic && !window.isSeekable))) {
            seekToWindow(previousWindowIndex, C.TIME_UNSET);
        } else {
            seekToPosition(0);
        }
    }

    /**
     * Moves to the next window's default position. Without one, a dynamic window is re-entered at
     * its default position, and otherwise nothing happens.
     */
    private void seekToNextWindow() {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return;
        }
        int currentWindowIndex = player.getCurrentWindowIndex();
        int nextWindowIndex = player.getNextWindowIndex();
        if (nextWindowIndex != C.INDEX_UNSET) {
            seekToWindow(nextWindowIndex, C.TIME_UNSET);
        } else if (timeline.getWindow(currentWindowIndex, window, 0).isDynamic) {
            seekToWindow(currentWindowIndex, C.TIME_UNSET);
        }
    }

    /**
     * Needs a player. Example: at 7000 ms with a 10000 ms step, the seek clamps to 0.
     */
    private void rewind() {
        if (backSeconds <= 0) {
            return;
        }
        seekToPosition(Math.max(player.getCurrentPosition() - backSeconds, 0));
        animateTranslation(rewindButton, -180f);
    }

    /**
     * Needs a player. Example: duration 60000 and position 55000 with a 10000 ms step seek to
     * 60000. When the duration is unknown, the target is not clamped.
     */
    private void fastForward() {
        if (forwardSeconds <= 0) {
            return;
        }
        long durationMs = player.getDuration();
        long positionMs = player.getCurrentPosition() + forwardSeconds;
        seekToPosition(durationMs != C.TIME_UNSET ? Math.min(positionMs, durationMs) : positionMs);
        animateTranslation(forwardButton, 180f);
    }

    /**
     * Refreshes progress right away on API 26 and above, so the bar does not wait for the next
     * tick.
     */
    private void seekToWindow(int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
        if (Build.VERSION.SDK_INT >= 26)
            updateProgress();
    }

    /**
     * Seeks within the current window, and does nothing without a player.
     */
    private void seekToPosition(long positionMs) {
        if (player != null) {
            int windowIndex = player.getCurrentWindowIndex();
            seekToWindow(windowIndex, positionMs);
            new HashMap<>();
        }
    }

    /**
     * Maps a bar position onto a window. With windows of 60000 and 90000 ms, 100000 lands at 40000
     * in window 1, and 200000 clamps to 90000 at the end of the last window.
     */
    private void seekWithinTimeline(long positionMs) {
        Timeline timeline = player.getCurrentTimeline();
        int windowIndex;
        if (isSingleWindow && !timeline.isEmpty()) {
            windowIndex = 0;
            int windowCount = timeline.getWindowCount();
            while (true) {
                long windowDurationMs = timeline.getWindow(windowIndex, window).getDurationMs();
                if (positionMs < windowDurationMs) {
                    break;
                }
                if (windowIndex == windowCount - 1) {
                    positionMs = windowDurationMs;
                    break;
                }
                positionMs -= windowDurationMs;
                windowIndex++;
            }
        } else {
            windowIndex = player.getCurrentWindowIndex();
        }
        seekToWindow(windowIndex, positionMs);
    }

    public interface ControllerListener {
    }

    /**
     * isEpisodeClick is true from the all-episodes dialog and false from the more-like-this
     * dialog.
     */
    public interface ContentClickListener {
        void onContentClicked(Content currentPlaylist, boolean isEpisodeClick);
    }

    public interface VisibilityListener {
    }

    public interface BackListener {

    }

    public interface ButtonClickListener {
        void onButtonClick(View view);
    }

    public interface OrientationListener {

    }

    /**
     * Supplies the view that receives the system UI visibility flags when the controller shows or
     * hides.
     */
    public interface VideoViewAccessor {
        View getVideoView();
    }

    /**
     * Chooses between zoom and fit when a pinch ends. scaleFactor holds only the last per-event
     * factor, not the product over the gesture, so an ending step of 1.02 zooms and one of 0.98
     * fits.
     */
    public static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor = 0;
        private ExoVideoView videoView;

        public ScaleListener(ExoVideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (scaleFactor > 1.0) {
                videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            } else {
                videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor = detector.getScaleFactor();
            return true;
        }
    }

    /**
     * Unlike showController, this neither resets the hide timer nor touches the system UI.
     */
    public void makeVisible() {
        if (!isControllerVisible()) {
            setVisibility(VISIBLE);
            refreshAllViews();
        }
    }

    /**
     * Falls back to the given value when the attribute is not set.
     */
    private static int readRepeatToggleModes(TypedArray a, int repeatToggleModes) {
        return a.getInt(5, repeatToggleModes);
    }

    /**
     * Returns null as the Unit expected by the Kotlin adapter callback. The content listener must
     * already be set.
     */
    private Unit onEpisodeSelected(AlertDialog dialog, Content content) {
        contentClickListener.onContentClicked(content, true);
        dialog.dismiss();
        return null;
    }

    /**
     * Builds an episode picker from the application's season list. It resets the stored season
     * position to 0, lists the first season, shows the season spinner only when there are two or
     * more seasons, and uses the display width for item size, or 2000 if reading it throws.
     */
    private void showAllEpisodesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.CustomDialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.player_show_content_dialog, null);
        RecyclerView rvSpeedQuality = dialogView.findViewById(R.id.rvSpeedQuality);
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        TextView speedText = dialogView.findViewById(R.id.exo_speed);
        Spinner spSeason = dialogView.findViewById(R.id.sp_season);
        speedText.setText(getContext().getString(R.string.all_episodes));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int itemWidth;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            itemWidth = width;
        } catch (Exception e) {
            e.printStackTrace();
            itemWidth = 2000;
        }
        ContentListAdapter allEpisodesAdapter = new ContentListAdapter(itemWidth, content -> {
            return onEpisodeSelected(dialog, content);
        });
        rvSpeedQuality.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSpeedQuality.setAdapter(allEpisodesAdapter);
        ArrayList<Content> episodes = new ArrayList<>();
        ArrayList<Season> seasons = MyApplication.getSeasonsContentDetail();
        MyApplication.setSeasonsPosition(0);
        ArrayList<String> items = new ArrayList<>();
        int counter = 0;
        // Labels are one-based: three seasons give "season  1", "season  2" and "season  3".
        while (counter < seasons.size()) {
            items.add("season  " + ++counter);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_gender, items);
        spSeason.setAdapter(adapter);
        if (items.size() > 1) {
            spSeason.setVisibility(VISIBLE);
        }
        if (seasons.size() > 0) {
            episodes = seasons.get(0).getEpisodes();
        }
        // A selection swaps the list to that season's episodes and stores the index in the
        // application state.
        spSeason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                allEpisodesAdapter.submitList(seasons.get(i).getEpisodes());
                MyApplication.setSeasonsPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        allEpisodesAdapter.submitList(episodes);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setFlags(1024, 1024);
        dialog.getWindow().getDecorView().setSystemUiVisibility(262);
    }

    /**
     * Positions 0 to 4 map to 0.25x, 0.5x, 1.25x, 1.5x and 1.0x. Any other position changes
     * nothing, but the dialog still closes.
     */
    private Unit onSpeedSelected(AlertDialog dialog, Integer position) {
        switch (position) {
            case 0:
                player.setPlaybackParameters(new PlaybackParameters(0.25f));
                break;
            case 1:
                player.setPlaybackParameters(new PlaybackParameters(0.5f));
                break;
            case 2:
                player.setPlaybackParameters(new PlaybackParameters(1.25f));
                break;
            case 3:
                player.setPlaybackParameters(new PlaybackParameters(1.5f));
                break;
            case 4:
                player.setPlaybackParameters(new PlaybackParameters(1.0f));
                break;
            default:
                break;
        }
        dialog.dismiss();
        return null;
    }

    /**
     * Puts the name on both title views and clears any error text. A null mediaInfo only clears
     * the error.
     */
    public void setMediaSource(MediaInfo mediaInfo) {
        if (videoNameView != null && mediaInfo != null) {
            videoNameView.setText(mediaInfo.name());
        }
        if (videoNameLandscapeView != null && mediaInfo != null) {
            videoNameLandscapeView.setText(mediaInfo.name());
        }
        if (errorTextView != null) {
            errorTextView.setText(null);
            errorTextView.setVisibility(GONE);
        }
    }

    /**
     * The context must be an Activity. The dialog is shown only while that Activity is neither
     * finishing nor destroyed.
     */
    private void showMoreLikeThisDialog(ArrayList<Content> relatedContents) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.CustomDialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.player_show_content_dialog, null);
        RecyclerView rvSpeedQuality = dialogView.findViewById(R.id.rvSpeedQuality);
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        TextView speedText = dialogView.findViewById(R.id.exo_speed);
        speedText.setText(getContext().getString(R.string.more_like_this));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            dialog.show();
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int itemWidth;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            itemWidth = width;
        } catch (Exception e) {
            e.printStackTrace();
            itemWidth = 2000;
        }

        PodcastAdapter moreLikeThisAdapter = new PodcastAdapter(itemWidth, content -> {
            return onMoreLikeThisSelected(dialog, content);
        });
        rvSpeedQuality.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSpeedQuality.setAdapter(moreLikeThisAdapter);
        moreLikeThisAdapter.submitList(relatedContents);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setFlags(1024, 1024);
        dialog.getWindow().getDecorView().setSystemUiVisibility(262);
    }

    /**
     * Passes false as isEpisodeClick, which tells the listener this came from related content.
     */
    private Unit onMoreLikeThisSelected(AlertDialog dialog, Content content) {
        contentClickListener.onContentClicked(content, false);
        dialog.dismiss();
        return null;
    }

    /**
     * Stores the metadata used by tracking and analytics, fills the header views, then applies
     * per-type rules in order so that later rules override earlier ones. rating must be non-null
     * when ratingView exists, and isPremium must be non-null.
     */
    public void bindContent(Content content, String title, int contentId, String contentSubtitle, String contentGenre, String contentType,
                            String contentName, double position, int offset, String poster, String contentLanguage, boolean showSubtitleButton, String rating, String subtitle, String relatedContentId, int contentRating, int episodeIndex, Boolean isPremium) {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (this.genresView != null && subtitle != null && !subtitle.isEmpty()) {
            genresView.setText(subtitle);
        } else {
            genresView.setVisibility(GONE);
        }
        if (ratingView != null && !rating.isEmpty()) {
            ratingView.setText(getContext().getString(R.string.rated) + " " + rating);
        } else {
            ratingView.setVisibility(GONE);
        }
        // The whole ratings row is hidden only when both subtitle and rating are non-null and
        // empty.
        if (subtitle != null && subtitle.isEmpty() && rating != null && rating.isEmpty()) {
            ratingsLayout.setVisibility(GONE);
        }
        this.contentId = contentId;
        this.contentSubtitle = contentSubtitle;
        this.contentGenre = contentGenre;
        this.contentName = contentName;
        this.contentTitle = title;
        this.contentType = contentType;
        this.durationSeconds = position;
        this.contentLanguage = contentLanguage;
        this.contentDurationOffset = offset;
        this.contentPoster = poster;
        this.relatedContentId = relatedContentId;
        this.contentRating = contentRating;
        this.episodeIndex = episodeIndex;
        // A start event is logged only when the content has a duration and a non-empty title is
        // bound.
        if (content != null && content.getDuration() != null && AnyExtensionKt.notNullBoolean(contentTitle)) {
            ConstantFunctions.trackVideoViewsEvent(MyApplication.getContext(), EventCategory.VIDEO_START.getCategory(), contentTitle, content.getDuration());
        }

        // The subtitle button is shown only in landscape. In portrait with showSubtitleButton
        // true, its visibility is left as it was.
        if (showSubtitleButton) {
            if (!isPortrait)
                if (subtitleButton != null) subtitleButton.setVisibility(VISIBLE);
        } else {
            if (subtitleButton != null) subtitleButton.setVisibility(INVISIBLE);
        }

        // Without a next-episode view, none of the per-type rules below run.
        if (nextEpisodeView == null) {
            return;
        }

        if (isPremium) {
            nextEpisodeView.setVisibility(GONE);
        } else {
            nextEpisodeView.setVisibility(VISIBLE);
        }

        if (this.contentType != null && this.contentType.equals("DOWNLOADS")) {
            nextEpisodeView.setVisibility(GONE);
            moreLikeThisView.setVisibility(GONE);
            allEpisodesView.setVisibility(GONE);
        }
        if (this.contentType != null && this.contentType.equals("supermix")) {
            nextEpisodeView.setVisibility(GONE);
            allEpisodesView.setVisibility(GONE);
            moreLikeThisView.setVisibility(GONE);
        }
        // For video, next episode and all episodes are hidden, and more-like-this is decided later
        // by the related-content response.
        if (this.contentType != null && this.contentType.equals("video")) {
            nextEpisodeView.setVisibility(GONE);
            allEpisodesView.setVisibility(GONE);
            loadRelatedContent();
        }
        if (this.contentType != null && this.contentType.equals("promo")) {
            nextEpisodeView.setVisibility(GONE);
            allEpisodesView.setVisibility(GONE);
            moreLikeThisView.setVisibility(GONE);
        }

        // The live rule applies only when every view it touches exists. It then hides the whole
        // progress and transport set and logs a live TV analytics event.
        if (this.contentType != null && progressContainer != null && this.contentType.equals("live") && positionView != null && durationView != null && pauseButton != null && playButton != null && forwardButton != null && rewindButton != null && moreLikeThisView != null && qualitySpeedView != null && ratingsLayout != null) {
            progressContainer.setVisibility(GONE);
            positionView.setVisibility(GONE);
            durationView.setVisibility(GONE);
            pauseButton.setVisibility(GONE);
            playButton.setVisibility(GONE);
            forwardButton.setVisibility(GONE);
            rewindButton.setVisibility(GONE);
            nextEpisodeView.setVisibility(GONE);
            moreLikeThisView.setVisibility(GONE);
            qualitySpeedView.setVisibility(GONE);
            allEpisodesView.setVisibility(GONE);
            ratingsLayout.setVisibility(GONE);
            ConstantFunctions.trackEventForLiveTv(MyApplication.getContext(), EventCategory.LIVE_TV_VIDEOS.getCategory(), title);
        }
    }
}
