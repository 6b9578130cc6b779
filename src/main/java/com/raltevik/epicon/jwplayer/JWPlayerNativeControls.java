/*
 * Draws a custom control overlay on top of a video player view: play/pause, 10-second skip
 * buttons, a seek bar with time labels, fullscreen toggling, quality and caption popups and an
 * autoplay switch. setData supplies the Activity that fullscreen, popups, dp conversion and the
 * switch need, and setJWView attaches the overlay to a player view and registers it for player and
 * ad events. Those events decide which controls show, and one shared Handler fades the overlay out
 * 2.7 seconds after playback starts or a tap. The inner progress class takes both the player's
 * time events and the seek bar's changes, so a drag in progress stops time updates from moving the
 * thumb. Each fade in or out is reported to an optional ControlsI listener.
 */
package com.raltevik.epicon.jwplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_landscapeAdaptor;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.Subtitle;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatVariables;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.configuration.SkinConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements many player listener interfaces itself, so one instance handles play, pause, buffer,
 * idle, fullscreen, caption and ad events, and also clicks on its own buttons and on the switch.
 */
public class JWPlayerNativeControls extends RelativeLayout implements View.OnClickListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnCompleteListener
        , VideoPlayerEvents.OnReadyListener, CompoundButton.OnCheckedChangeListener, AdvertisingEvents.OnAdPlayListener,
        AdvertisingEvents.OnAdErrorListener,
        AdvertisingEvents.OnAdSkippedListener,
        AdvertisingEvents.OnAdCompleteListener,
        AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdRequestListener, VideoPlayerEvents.OnCaptionsListListener, ILBA_landscapeAdaptor.MainItemClickKListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnLevelsListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnFullscreenListener {
    /**
     * swAutoPlay follows the switch and is saved to preferences, while isAutoPlay comes from
     * setData; onComplete reads only isAutoPlay.
     */
    boolean swAutoPlay = true, isAutoPlay = true;
    Switch swAutoplay;
    Activity activity;
    SeekBar mSeekBar;
    ProgressBar pb_buffering;
    ImageButton mPlayPauseButton;
    ImageButton jw_setting;

    ImageButton mFullScreenButton;
    ImageButton mFastForwardButton;
    ImageButton mRewindButton;
    TextView forward_add;
    TextView reverse_subtract;
    TextView jw_position;
    TextView jw_duration;
    /**
     * Optional and null until addControlListener is called; both fade methods check for null
     * before calling it.
     */
    private ControlsI controlsI;
    private boolean isDownload = false;
    LinearLayout llRecyclerData;
    JWPlayerView mPlayerView;
    JWProgressBar mVideoProgressBar;
    RecyclerView rvRecomContent;
    ILBA_landscapeAdaptor ilba_landscapeAdaptor;
    private RelativeLayout mTouchInterceptorView;
    List<ContentData> episodeData;
    ConstraintLayout ll_button;
    private RelativeLayout llMain, rlseek;

    public JWPlayerNativeControls(Context context) {
        this(context, null);
    }

    public JWPlayerNativeControls(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance inflates and wires its layout exactly once.
     */
    public JWPlayerNativeControls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Holds a single listener, so a second call replaces the first.
     */
    public void addControlListener(ControlsI controlsI){
        this.controlsI = controlsI;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the hide
     * runnable runs on that same thread.
     */
    final Handler mHideControlsHandler = new Handler();
    final long mDelayBeforeControlsAreHidden = 2700;
    /**
     * The delayed runnable only fades the overlay out; any later tap or visibleControls call
     * brings it back.
     */
    final Runnable mHideControlsRunnable = () -> { invisbleControls();};
    /**
     * Runs from the constructor, after field initializers, so the handler and runnable already
     * exist when the listeners below are wired.
     */
    private void init(Context context) {
        View view = inflate(getContext(), R.layout.native_controls, this);
        forward_add = view.findViewById(R.id.forward_add);
        reverse_subtract = view.findViewById(R.id.reverse_subtract);
        mPlayPauseButton = view.findViewById(R.id.jw_play);
        mFastForwardButton = view.findViewById(R.id.jw_forward);
        llMain = view.findViewById(R.id.llMain);
        mRewindButton = view.findViewById(R.id.jw_reverse);
        mFullScreenButton = view.findViewById(R.id.jw_fullscreen);
        mSeekBar = view.findViewById(R.id.seek_bar);
        jw_position = view.findViewById(R.id.jw_position);
        jw_duration = view.findViewById(R.id.jw_duration);
        jw_setting = view.findViewById(R.id.jw_setting);
        jw_caption = view.findViewById(R.id.jw_caption);
        swAutoplay = view.findViewById(R.id.swAutoplay);
        rvRecomContent = view.findViewById(R.id.rvRecomContent);
        llRecyclerData = view.findViewById(R.id.llRecyclerData);
        ll_button = view.findViewById(R.id.ll_button);
        pb_buffering = view.findViewById(R.id.pb_buffering);
        rlseek = view.findViewById(R.id.rlseek);
        // The recommendation list starts hidden, and onFullscreen keeps it hidden in both
        // branches.
        llRecyclerData.setVisibility(GONE);
        mPlayPauseButton.setOnClickListener(this);
        mFastForwardButton.setOnClickListener(this);
        mRewindButton.setOnClickListener(this);
        mFullScreenButton.setOnClickListener(this);
        swAutoplay.setOnCheckedChangeListener(this);
        jw_caption.setOnClickListener(this);
        jw_setting.setOnClickListener(this);
        if (isDownload) {
            jw_setting.setVisibility(GONE);
        }

        // The same instance is later registered as the player's time listener in setJWView, which
        // is what lets a drag on the seek bar stop time events through its shared flag.
        mVideoProgressBar = new JWProgressBar();
        mSeekBar.setOnSeekBarChangeListener(mVideoProgressBar);

        resetVideoPlaybackUI();
    }

    /**
     * Left empty so pressed-state changes passed down from a parent are not applied to this
     * overlay or passed on to its children.
     */
    @Override
    public void setPressed(boolean pressed) {
    }
    /**
     * Starts the hide countdown once the player is ready, so the controls shown at startup fade
     * out on their own.
     */
    @Override
    public void onReady(ReadyEvent readyEvent) {
        startFadeControls();
    }

    /**
     * Used only for the "+10" and "-10" label text; the seek steps in onClick use the literal 10,
     * so changing this alone changes only the labels.
     */
    private long count = 10;
    @Override
    public void onCaptionsList(CaptionsListEvent captionsListEvent) {
        jw_caption.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the pending runnable first means at most one hide is queued, so each call restarts
     * the full 2700 ms countdown.
     */
    private void startFadeControls() {
        mHideControlsHandler.removeCallbacks(mHideControlsRunnable);
        mHideControlsHandler.postDelayed(mHideControlsRunnable, mDelayBeforeControlsAreHidden);
    }

    /**
     * Shows the controls and cancels the queued hide, so they stay on screen until
     * startFadeControls is called again.
     */
    private void stopFadeControls() {
        visibleControls();
        mHideControlsHandler.removeCallbacks(mHideControlsRunnable);
    }

    /**
     * Fades llMain from alpha 0 to 1 over 300 ms and makes it VISIBLE when the animation starts,
     * so the fade itself can be seen; if llMain is already visible, no animation runs.
     */
    private void visibleControls() {
        if(llMain.getVisibility() != View.VISIBLE) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(animation -> llMain.setAlpha(Float.parseFloat(animation.getAnimatedValue().toString())));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    llMain.setVisibility(View.VISIBLE);
                }
            });
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
        // The listener's hideControls is called whenever this overlay is shown, even if no
        // animation ran.
        if(controlsI != null)
            controlsI.hideControls();
    }

    /**
     * Fades llMain to alpha 0, then marks it INVISIBLE, which keeps its layout space;
     * visibleControls tests for "not VISIBLE", so it brings it back from this state.
     */
    private void invisbleControls() {
        if(llMain.getVisibility() == View.VISIBLE) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            animator.addUpdateListener(animation -> llMain.setAlpha(Float.parseFloat(animation.getAnimatedValue().toString())));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    llMain.setVisibility(INVISIBLE);
                    // Resets the alpha of the outer overlay, not llMain; llMain stays at alpha 0
                    // until visibleControls animates it back up.
                    setAlpha(1f);
                }
            });
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
        // The listener's showControls is called whenever this overlay hides, the reverse of
        // visibleControls.
        if(controlsI != null)
            controlsI.showControls();
    }

    /**
     * Must be called before the fullscreen button, the popups, dpToPx or the autoplay switch are
     * used, because each of them reads activity.
     */
    public void setData(Activity activity, boolean isAutoPlay) {
        this.activity = activity;
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * Puts the controls in their starting state: pause icon, thumb at zero and both time labels at
     * 00:00 until the first time event arrives.
     */
    public void resetVideoPlaybackUI() {
        mPlayPauseButton.setImageResource(R.drawable.ic_pause_circle_outline);
        mSeekBar.setProgress(0);
        jw_duration.setText("00:00");
        jw_position.setText("00:00");
    }

    ImageButton jw_caption;

    /**
     * The isDownload parameter, not the field of the same name, decides whether the quality button
     * is hidden here.
     */
    public void setJWView(JWPlayerView mPlayerView, boolean isDownload) {
        if (isDownload) {
            jw_setting.setVisibility(GONE);
        }
        this.mPlayerView = mPlayerView;
        this.mPlayerView.addOnPlayListener(this);
        this.mPlayerView.addOnPauseListener(this);
        this.mPlayerView.addOnReadyListener(this);
        this.mPlayerView.addOnTimeListener(mVideoProgressBar);
        this.mPlayerView.addOnCompleteListener(this);
        this.mPlayerView.addOnPlayListener(this);
        this.mPlayerView.addOnBufferListener(this);
        this.mPlayerView.addOnIdleListener(this);
        this.mPlayerView.addOnFullscreenListener(this);
        this.mPlayerView.addOnAdPlayListener(this);
        this.mPlayerView.addOnAdCompleteListener(this);
        this.mPlayerView.addOnAdErrorListener(this);
        this.mPlayerView.addOnAdPauseListener(this);
        this.mPlayerView.addOnAdRequestListener(this);
        this.mPlayerView.addOnCaptionsListListener(this);
        this.mPlayerView.addOnLevelsListener(this);
        this.mPlayerView.addOnAdSkippedListener(this);
        // The overlay is placed inside a new full-size RelativeLayout that is added to the player
        // view; addView throws if this overlay already has a parent, so this method can succeed
        // only once per instance.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mTouchInterceptorView = new RelativeLayout(getContext());
        mTouchInterceptorView.setLayoutParams(params);
        mTouchInterceptorView.bringToFront();
        mTouchInterceptorView.addView(this);
        this.mPlayerView.addView(mTouchInterceptorView);
        // A tap toggles the overlay; when it appears, the hide timer starts only if the player is
        // PLAYING, so a paused player keeps its controls on screen.
        mTouchInterceptorView.setOnClickListener(view -> {
            if (llMain.getVisibility()==View.VISIBLE){
                invisbleControls();
            }  else{
                visibleControls();
                if(this.mPlayerView.getState() == PlayerState.PLAYING) {
                    startFadeControls();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Sizes are set in raw pixels and text sizes in sp: in fullscreen the skip buttons go from
     * 200x120 to 240x150, and the play button and spinner go from 90 to 120 square.
     */
    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {

        if (fullscreenEvent.getFullscreen()) {
            mFastForwardButton.getLayoutParams().width = 240;
            mFastForwardButton.getLayoutParams().height = 150;
            mPlayPauseButton.getLayoutParams().width = 120;
            mPlayPauseButton.getLayoutParams().height = 120;
            pb_buffering.getLayoutParams().width = 120;
            pb_buffering.getLayoutParams().height = 120;
            mRewindButton.getLayoutParams().width = 240;
            mRewindButton.getLayoutParams().height = 150;

            jw_position.setTextSize(15);
            jw_duration.setTextSize(15);
            if (episodeData != null) {
                llRecyclerData.setVisibility(View.GONE);
            } else {
                llRecyclerData.setVisibility(View.GONE);
            }
        } else {
            jw_position.setTextSize(10);
            jw_duration.setTextSize(10);
            mFastForwardButton.getLayoutParams().width = 200;
            mFastForwardButton.getLayoutParams().height = 120;
            mPlayPauseButton.getLayoutParams().width = 90;
            mPlayPauseButton.getLayoutParams().height = 90;
            pb_buffering.getLayoutParams().width = 90;
            pb_buffering.getLayoutParams().height = 90;
            mRewindButton.getLayoutParams().width = 200;
            mRewindButton.getLayoutParams().height = 120;
        }
    }

    /**
     * Detaches only the play, pause, time and complete listeners; the others registered in
     * setJWView stay attached to the player.
     */
    public void unSubscribeFromJWEvents() {
        mPlayerView.removeOnPlayListener(this);
        mPlayerView.removeOnPauseListener(this);
        mPlayerView.removeOnTimeListener(mVideoProgressBar);
        mPlayerView.removeOnCompleteListener(this);
    }

    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jw_play:
                // Swaps the play button for the spinner; onPlay or onPause later restores the
                // button through showPauseButton or showPlayButton.
                showBuffer();
                if (this.mPlayerView.getState() == PlayerState.PLAYING) {
                    this.mPlayerView.pause();
                } else if (this.mPlayerView.getState() != PlayerState.PLAYING) {
                    this.mPlayerView.play();
                }

                break;
            case R.id.jw_fullscreen:
                if (this.mPlayerView.getFullscreen()) {
                    this.mPlayerView.setFullscreen(false,false);
                } else {
                    // The width used is the screen's shorter side: on a 1080x2340 portrait screen
                    // it is widthPixels, 1080, and in landscape (2340x1080) it is heightPixels,
                    // 1080, so the list gets 540 px either way.
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay()
                            .getMetrics(dm);
                    int width = dm.widthPixels;
                    try {
                        int orientation = activity.getResources()
                                .getConfiguration().orientation;
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            width = dm.heightPixels;
                        }
                    } catch (Exception e) {
                        // If reading the orientation throws, the width falls back to the current
                        // widthPixels.
                        width = dm.widthPixels;
                        e.printStackTrace();
                    }
                    // the side list takes half of the landscape width
                    llRecyclerData.getLayoutParams().width = Math.round(width / 2);

                    this.mPlayerView.setFullscreen(true, true);
                }
                break;
            case R.id.jw_forward:
                // Rotates the button to 120 degrees and back and slides the "+10" label 180 px out
                // and back, then seeks 10 seconds ahead with no upper clamp.
                startAnimation(forward_add, mFastForwardButton, 120f, 180f, "+" + count);
                mPlayerView.seek(mPlayerView.getPosition() + 10);
                break;
            case R.id.jw_reverse:
                startAnimation(reverse_subtract, mRewindButton, -120f, -180f, "-" + count);
                // Rewind clamps at zero, so at 4 seconds it seeks to 0 rather than -6.
                double position = mPlayerView.getPosition() - 10;
                if (position < 0)
                    position = 0;
                mPlayerView.seek(position);
                break;

            case R.id.jw_setting:
                // Quality labels are collected in the player's list order, so a row's position in
                // the popup is the index passed to setCurrentQuality.
                if (this.mPlayerView.getQualityLevels() != null) {
                    List<QualityLevel> addedData = new ArrayList<>(this.mPlayerView.getQualityLevels());
                    List<String> categories = new ArrayList<>();
                    for (int i = 0; i < addedData.size(); i++) {
                        categories.add(addedData.get(i).getLabel());
                    }
                    // Without an Activity from setData, the button does nothing visible, because
                    // the popup needs it to build a dialog.
                    if (activity != null) {
                        ObjectAnimator.ofFloat(jw_setting, "rotation", 0f, 45f).setDuration(500).start();
                        showDialogOverView(categories, jw_setting, false);
                    }
                }
                break;
            case R.id.jw_caption:
                if (this.mPlayerView.getCaptionsList() != null) {
                    // As with quality, the caption row position is used directly as the player's
                    // caption index.
                    List<Caption> addedData = new ArrayList<>(this.mPlayerView.getCaptionsList());
                    List<String> captionlist = new ArrayList<>();
                    for (int i = 0; i < addedData.size(); i++) {
                        captionlist.add(addedData.get(i).getLabel());
                    }
                    if (activity != null) {
                        showDialogOverView(captionlist, jw_caption, true);
                    }
                }
                break;
        }
    }

    /**
     * The button rotates 0 to f1 to 0 over 500 ms while the label slides 0 to f2 to 0 over 700 ms;
     * negative angles and offsets make the rewind version turn and move left.
     */
    public void startAnimation(TextView textView, ImageButton imagebutton, float f1, float f2, String value) {
        ObjectAnimator.ofFloat(imagebutton, View.ROTATION, 0f, f1, 0f).setDuration(500).start();
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, 0f, f2, 0f);
        textView.setText(value);
        animator.addUpdateListener(animation -> Math.abs(Float.parseFloat(animation.getAnimatedValue().toString())));
        animator.setDuration(700);
        animator.start();
    }

    /**
     * Shared by the play button click and onBuffer; it only hides the play button, so another
     * event has to bring it back.
     */
    private void showBuffer() {
        pb_buffering.setVisibility(View.VISIBLE);
        mPlayPauseButton.setVisibility(View.GONE);
    }

    /**
     * Shows a small list popup next to the button that opened it; an empty list returns at once,
     * and the popup closes by itself after 2700 ms if no row is picked.
     */
    private void showDialogOverView(List<String> input, ImageButton view, boolean isCaption) {
        if(input.size() == 0)
            return;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.bitrate_popup, null);
        dialogBuilder.setView(dialogView);

        ListView listView = dialogView.findViewById(R.id.rvteam);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.bitrate_item, R.id.text1, input);
        listView.setAdapter(adapter);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(alertDialog::dismiss, 2700);
        // place the popup next to the button that opened it
        if (isCaption) {
            // Offsets are in dp from the button's top-left corner on screen: captions sit 120 dp
            // left and 100 dp up, and quality sits 140 dp left and 235 dp up.
            alertDialog.getWindow().getAttributes().x = x - dpToPx(120);
            alertDialog.getWindow().getAttributes().y = y - dpToPx(100);
        } else {
            alertDialog.getWindow().getAttributes().x = x - dpToPx(140);
            alertDialog.getWindow().getAttributes().y = y - dpToPx(235);
        }
        alertDialog.getWindow().getAttributes().gravity = GravityCompat.START | Gravity.TOP;
        // setLayout pushes the whole attributes object to the window, so the x, y and gravity
        // edits above take effect through this call, even though the dialog is already showing;
        // the width is 400 raw pixels.
        alertDialog.getWindow().setLayout(400, WindowManager.LayoutParams.WRAP_CONTENT);
        // Picking a row applies it to the player and closes the popup right away instead of
        // waiting for the timer.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (isCaption)
                mPlayerView.setCurrentCaptions(position);
            else
                mPlayerView.setCurrentQuality(position);
            alertDialog.dismiss();
        });
    }

    /**
     * Uses the Activity's display density and truncates the result, so 120 dp at density 2.0 gives
     * 240 px; it needs setData to have been called.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, activity.getResources().getDisplayMetrics());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the switch state to preferences; it does not change isAutoPlay, which onComplete
        // reads.
        switch (buttonView.getId()) {
            case R.id.swAutoplay:
                swAutoPlay = isChecked;
                SharedPref.saveBoolPref(activity, StatVariables.AutoPlay, swAutoPlay);
                break;
        }
    }

    /**
     * Connects the player and the seek bar: time events move the thumb, and user drags become
     * seeks, with progress counted in whole seconds.
     */
    private class JWProgressBar implements VideoPlayerEvents.OnTimeListener, SeekBar.OnSeekBarChangeListener {

        /**
         * True while a finger is on the seek bar, so incoming time events do not pull the thumb
         * away from the drag.
         */
        private boolean ignoreTimeEvents = false;

        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean user) {

            if (mPlayerView != null) {
                double duration = mPlayerView.getDuration();
                // On-demand content: progress 3725 gives "01:02:05" for the position, and a
                // 600-second duration gives "10:00" because the hour part is dropped when it is
                // zero.
                if (duration > 0) {
                    int pr = progress;
                    int pos_hours = (pr / 3600);
                    int pos_minutes = (pr % 3600) / 60;
                    int pos_seconds = pr % 60;
                    int duration1 = (int) duration;
                    int duration_hours = duration1 / 3600;
                    int duration_minutes = ((int) duration % 3600) / 60;
                    int duration_seconds = duration1 % 60;
                    if (duration_hours > 0) {
                        jw_duration.setText(String.format("%02d:%02d:%02d",
                                duration_hours, duration_minutes, duration_seconds));
                    } else {
                        jw_duration.setText(String.format("%02d:%02d", duration_minutes, duration_seconds));
                    }

                    if (pos_hours > 0) {
                        jw_position.setText(String.format("%02d:%02d:%02d",
                                pos_hours, pos_minutes, pos_seconds));
                    } else {
                        jw_position.setText(String.format("%02d:%02d", pos_minutes, pos_seconds));
                    }

                    jw_duration.setVisibility(View.VISIBLE);
                } else {
                    // live/DVR stream: duration is negative, show the offset from the live edge
                    double remaining = Math.abs(progress + duration);
                    // With a duration of -1800 and progress 1500, remaining is |1500 - 1800| =
                    // 300, shown as "-05:00", and the duration label is removed.
                    if (progress <= 0 || duration != 0) {
                        int sec = (int) remaining;
                        int minutes = sec / 60;
                        sec = sec % 60;
                        String rem = (duration < 0) ? "-" : "";
                        rem += String.format("%02d", minutes) + ":" +
                                String.format("%02d", sec);
                        jw_position.setText(rem);
                        jw_duration.setVisibility(View.GONE);
                    }
                }
                if (user) {
                    // For negative durations the seek target is an offset from the end: progress
                    // 1500 with duration -1800 seeks to -300; at the far right the result of 0
                    // becomes -1, so the target is never exactly zero.
                    if (duration < 0) {
                        double temp = (progress + duration);
                        if (temp == 0)
                            temp = -1;
                        mPlayerView.seek(temp);
                    } else {
                        mPlayerView.seek(progress);
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stopping the fade keeps the controls visible for the whole drag.
            ignoreTimeEvents = true;
            stopFadeControls();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Time events resume and the hide countdown restarts when the finger lifts.
            ignoreTimeEvents = false;
            startFadeControls();
        }

        @Override
        public void onTime(TimeEvent timeEvent) {
            if(ignoreTimeEvents)
                return;
            double currentPosition = timeEvent.getPosition();
            double duration = timeEvent.getDuration();

            int vi = View.VISIBLE;

            if (timeEvent.getDuration() < 0) {
                vi = View.INVISIBLE;
            }
            mRewindButton.setVisibility(vi);
            mFastForwardButton.setVisibility(vi);
            mSeekBar.setVisibility(View.VISIBLE);

            int absduration = (int) Math.abs(duration);
            mSeekBar.setMax(absduration);

            if (duration < 0) {
                // A negative live position is mapped onto the bar: duration -1800 and position
                // -300 give progress 1800 - 300 = 1500, the thumb's matching spot.
                if (currentPosition < 0) {
                    int dif = (int) Math.abs(currentPosition);
                    currentPosition = absduration - dif;
                } else {
                    jw_duration.setText("LIVE");
                }
            }
            // setProgress calls onProgressChanged with user false, which refreshes the time labels
            // without seeking.
            mSeekBar.setProgress((int) currentPosition);
        }
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        showPauseButton();
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        showPlayButton();
    }

    /**
     * Playback is running: shows the pause icon, removes the spinner and restarts the hide
     * countdown.
     */
    private void showPauseButton() {
        mPlayPauseButton.setImageResource(R.drawable.ic_pause_circle_filled);
        pb_buffering.setVisibility(View.GONE);
        ll_button.setVisibility(View.VISIBLE);
        mPlayPauseButton.setVisibility(View.VISIBLE);
        startFadeControls();
    }

    /**
     * Playback is stopped: shows the play icon and pins the controls on screen by cancelling the
     * hide.
     */
    private void showPlayButton() {
        pb_buffering.setVisibility(View.GONE);
        ll_button.setVisibility(View.VISIBLE);
        mPlayPauseButton.setImageResource(R.drawable.ic_play_circle_filled);
        mPlayPauseButton.setVisibility(View.VISIBLE);
        stopFadeControls();
    }

    @Override
    public void onComplete(CompleteEvent completeEvent) {
        // With autoplay, the recommendation adapter is told about the change if one is set;
        // without autoplay, the player leaves fullscreen.
        if (isAutoPlay) {
            if (ilba_landscapeAdaptor != null) {
                ilba_landscapeAdaptor.dataSetChange(true, true);
            }
        } else {
            mPlayerView.setFullscreen(false, true);
        }
        showPlayButton();
    }

    @Override
    public void onBuffer(BufferEvent bufferEvent) {
        showBuffer();
    }

    @Override
    public void onIdle(IdleEvent idleEvent) {
        // Idle shows the spinner and hides the whole button row until a later play or pause event
        // makes it visible again.
        pb_buffering.setVisibility(View.VISIBLE);
        ll_button.setVisibility(View.GONE);
    }

    @Override
    public void onAdComplete(AdCompleteEvent adCompleteEvent) {
        // Restores the skip buttons, labels and seek row that onAdRequest and onAdPlay hid during
        // the ad.
        showAllControls();
    }

    @Override
    public void onAdSkipped(AdSkippedEvent adSkippedEvent) {
        showAllControls();
    }

    private void showAllControls() {
        mRewindButton.setVisibility(View.VISIBLE);
        mFastForwardButton.setVisibility(View.VISIBLE);
        forward_add.setVisibility(View.VISIBLE);
        reverse_subtract.setVisibility(View.VISIBLE);
        rlseek.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        mRewindButton.setVisibility(View.VISIBLE);
        mFastForwardButton.setVisibility(View.VISIBLE);
        forward_add.setVisibility(View.VISIBLE);
        reverse_subtract.setVisibility(View.VISIBLE);
        rlseek.setVisibility(View.VISIBLE);
        // After restoring the controls, an ad error also resumes the content.
        mPlayerView.play();
    }

    @Override
    public void onAdPause(AdPauseEvent adPauseEvent) {
        showPlayButton();
    }

    @Override
    public void onAdRequest(AdRequestEvent adRequestEvent) {
        // While an ad is requested or playing, the skip controls are hidden and the seek row is
        // removed, so content seeking cannot start mid-ad.
        showPauseButton();
        mRewindButton.setVisibility(View.INVISIBLE);
        mFastForwardButton.setVisibility(View.INVISIBLE);
        forward_add.setVisibility(View.INVISIBLE);
        reverse_subtract.setVisibility(View.INVISIBLE);
        rlseek.setVisibility(View.GONE);
    }

    @Override
    public void onAdPlay(AdPlayEvent adPlayEvent) {
        showPauseButton();
        mRewindButton.setVisibility(View.INVISIBLE);
        mFastForwardButton.setVisibility(View.INVISIBLE);
        forward_add.setVisibility(View.INVISIBLE);
        reverse_subtract.setVisibility(View.INVISIBLE);
        rlseek.setVisibility(View.GONE);
    }

    @Override
    public void onLevels(LevelsEvent levelsEvent) {

    }

    @Override
    public void clickContent(ContentData mainData, boolean isPlaylist) {
        try {
            // A non-zero shared error code only leaves fullscreen, and nothing new is loaded.
            if(StatVariables.errorcode != 0) {
                mPlayerView.setFullscreen(false, false);
                return;
            }
            String[] newUrl = new String[2];
            if(isPlaylist){
                newUrl[0] = mainData.getVideoUrl();
                newUrl[1] = mainData.getMediaId();
            } else {
                // stored as "url###mediaId"
                if(!StatVariables.videoURL.equals("")) {
                    newUrl = StatVariables.videoURL.split("###");
                }
            }
            // Each subtitle becomes a caption track labelled with its language; a null or empty
            // list leaves the track list empty.
            List<Subtitle> subtreamList = mainData.getSubtitles();
            List<Caption> tracks = new ArrayList<>();
            if (subtreamList != null && subtreamList.size() != 0) {
                for (Subtitle subtream : subtreamList) {
                    Caption caption = new Caption.Builder()
                            .file(subtream.getFile())
                            .label(subtream.getLang())
                            .build();
                    tracks.add(caption);
                }
            }
            // The player is also given a named stylesheet skin, while its own controls are turned
            // off below so this overlay takes their place.
            SkinConfig skinConfig = new SkinConfig.Builder()
                    .name("epic")
                    .url("https://stg.streaming-site.example/css/player_app.css?v=109")
                    .build();

            final PlaylistItem play = new PlaylistItem(newUrl[0]);
            play.setTitle(mainData.getTitle());
            play.setMediaId(newUrl[1]);
            play.setImage(mainData.getCoverImage().getOriginal());
            play.setCaptions(tracks);

            // The tracking call runs before player setup, so if it throws, the catch below skips
            // loading the new content too.
            BranchUniversalObject buo = new BranchUniversalObject()
                    .setCanonicalIdentifier(mainData.getiD() + "")
                    .setTitle(mainData.getTitle())
                    .setContentDescription(mainData.getShortDescription())
                    .setContentImageUrl(mainData.getCoverImage().getOriginal())
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            new BranchEventTracking().trackContent(buo, getContext());
            // Autostart begins playback without a tap, and "exactfit" stretches the video to fill
            // the view.
            final PlayerConfig config = new PlayerConfig.Builder()
                    .file(newUrl[0])
                    .autostart(true)
                    .displayTitle(false)
                    .image(mainData.getCoverImage().getOriginal())
                    .stretching("exactfit")
                    .skinConfig(skinConfig)
                    .build();
            // setControls(false) comes after setup so the player's built-in controls stay off for
            // the new configuration.
            if (mPlayerView != null) {
                mPlayerView.setup(config);
                mPlayerView.load(play);
                mPlayerView.setControls(false);
            }
        } catch (Exception e){
            // Any failure, such as a missing cover image or a bad URL split, is only printed, and
            // the method returns without telling the caller.
            e.printStackTrace();
        }
    }
    /**
     * The two callbacks are inverse to the overlay: hideControls is sent when the overlay appears
     * and showControls when it fades away.
     */
    public interface ControlsI {
        public void showControls();
        public void hideControls();
    }
}
