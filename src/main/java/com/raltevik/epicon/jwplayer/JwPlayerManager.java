/*
 * Drives a JW Player view for a content detail screen: it registers itself as the player's event
 * listener, builds the ad schedule, and turns playback events into analytics records and into
 * callbacks on a shared-player interface. setContentData must supply the content, the start
 * position and the video type before playback events arrive, because most handlers read them. Time
 * events add up a played-seconds counter that setplaytracking hands to a lazily built presenter
 * and then resets. Play, pause and setplaytracking share the isPaused and isSameContent flags to
 * decide which play, resume or stop events to send. Network playback errors start a handler loop
 * that resumes once the connection returns, and release tears down the view and that loop.
 */
package com.raltevik.epicon.jwplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.PropertyNames;
import com.raltevik.epicon.contentdetail.ContentDetailPresenter;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.raltevik.epicon.redBull.RedBullContentDetailFragment;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.CustomButtonClickEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.FirstFrameEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.SeekEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.VisualQualityEvent;
import com.longtailvideo.jwplayer.events.WarningEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.AdSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves one player view. The two constructors differ in which shared-player callback
 * they keep, and the handlers only ever consult sharedJWPlayer. With the Red Bull constructor, the
 * shared-player callbacks, the custom buttons, the fullscreen analytics and the ad play and
 * complete analytics are therefore skipped.
 */
public class JwPlayerManager implements VideoPlayerEvents.OnFullscreenListener,
        VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnCompleteListener, VideoPlayerEvents.OnReadyListener,
        VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnTimeListener,
        VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnSeekedListener,
        VideoPlayerEvents.OnControlBarVisibilityListener,
        AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdErrorListener,
        AdvertisingEvents.OnAdCompleteListener,
        VideoPlayerEvents.OnFirstFrameListener, VideoPlayerEvents.OnMetaListener,
        VideoPlayerEvents.OnWarningListener, VideoPlayerEvents.OnVisualQualityListener,
        VideoPlayerEvents.OnLevelsChangedListener, VideoPlayerEvents.OnCaptionsChangedListener {

    private JWPlayerView mPlayerView;
    private Activity activity;
    private FragContentDetail.SharedJWPlayer sharedJWPlayer;
    private RedBullContentDetailFragment.SharedJWPlayer rbSharedJWPlayer;
    private ContentData contentData;
    /**
     * True between onSeek and onSeeked; while it is set, onTime does not count position changes as
     * played time.
     */
    private boolean isSeeking = false;
    /**
     * Count of whole-second position changes seen by onTime; setplaytracking sends it and zeroes
     * it, but only when it is above zero.
     */
    private long playedTime = 0L;
    /**
     * Last rounded position seen by onTime, compared with the next event's rounded position to
     * detect that playback moved.
     */
    private long currentTime = 0L;
    /**
     * Start position from setContentData. onPlay reports a resume when this is non-zero, and
     * onError overwrites it with the position at failure so the retry resumes there.
     */
    private double userDuration = 0d;
    private final String TAG = "JwPlayerManager";
    /**
     * Starts true so the first onPlay counts as a start or a resume; onPause sets it back to true.
     */
    private boolean isPaused = true;
    private ContentDetailPresenter contentDetailPresenter;
    private GlobalModel globalModel;
    private Runnable runnable;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this manager; the error-retry runnable runs there.
     */
    Handler handler = new Handler();
    private String videoType;
    /**
     * Public flag set by onAdPlay and cleared by onAdComplete, so callers can tell that an ad is
     * on screen.
     */
    public boolean isAdPlaying = false;
    WifiManager wifiManager;
    String kTestAppAdTagUrl = "";
    /**
     * Tag array used for the pre-roll and for every mid-roll after the first. It holds the add_tag
     * resource string and kTestAppAdTagUrl, or is empty if building it threw.
     */
    String[] addArray = null;

    /**
     * Registers this object for every player event it implements, including captions, so each
     * callback below fires for this view; it keeps the FragContentDetail callback that the
     * handlers use.
     */
    public JwPlayerManager(Activity activity, JWPlayerView mPlayerView, FragContentDetail.SharedJWPlayer sharedJWPlayer) {
        this.activity = activity;
        this.mPlayerView = mPlayerView;
        this.sharedJWPlayer = sharedJWPlayer;
        mPlayerView.addOnFullscreenListener(this);
        mPlayerView.addOnReadyListener(this);
        mPlayerView.addOnPlayListener(this);
        mPlayerView.addOnTimeListener(this);
        mPlayerView.addOnPauseListener(this);
        mPlayerView.addOnCompleteListener(this);
        mPlayerView.addOnSeekedListener(this);
        mPlayerView.addOnSeekListener(this);
        mPlayerView.addOnErrorListener(this);
        mPlayerView.addOnControlBarVisibilityListener(this);
        mPlayerView.addOnAdPlayListener(this);
        mPlayerView.addOnAdErrorListener(this);
        mPlayerView.addOnAdCompleteListener(this);
        mPlayerView.addOnFirstFrameListener(this);
        mPlayerView.addOnMetaListener(this);
        mPlayerView.addOnWarningListener(this);
        mPlayerView.addOnVisualQualityListener(this);
        mPlayerView.addOnLevelsChangedListener(this);
        mPlayerView.addOnCaptionsChangedListener(this);
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {

            // The value is read once at construction; strings are immutable, so later reassignment
            // of StatVariables.gpid does not reach addAds.
            kTestAppAdTagUrl = StatVariables.gpid;
            addArray = new String[]{activity.getString(R.string.add_tag), kTestAppAdTagUrl};
        } catch (Exception e) {
            // On failure addArray falls back to an empty array, so the pre-roll and the later
            // mid-rolls are then built with no tags.
            e.printStackTrace();
            addArray = new String[]{};
        }
    }

    /**
     * Same setup as the other constructor, but it stores the callback in rbSharedJWPlayer and
     * leaves sharedJWPlayer null. It does not register the captions listener, so onCaptionsChanged
     * is not reached for a view set up here.
     */
    public JwPlayerManager(FragmentActivity activity, JWPlayerView mPlayerView, RedBullContentDetailFragment.SharedJWPlayer sharedJWPlayer) {
        this.activity = activity;
        this.mPlayerView = mPlayerView;
        this.rbSharedJWPlayer = sharedJWPlayer;
        mPlayerView.addOnFullscreenListener(this);
        mPlayerView.addOnReadyListener(this);
        mPlayerView.addOnPlayListener(this);
        mPlayerView.addOnTimeListener(this);
        mPlayerView.addOnPauseListener(this);
        mPlayerView.addOnCompleteListener(this);
        mPlayerView.addOnSeekedListener(this);
        mPlayerView.addOnSeekListener(this);
        mPlayerView.addOnErrorListener(this);
        mPlayerView.addOnControlBarVisibilityListener(this);
        mPlayerView.addOnAdPlayListener(this);
        mPlayerView.addOnAdErrorListener(this);
        mPlayerView.addOnAdCompleteListener(this);
        mPlayerView.addOnFirstFrameListener(this);
        mPlayerView.addOnMetaListener(this);
        mPlayerView.addOnWarningListener(this);
        mPlayerView.addOnVisualQualityListener(this);
        mPlayerView.addOnLevelsChangedListener(this);
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {

            kTestAppAdTagUrl = StatVariables.gpid;
            addArray = new String[]{activity.getString(R.string.add_tag), kTestAppAdTagUrl};
        } catch (Exception e) {
            e.printStackTrace();
            addArray = new String[]{};
        }
    }

    /**
     * Must run before playback events. onPlay, onPause, onFullscreen and the analytics maps read
     * contentData and videoType, and calling videoType.equals on a type that was never set throws
     * a NullPointerException.
     */
    public void setContentData(ContentData contentData, double userDuration, String videoType) {
        this.contentData = contentData;
        this.userDuration = userDuration;
        this.videoType = videoType;
    }

    /**
     * Builds the schedule in play order: an IMA pre-roll tagged with addArray, any mid-rolls from
     * midRoll, then a VAST post-roll tagged with the single kTestAppAdTagUrl. A duration that
     * parses to 200 gives only the pre-roll and the post-roll; at 900, three mid-rolls sit between
     * them.
     */
    public List<AdBreak> addAds() {
        List<AdBreak> listAddBreak = new ArrayList<>();
        String url = kTestAppAdTagUrl;
        AdBreak adBreak = new AdBreak.Builder()
                .tag(addArray)
                .offset("pre")
                .source(AdSource.IMA)
                .build();
        AdBreak adBreakVast = new AdBreak.Builder()
                .tag(url)
                .offset("post")
                .source(AdSource.VAST).build();
        listAddBreak.add(adBreak);
        // isMidRoll and midRoll each parse the duration again; isMidRoll only gates the call, and
        // midRoll checks the same threshold itself.
        if (isMidRoll()) {
            midRoll(listAddBreak);
        }
        listAddBreak.add(adBreakVast);
        return listAddBreak;
    }

    /**
     * Parses the content duration as a double, truncates it, and returns true when whole division
     * by 60 exceeds 5: 359 gives 5 and returns false, 360 gives 6 and returns true. A parse
     * failure, or null content or duration, throws inside the try and yields false.
     */
    private boolean isMidRoll() {
        try {
            long duration = 0l;
            duration = (long) Double.parseDouble(contentData.getDuration().toString());
            if (duration / 60 > 5) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Appends one break per full 300 of duration, with each offset string built from 10 times the
     * break number. For 900 there are three breaks, at "00:10:00:000", "00:20:00:000" and
     * "00:30:00:000". A failed parse leaves duration at 0, which adds nothing.
     */
    private void midRoll(List<AdBreak> listAddBreak) {
        long duration = 0l;
        try {
            duration = (long) Double.parseDouble(contentData.getDuration().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (duration / 60 > 5) {
            // The cast applies to duration before the division, so this is int division: 1799
            // gives 5 breaks and 1800 gives 6.
            int breaks = (int) duration / (60 * 5);
            for (long i = 1; i <= breaks; i++) {
                long offset = 10 * i;
                String start = "00:" + offset + ":00:000";
                AdBreak adBreak;
                // The first mid-roll uses the single add_tag_internal tag; every later one reuses
                // the addArray tags.
                if (i == 1) {
                    adBreak = new AdBreak.Builder().tag(activity.getString(R.string.add_tag_internal)).offset(start).build();
                    listAddBreak.add(adBreak);
                } else {
                    adBreak = new AdBreak.Builder().tag(addArray).offset(start).build();
                    listAddBreak.add(adBreak);
                }
            }
        }
    }


    @Override
    public void onError(ErrorEvent errorEvent) {
        // Acts only on ExoPlaybackException errors whose message contains "internet"; other errors
        // are ignored. It saves the current position into userDuration, then polls connectivity:
        // the first check comes after 5 seconds and later checks every second.
        try {
            if (errorEvent.getException() instanceof ExoPlaybackException && errorEvent.getMessage().contains("internet")) {
                userDuration = mPlayerView.getPosition();
                runnable = () -> {
                    if (activity != null) {
                        // The runnable reposts itself before checking, so it keeps polling every
                        // second. Once the network is back, removeCallbacks cancels that pending
                        // repost, which ends the loop after a single resume call.
                        handler.postDelayed(runnable, 1000);
                        if (StatMethods.isNetworkAvailable(activity)) {
                            if (sharedJWPlayer != null) {
                                sharedJWPlayer.resumeAfterError(userDuration);
                            }
                            // This runs even when sharedJWPlayer is null, so the loop still stops
                            // on reconnect even though nothing is resumed.
                            handler.removeCallbacks(runnable);
                        }
                    }
                };
                handler.postDelayed(runnable, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the buttons by id first keeps repeated ready events from stacking duplicate forward
     * and backward buttons.
     */
    private void addButtons() {
        mPlayerView.removeButton("jw-ff-btn");
        mPlayerView.removeButton("jw-rw-btn");
        mPlayerView.addButton("https://media.example/appassets/forward.png", "Forward", new VideoPlayerEvents.OnCustomButtonClickListener() {
            @Override
            public void onCustomButtonClick(CustomButtonClickEvent customButtonClickEvent) {
                // Jumps 10 seconds ahead of the current position; for example, 42 becomes 52.
                mPlayerView.seek(mPlayerView.getPosition() + 10);
            }
        }, "jw-ff-btn", "jw-ff-btn");

        mPlayerView.addButton("https://media.example/appassets/backward.png", "Backward", new VideoPlayerEvents.OnCustomButtonClickListener() {
            @Override
            public void onCustomButtonClick(CustomButtonClickEvent customButtonClickEvent) {
                // Clamps at the start: from 25 it seeks to 15, and from 7 it seeks to 0 instead of
                // a negative position.
                if (mPlayerView.getPosition() > 10) {
                    mPlayerView.seek(mPlayerView.getPosition() - 10);
                } else {
                    mPlayerView.seek(0);
                }
            }
        }, "jw-rw-btn", "jw-rw-btn");
    }


    @Override
    public void onComplete(CompleteEvent completeEvent) {
        // Without content this returns and nothing is sent. Otherwise it first flushes played time
        // and sends the completed events through setplaytracking(true), then notifies the shared
        // player, and finally records the tracker complete event with the title.
        if (contentData == null) return;
        setplaytracking(true);
        if (sharedJWPlayer != null) {
            sharedJWPlayer.onComplete();
        }
        MyApplication.getInstance().trackEvent(EventCategory.JWPlayerVideo.toString(), EventAction.Complete.toString(), contentData.getTitle() + "");
    }

    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {
        // The analytics record is sent only with the FragContentDetail callback; its Duration
        // property carries the current position, not the content length.
        if (sharedJWPlayer != null) {
            sharedJWPlayer.setFullScreen(fullscreenEvent);
            HashMap<String, Object> map = new HashMap<>();
            map.put(PropertyNames.PlaybackType.toString(), "Streamed");
            map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
            map.put(PropertyNames.Duration.toString(), mPlayerView.getPosition());
            map.put(PropertyNames.UserAction.toString(), "FULLSCREEN");
            CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);
        }


    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        if (contentData == null) return;
        // Marks the player as paused so the next onPlay takes its start-or-resume branch.
        isPaused = true;
        if (sharedJWPlayer != null) {
            sharedJWPlayer.onPause();
        }
        // A pause at position 0 sends no analytics. Otherwise it records the CT pause, the
        // watched-event map and two tracker events, the second labelled with the first genre or
        // with an empty string.
        if (mPlayerView.getPosition() > 0) {
            sendCTPlayerEvents(PropertyNames.CTPauseDuration, EventName.CTPause, mPlayerView.getPosition());
            HashMap<String, Object> map = new HashMap<>();
            map.put(PropertyNames.PlaybackType.toString(), "Streamed");
            map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
            map.put(PropertyNames.PauseDuration.toString(), mPlayerView.getPosition());
            map.put(PropertyNames.UserAction.toString(), "PAUSE");
            CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);
            MyApplication.getInstance().trackEvent(EventCategory.JWPlayerVideo.toString(), EventAction.Pause.toString(), contentData.getTitle() + "");
            if (contentData.getGenresAssign() != null && contentData.getGenresAssign().size() != 0) {
                MyApplication.getInstance().trackEvent(EventCategory.videopause.toString(), contentData.getTitle(), contentData.getGenresAssign().get(0).getName());
            } else {
                MyApplication.getInstance().trackEvent(EventCategory.videopause.toString(), contentData.getTitle(), "");
            }
        }
    }

    @Override
    public void onPlay(PlayEvent event) {
        if (contentData == null) return;
        if (sharedJWPlayer != null) {
            sharedJWPlayer.onPlay();
        }
        // Only the first play after a pause takes this branch. A non-zero userDuration reports a
        // resume at that start position; a zero one reports a plain play, but only while
        // isSameContent is still true. For example, starting at 0, pausing and playing again sends
        // no second CTPlay, because the first play cleared isSameContent and only setplaytracking
        // sets it again.
        if (isPaused) {
            if (userDuration != 0d) {
                sendCTPlayerEvents(PropertyNames.CTResumeDuration, EventName.CTResume, userDuration);
                if (contentData.getGenresAssign() != null && contentData.getGenresAssign().size() != 0) {
                    MyApplication.getInstance().trackEvent(EventCategory.videoresume.toString(), contentData.getTitle(), contentData.getGenresAssign().get(0).getName());
                } else {
                    MyApplication.getInstance().trackEvent(EventCategory.videoresume.toString(), contentData.getTitle(), "");
                }

            } else if (isSameContent) {
                sendCTPlayerEvents(PropertyNames.CTPlayDuration, EventName.CTPlay, userDuration);
            }
            isSameContent = false;
            isPaused = false;
        }
        // The watched-event record and the tracker play event are sent on every play, including
        // plays that leave isPaused unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put(PropertyNames.PlaybackType.toString(), "Streamed");
        map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
        map.put(PropertyNames.CurrentDuration.toString(), mPlayerView.getPosition());
        map.put(PropertyNames.UserAction.toString(), "PLAY");
        CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);
        MyApplication.getInstance().trackEvent(EventCategory.JWPlayerVideo.toString(), EventAction.Play.toString(), contentData.getTitle() + "");
    }

    /**
     * Stops playback and runs the view's lifecycle teardown, then removes the fullscreen, ready,
     * pause, play, complete and error listeners and cancels any pending error-retry runnable.
     */
    public void release() {
        if (mPlayerView != null) {
            mPlayerView.pause();
            mPlayerView.stop();
            mPlayerView.onStop();
            mPlayerView.onDestroy();
            mPlayerView.destroySurface();
            mPlayerView.removeOnFullscreenListener(this);
            mPlayerView.removeOnReadyListener(this);
            mPlayerView.removeOnPauseListener(this);
            mPlayerView.removeOnPlayListener(this);
            mPlayerView.removeOnCompleteListener(this);
            mPlayerView.removeOnErrorListener(this);
            // runnable stays null until the first qualifying onError; the try block keeps any
            // failure here from escaping release.
            try {
                handler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReady(ReadyEvent readyEvent) {
        Log.e("JW_TRACKING", "ReadyEvent --> " + System.currentTimeMillis());
        // Stops the podcast audio service before playback starts, so that service is not left
        // running alongside the video.
        if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class, activity)) {
            activity.stopService(new Intent(activity, AudioPlayerServiceJw.class));
        }
        // Buttons are added only when the FragContentDetail callback exists; playback then starts
        // automatically once the player is ready.
        if (mPlayerView == null) return;
        if (sharedJWPlayer != null) {
            addButtons();
        }
        mPlayerView.play();
    }

    @Override
    public void onSeek(SeekEvent seekEvent) {
        if (mPlayerView == null || seekEvent == null) return;
        // Sets isSeeking so onTime stops counting until onSeeked clears it. A seek to position 0
        // is also tracked as a restart. contentData must already be set, because its title is read
        // below.
        isSeeking = true;
        if (seekEvent.getPosition() == 0) {
            MyApplication.getInstance().trackEvent(EventCategory.seektorestart.toString(), seekEvent.getPosition() + "", "");
        }
        // The analytics are skipped for a null or empty title. The tracker event is labelled with
        // userDuration, the start position, and not with the seek target.
        if (contentData.getTitle() != null && !contentData.getTitle().equals("")) {
            MyApplication.getInstance().trackEvent(EventCategory.videoseek.toString(), contentData.getTitle(), userDuration + "");
            HashMap<String, Object> map = new HashMap<>();
            map.put(PropertyNames.PlaybackType.toString(), "Streamed");
            map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
            map.put(PropertyNames.Duration.toString(), mPlayerView.getPosition());
            map.put(PropertyNames.UserAction.toString(), "SEEKED");
            CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);
        }

    }

    @Override
    public void onSeeked(SeekedEvent event) {
        if (mPlayerView == null || event == null) return;
        // Clearing the flag lets onTime resume counting from the new position, which it has
        // already stored in currentTime.
        isSeeking = false;
    }


    @Override
    public void onTime(TimeEvent timeEvent) {

        try {
            // The shared player gets every time event before counting, and any exception is caught
            // so the counter update cannot break event delivery.
            if (sharedJWPlayer != null) {
                sharedJWPlayer.onTime(timeEvent);
            }
            // playedTime rises whenever the rounded position differs from the last one and no seek
            // is in progress. Positions 0.4, 0.9, 1.2 and 1.6 round to 0, 1, 1 and 2, which adds
            // 2. currentTime is updated even while seeking, so the jump itself is never counted.
            if (currentTime != Math.round(timeEvent.getPosition()) && !isSeeking) {
                playedTime++;
            }
            currentTime = Math.round(timeEvent.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Starts true, and setplaytracking sets it to true again; onPlay clears it after its first
     * start, so a CTPlay event with no start position is sent once per tracking cycle.
     */
    boolean isSameContent = true;

    //use true for last track, false for times
    public void setplaytracking(boolean isComplete) {

        // Flushes the accumulated played time to the presenter under a display title. It then
        // records completion when isComplete is true, or a stop when the position is past one
        // second, and always a CTPlayTracking event with the current position. Everything runs
        // inside one try, so any exception stops the remaining sends.
        if (contentData == null) return;
        isSameContent = true;
        try {
            String title = "";
            // Both typed branches build the title the same way: an empty parent name gives the
            // title alone, otherwise the result is "Parent - Title", for example "Show A - Episode
            // 2". Other content types use the title alone.
            if (contentData.getContentType().equals("SEASON") || contentData.getContentType().equals("SHOW")) {
                if (contentData.getParentName().equals("")) {
                    title = contentData.getTitle();
                } else {
                    title = contentData.getParentName() + " - " + contentData.getTitle();
                }
            } else if (contentData.getContentType().equals("EPISODE") || contentData.getContentType().equals("VIDEO")) {
                if (contentData.getParentName().equals("")) {
                    title = contentData.getTitle();
                } else {
                    title = contentData.getParentName() + " - " + contentData.getTitle();
                }
            } else {
                title = contentData.getTitle();
            }
            // Zero played time sends nothing. The counter is zeroed after sending, so a later call
            // reports only new playback.
            if (playedTime > 0) {
                contentDetailPresenter().setplaytracking(playedTime, contentData.getiD(), title, "VIDEO");
                playedTime = 0L;
            }

            if (isComplete) {
                sendCTPlayerEvents(PropertyNames.CTCompleteDuration, EventName.CTCompleted, mPlayerView.getPosition());
                HashMap<String, Object> map = new HashMap<>();
                map.put(PropertyNames.PlaybackType.toString(), "Streamed");
                map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
                map.put(PropertyNames.FinishedWatching.toString(), true);
                map.put(PropertyNames.UserAction.toString(), "COMPLETED");
                CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);
            } else if (mPlayerView.getPosition() > 1) {
                sendCTPlayerEvents(PropertyNames.CTStopDuration, EventName.CTStop, mPlayerView.getPosition());
                HashMap<String, Object> map = new HashMap<>();
                map.put(PropertyNames.PlaybackType.toString(), "Streamed");
                map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
                map.put(PropertyNames.FinalDuration.toString(), mPlayerView.getPosition());
                map.put(PropertyNames.UserAction.toString(), "STOPED");
                CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);
            }
            sendCTPlayerEvents(PropertyNames.CTPlayDuration, EventName.CTPlayTracking, mPlayerView.getPosition());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Records a background event with the current position; a position of exactly 0 sends nothing,
     * and videoType must be set.
     */
    public void sendBackgroundEvent() {
        if (mPlayerView.getPosition() != 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(PropertyNames.PlaybackType.toString(), "Streamed");
            map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
            map.put(PropertyNames.CurrentDuration.toString(), mPlayerView.getPosition());
            map.put(PropertyNames.UserAction.toString(), "BACKGROUND");
            CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);
        }

    }

    /**
     * Forwards a position and the current content id to the presenter; does nothing before
     * contentData is set.
     */
    public void setplaystatus(double pos) {
        if (contentData != null) {
            contentDetailPresenter().setplaystatus(pos, contentData.getiD());
        }
    }

    /**
     * Builds the presenter on first use and reuses it afterwards, so it shares the GlobalModel
     * returned by globalModel.
     */
    private ContentDetailPresenter contentDetailPresenter() {
        if (contentDetailPresenter == null) {
            contentDetailPresenter = new ContentDetailPresenter(activity, globalModel());
        }
        return contentDetailPresenter;
    }

    /**
     * Casts activity to FragmentActivity, so with the first constructor the Activity passed in
     * must be a FragmentActivity before anything reaches the presenter; the model is scoped to
     * that activity.
     */
    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of((FragmentActivity) activity).get(GlobalModel.class);
        }
        return globalModel;
    }

    /**
     * Sends a CT event carrying the content's descriptive fields plus one timing property named by
     * eventProperty. The event is recorded with null content, so all details travel in the map;
     * genre is the first assigned genre or an empty string.
     */
    private void sendCTPlayerEvents(PropertyNames eventProperty, EventName eventName, double time) {
        if (contentData == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put(PropertyNames.CTParentName.toString(), contentData.getParentName());
        map.put(PropertyNames.Title.toString(), contentData.getTitle());
        map.put(PropertyNames.CTSlug.toString(), contentData.getSlug());
        map.put(PropertyNames.CTFreePremium.toString(), contentData.isFreePremium());
        map.put(PropertyNames.Url.toString(), contentData.getUrl());
        map.put(eventProperty.toString(), time);
        map.put(PropertyNames.Platform.toString(), "Android");
        String genre = "";
        if (contentData.getGenresAssign() != null && contentData.getGenresAssign().size() != 0) {
            genre = contentData.getGenresAssign().get(0).getName();
        }
        map.put(PropertyNames.CTGenre.toString(), genre);
        map.put(PropertyNames.ContentDuration.toString(), contentData.getDuration());
        map.put(PropertyNames.Language.toString(), contentData.getLanguage());
        map.put(PropertyNames.PlaybackType.toString(), "Streamed");
        map.put(PropertyNames.ContentType.toString(), contentData.getContentType());
        map.put(PropertyNames.ContentID.toString(), contentData.getiD());
        map.put(PropertyNames.LoginRequired.toString(), contentData.isLoginRequired());
        map.put(PropertyNames.CTParentID.toString(), contentData.getParent());
        CleverTapManager.getInstance().recordEvent(eventName, null, map);
    }

    @Override
    public void onControlBarVisibilityChanged(ControlBarVisibilityEvent controlBarVisibilityEvent) {
        // Passes control bar changes straight to the FragContentDetail callback, with nothing else
        // tracked.
        if (sharedJWPlayer != null) {
            sharedJWPlayer.onControlBarVisibilityChanged(controlBarVisibilityEvent);
        }
    }

    @Override
    public void onAdComplete(AdCompleteEvent adCompleteEvent) {
        // isAdPlaying is cleared before the null check, so it tracks ads with either constructor;
        // the analytics record is sent only with the FragContentDetail callback.
        isAdPlaying = false;
        if (sharedJWPlayer != null) {
            sharedJWPlayer.onAdsComplete(false);
            HashMap<String, Object> map = new HashMap<>();
            map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
            map.put(PropertyNames.AdsTag.toString(), adCompleteEvent.getTag());
            map.put(PropertyNames.AdsState.toString(), "COMPLETE");
            CleverTapManager.getInstance().recordEvent(EventName.AdsPlayed, contentData, map);
        }
    }

    @Override
    public void onAdPlay(AdPlayEvent adPlayEvent) {
        // Set before the null check for the same reason as in onAdComplete; the shared player is
        // told that an ad is playing.
        isAdPlaying = true;
        if (sharedJWPlayer != null) {
            sharedJWPlayer.onAdsPlay(true);
            HashMap<String, Object> map = new HashMap<>();
            map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
            map.put(PropertyNames.AdsTag.toString(), adPlayEvent.getTag());
            map.put(PropertyNames.AdsState.toString(), "PLAY");
            CleverTapManager.getInstance().recordEvent(EventName.AdsPlayed, contentData, map);
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // Ad errors are recorded whichever callback exists, with the message and tag, and they
        // leave isAdPlaying unchanged.
        Log.d(TAG, "onAdError: ------------" + adErrorEvent.getTag() + "----------" + adErrorEvent.getMessage());
        HashMap<String, Object> map = new HashMap<>();
        map.put(PropertyNames.ErrorMsg.toString(), adErrorEvent.getMessage());
        map.put(PropertyNames.AdsTag.toString(), adErrorEvent.getTag());
        map.put(PropertyNames.AdsState.toString(), "PLAY");
        CleverTapManager.getInstance().recordEvent(EventName.AdsPlayed, contentData, map);
    }

    @Override
    public void onFirstFrame(FirstFrameEvent firstFrameEvent) {
        // Logs the load time for diagnostics only; no state changes.
        Log.e("JW_TRACKING", "FirstFrameEvent --> " + firstFrameEvent.getLoadTime());
    }

    @Override
    public void onMeta(MetaEvent metaEvent) {
        Log.e("JW_TRACKING", "MetaEvent --> " + metaEvent.getMetadata().getVideoBitrate() + "**" + metaEvent.getMetadata().toJson());
    }

    @Override
    public void onLevelsChanged(LevelsChangedEvent levelsChangedEvent) {
        // Records the newly selected quality as the Bitrate property together with the current
        // position; videoType must be set.
        Log.e("JW_TRACKING", "LevelsChangedEvent --> " + levelsChangedEvent.getCurrentQuality());
        HashMap<String, Object> map = new HashMap<>();
        map.put(PropertyNames.PlaybackType.toString(), "Streamed");
        map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
        map.put(PropertyNames.CurrentDuration.toString(), mPlayerView.getPosition());
        map.put(PropertyNames.UserAction.toString(), "Quality Changed");
        map.put(PropertyNames.Bitrate.toString(), levelsChangedEvent.getCurrentQuality());
        CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);
    }

    @Override
    public void onVisualQuality(VisualQualityEvent visualQualityEvent) {
        // Diagnostic logging only; visual quality changes are not tracked.
        Log.e("JW_TRACKING", "VisualQualityEvent --> " + visualQualityEvent.getMode() + "**" + visualQualityEvent.getQualityLevel() + "**" + visualQualityEvent.getReason());
    }

    @Override
    public void onWarning(WarningEvent warningEvent) {
        Log.e("JW_TRACKING", "WarningEvent --> " + warningEvent.getMessage() + warningEvent.toString());
    }

    @Override
    public void onCaptionsChanged(CaptionsChangedEvent captionsChangedEvent) {
        // Records the current caption track in a watched-event map at the current position;
        // videoType must be set.
        HashMap<String, Object> map = new HashMap<>();
        map.put(PropertyNames.PlaybackType.toString(), "Streamed");
        map.put(PropertyNames.Fullscreen.toString(), mPlayerView.getFullscreen());
        map.put(PropertyNames.CurrentDuration.toString(), mPlayerView.getPosition());
        map.put(PropertyNames.UserAction.toString(), "Quality Changed");
        map.put(PropertyNames.Subtitles.toString(), captionsChangedEvent.getCurrentTrack());
        CleverTapManager.getInstance().recordEvent(videoType.equals("PROMO") ? EventName.PromoWatched : EventName.VideoWatched, contentData, map);

    }
}
