/*
 * Drives a podcast mini-player bar as a single shared instance. setData inflates the control bar
 * into the activity's container and wires its buttons. The first play click starts and binds
 * AudioPlayerServiceJw. Once connected, the service's JWPlayerView is taken over and this object
 * is registered for its playback and ad events. Those events then drive the play/pause/buffer
 * button, the title, thumbnail and seek bar, and the analytics calls. The flags pos, isSkip,
 * isDataUpdated, isServiceConnect and currentPlaying are shared between clicks, skipTrack and the
 * events. setData must run before any click, skipTrack or event, because they all dereference the
 * views it looks up.
 */
package com.raltevik.epicon.jwplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.PropertyNames;
import com.raltevik.epicon.contentdetail.ContentDetailPresenter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.utils.Types;
import com.google.android.exoplayer2.util.Util;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdMetaEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.AdTimeEvent;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * One object implements every click, seek-bar, player and ad listener, so a single set of fields
 * sees all UI and playback changes.
 */
public class JwPlayerAudioManager implements View.OnClickListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnTimeListener, VideoPlayerEvents.OnCompleteListener, AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdMetaListener, AdvertisingEvents.OnAdTimeListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdRequestListener, AdvertisingEvents.OnAdCompleteListener, AdvertisingEvents.OnAdErrorListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Created lazily by getInstance and kept for the process, so field values left by one setData
     * call carry into the next.
     */
    private static JwPlayerAudioManager jwPlayerAudioManager;
    /**
     * Playlist index the user asked for. It is set by skipTrack and synced from onPlay and
     * onPlaylistItem. releaseListeners resets it to 0, and onServiceConnected starts playback at
     * it.
     */
    private int pos = 0;
    private JWPlayerView jwPlayerView;
    private Intent intent;
    private AudioPlayerServiceJw mService;
    private boolean mBound = false;
    /**
     * Views are held through weak references so this long-lived singleton does not pin the
     * inflated bar; every setData reassigns them.
     */
    private WeakReference<ImageButton> exo_play, exo_pause, exo_prev, exo_next, exo_stop, exo_close;
    /**
     * Animation currently on the play button; it is stopped before a replacement is created.
     */
    private AnimatedVectorDrawableCompat animatedVector;
    private WeakReference<ProgressBar> exo_progress;
    private WeakReference<TextView> title, exo_position, exo_duration;
    private WeakReference<RelativeLayout> rlRootLayout, relativeLayout;
    private WeakReference<SeekBar> seekBar;
    private Activity activity;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // activity is only assigned in setData, so a connection arriving before that is
            // ignored.
            if (activity == null) {
                return;
            }
            AudioPlayerServiceJw.LocalBinder binder = (AudioPlayerServiceJw.LocalBinder) service;
            mService = binder.getService();
            // If the service hands back no player, the method returns before mBound is set, so
            // unbindService will not try to unbind this connection.
            jwPlayerView = mService.getPlayer(activity);
            if (jwPlayerView == null) {
                return;
            }
            // The library's own controls are hidden because the inflated bar provides the buttons;
            // background audio lets playback continue when the view is not on screen.
            jwPlayerView.setControls(false);
            jwPlayerView.setBackgroundAudio(true);
            // On a rebind while audio is already playing, the button is switched straight to its
            // pause state, because no new play event will arrive.
            if (jwPlayerView.getState() == PlayerState.PLAYING) {
                showPauseButton();
            }
            // Listeners are registered only on the first connection after a release.
            // isServiceConnect stays true across the rebinds done by setData, so listeners are not
            // added twice; releaseListeners clears it.
            if (!isServiceConnect) {
                jwPlayerView.addOnPlayListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnReadyListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnPauseListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnBufferListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnIdleListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnAdPlayListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnAdMetaListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnTimeListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnAdTimeListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnAdPauseListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnPlaylistItemListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnCompleteListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnAdRequestListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnAdCompleteListener(JwPlayerAudioManager.this);
                jwPlayerView.addOnAdErrorListener(JwPlayerAudioManager.this);
                // Starts at pos, which is 0 unless skipTrack chose another episode first.
                jwPlayerView.playlistItem(pos);
            }
            isServiceConnect = true;
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the bound flag is cleared; the player reference and isServiceConnect are left
            // as they are.
            mBound = false;
        }
    };
    private UpdateI updateI;
    private ContentData contentData;
    private ImageView ivControl;
    private WeakReference<View> view;
    private WeakReference<LinearLayout> llControl;
    private WeakReference<ImageView> ivThumbnailP;
    private boolean isServiceConnect = false;
    /**
     * Index of the item for which a Play event was last recorded; -1 means none. With -1 the next
     * onPlay counts as a new play rather than a resume, and onPause sends no pause event.
     */
    private long currentPlaying = -1;
    private long mLastClickTime = 0;
    /**
     * Instance flag set by setIsDownload. It is separate from StatVariables.isDownload, which
     * setData writes.
     */
    private boolean isDownload = false;
    /**
     * Set by movetoBottom and reset in setData. In download mode, releaseListeners hides the bar
     * only when this is true.
     */
    private boolean moved = false;
    /**
     * Set by skipTrack. Together with isDataUpdated it makes the next play click push the episode
     * list to the service instead of toggling playback.
     */
    private boolean isSkip = false;
    /**
     * True once the service has been given the episode list, either by startService or by
     * updateMediaSource; unbindService and setData reset it.
     */
    private boolean isDataUpdated = false;
    /**
     * Listens for the "STOP" broadcast registered in startService. On receipt it unregisters
     * itself and clears local player state.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // unregisterReceiver throws if the receiver is not registered, so the call is
                // wrapped and failures are only printed.
                context.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            releaseListeners();
        }
    };
    /**
     * Resume position passed to setData. onPlay seeks to it once and then zeroes it.
     */
    private double userDuration;

    private JwPlayerAudioManager() {
    }

    /**
     * Lazily creates the instance on first call; later calls return the same object.
     */
    public static JwPlayerAudioManager getInstance() {
        if (jwPlayerAudioManager == null) {
            jwPlayerAudioManager = new JwPlayerAudioManager();
        }
        return jwPlayerAudioManager;
    }

    /**
     * Resets the per-content flags and stores the new screen references, then chooses a path by
     * whether the service is already running. If it is running, it rebinds (flag 1 is
     * BIND_AUTO_CREATE) and inflates the bar only when the container is empty. Otherwise it
     * inflates a fresh bar and keeps it hidden until onReady.
     */
    public void setData(Activity activity, ContentData contentData, ImageView ivControl, UpdateI updateI, boolean isDownload, double userDuration) {
        moved = false;
        isDataUpdated = false;
        isSkip = false;
        this.updateI = updateI;
        this.contentData = contentData;
        this.ivControl = ivControl;
        this.activity = activity;
        this.userDuration = userDuration;
        // The download flag passed here goes to StatVariables, not to this.isDownload.
        StatVariables.isDownload = isDownload;
        intent = new Intent(this.activity, AudioPlayerServiceJw.class);
        relativeLayout = new WeakReference<>(this.activity.findViewById(R.id.jwContainerM));
        relativeLayout.get().setVisibility(View.VISIBLE);
        if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class, activity)) {
            this.activity.bindService(intent, mConnection, 1);
            if (ivControl != null)
                ivControl.setVisibility(View.GONE);
            // When the container already has a child, view keeps its reference from an earlier
            // call, and the lookups below use that earlier bar.
            if (relativeLayout.get().getChildAt(0) == null) {
                try {
                    view = new WeakReference<>(this.activity.getLayoutInflater().inflate(R.layout.exo_playback_control_view, null));
                    relativeLayout.get().removeAllViews();
                    relativeLayout.get().addView(view.get());
                    title = new WeakReference<>(view.get().findViewById(R.id.exo_title));
                    title.get().setText(contentData.getEpisodes().get(0).getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            view = new WeakReference<>(this.activity.getLayoutInflater().inflate(R.layout.exo_playback_control_view, null));
            relativeLayout.get().removeAllViews();
            relativeLayout.get().addView(view.get());
            // Hidden again right after being shown; onReady makes it visible once the player is
            // ready.
            relativeLayout.get().setVisibility(View.GONE);
            title = new WeakReference<>(view.get().findViewById(R.id.exo_title));
            title.get().setText(contentData.getEpisodes().get(0).getTitle());
        }

        // All child views are looked up from view, so these fields always point into the bar
        // currently in use.
        ivThumbnailP = new WeakReference<>(view.get().findViewById(R.id.ivThumbnailP));
        title = new WeakReference<>(view.get().findViewById(R.id.exo_title));
        exo_play = new WeakReference<>(view.get().findViewById(R.id.exo_play));
        exo_pause = new WeakReference<>(view.get().findViewById(R.id.exo_pause));
        exo_close = new WeakReference<>(view.get().findViewById(R.id.exo_close));
        exo_stop = new WeakReference<>(view.get().findViewById(R.id.exo_stop));
        exo_next = new WeakReference<>(view.get().findViewById(R.id.exo_next));
        exo_prev = new WeakReference<>(view.get().findViewById(R.id.exo_prev));
        exo_progress = new WeakReference<>(view.get().findViewById(R.id.exo_progressbar));
        seekBar = new WeakReference<>(view.get().findViewById(R.id.exo_progress));
        llControl = new WeakReference<>(view.get().findViewById(R.id.llControl));
        exo_position = new WeakReference<>(view.get().findViewById(R.id.exo_position));
        exo_duration = new WeakReference<>(view.get().findViewById(R.id.exo_duration));
        rlRootLayout = new WeakReference<>(view.get().findViewById(R.id.rlRootLayout));

        exo_play.get().setOnClickListener(this);
        exo_pause.get().setOnClickListener(this);
        exo_close.get().setOnClickListener(this);
        exo_stop.get().setOnClickListener(this);
        exo_next.get().setOnClickListener(this);
        exo_prev.get().setOnClickListener(this);

        // Kid profiles get a different rounded background on the bar.
        if (StatMethods.isKid(activity))
            rlRootLayout.get().setBackgroundResource(R.drawable.rounded_player_kid);
        if (ivControl != null)
            this.ivControl.setOnClickListener(this);
        // Tapping the bar itself (the jwContainerM container) reaches onClick's detail-page
        // branch.
        relativeLayout.get().setOnClickListener(this);
        seekBar.get().setOnSeekBarChangeListener(this);
        ivThumbnailP.get().setVisibility(View.VISIBLE);
    }

    /**
     * Loads with the application context, so the request is not tied to the activity. It applies
     * 20-pixel rounded corners and a cross-fade. Exceptions thrown while building the request are
     * printed and ignored.
     */
    private void loadImage(String s) {
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(20));
        try {
            Glide.with(MyApplication.getContext())
                    .load(s)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(ivThumbnailP.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the true case changes the UI: it shows the bar, hides the thumbnail and sets the
     * control row's weight sum to 4. movetoBottom sets it to 5 when it also shows exo_close.
     */
    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
        if (isDownload) {
            relativeLayout.get().setVisibility(View.VISIBLE);
            ivThumbnailP.get().setVisibility(View.GONE);
            llControl.get().setWeightSum(4);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the detail page for the episode at the player's current index, taken from the
            // service's list. The cast requires the activity to be a MainActivity.
            case R.id.jwContainerM:
                if (jwPlayerView != null) {
                    if (isDownload) {
                        ((MainActivity) activity).gotoListenDetail(((ContentData) mService.getEpisodes().get(jwPlayerView.getPlaylistIndex())).getUrl(), true);
                    } else {
                        ((MainActivity) activity).gotoListenDetail(((ContentData) mService.getEpisodes().get(jwPlayerView.getPlaylistIndex())).getUrl(), false);
                    }
                }
                break;
            // The external ivControl button and the bar's play button share one path.
            case R.id.ivControl:
            case R.id.exo_play:
                if (activity != null) {
                    // Before the service is connected, a premium first episode (index 0) without a
                    // subscription opens the subscribe dialog and nothing starts.
                    if (!isServiceConnect) {
                        if (contentData.getEpisodes().get(0).isFreePremium() && !StatMethods.isSubscription(activity)) {
                            StatMethods.showSubscribeDialog(activity, EventCategory.ListenDetailPage.toString(), contentData.getUrl(), Types.LISTEN);
                            return;
                        }
                        if (ivControl != null)
                            ivControl.setVisibility(View.GONE);
                        // A spinner is shown until the service provides a player.
                        if (jwPlayerView == null) {
                            showBufferButton();
                        }
                        startService();
                    } else {
                        // The first play click after a skipTrack, while the list has not been
                        // pushed, hands the whole episode list to the service starting at pos. For
                        // example, skipTrack(3) with isDataUpdated false leads to
                        // updateMediaSource(list, 3); later clicks only toggle or jump.
                        if (!isDataUpdated && isSkip) {
                            isSkip = false;
                            isDataUpdated = true;
                            mService.updateMediaSource(contentData.getEpisodes(), pos, activity);
                        } else {
                            playerHandling();
                        }
                    }
                } else {
                    // With no activity, pos is synced from the player so that playerHandling
                    // toggles the current item rather than jumping.
                    if (jwPlayerView != null) {
                        pos = jwPlayerView.getPlaylistIndex();
                        playerHandling();
                    }
                }
                break;
            case R.id.exo_pause:
                if (jwPlayerView != null) {
                    jwPlayerView.pause();
                }
                break;
            case R.id.exo_close:
                if (jwPlayerView != null) {
                    // The listened position is reported before the service is released, while the
                    // player can still answer.
                    sendCTPlayerEvents(PropertyNames.CTPlayDuration, EventName.CTPlayTracking, jwPlayerView.getPosition());
                    if (updateI != null)
                        updateI.updateID(-1, jwPlayerView);
                    if (ivControl != null)
                        ivControl.setVisibility(View.VISIBLE);
                    // The button grows to 1.2x over 200 ms and then shrinks back over 200 ms, a
                    // 400 ms bounce.
                    exo_close.get().animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).withEndAction(() -> {
                        exo_close.get().animate().scaleX(1f).scaleY(1f).setDuration(200);
                    });
                    if (mService != null) {
                        mService.release();
                    }
                }
                break;
            case R.id.exo_stop:
                // Ignored while an ad plays. currentPlaying is reset so the next onPlay reports
                // Play, not Resume. Both events are sent before stop so they carry the real
                // position.
                if (jwPlayerView != null && !checkifAdisPlaying()) {
                    currentPlaying = -1;
                    sendCTPlayerEvents(PropertyNames.CTStopDuration, EventName.CTStop, jwPlayerView.getPosition());
                    sendCTPlayerEvents(PropertyNames.CTPlayDuration, EventName.CTPlayTracking, jwPlayerView.getPosition());
                    jwPlayerView.stop();
                    jwPlayerView.seek(0);
                    jwPlayerView.pause();
                }
                break;
            case R.id.exo_next:
                exo_next.get().animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).withEndAction(() -> {
                    exo_next.get().animate().scaleX(1f).scaleY(1f).setDuration(200);
                });
                // Moves to the next item when one exists. On the last item it seeks 10 seconds
                // forward instead, unless an ad is playing. For example, index 2 of 3 gives 3 < 3
                // false, so it seeks.
                if (jwPlayerView != null && jwPlayerView.getPlaylistIndex() + 1 < jwPlayerView.getPlaylist().size()) {
                    jwPlayerView.playlistItem(jwPlayerView.getPlaylistIndex() + 1);
                } else {
                    if (!checkifAdisPlaying())
                        if (jwPlayerView != null && jwPlayerView.getPosition() < jwPlayerView.getDuration()) {
                            jwPlayerView.seek(jwPlayerView.getPosition() + 10);
                        }
                }
                break;
            case R.id.exo_prev:
                exo_prev.get().animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).withEndAction(() -> {
                    exo_prev.get().animate().scaleX(1f).scaleY(1f).setDuration(200);
                });
                // Moves to the previous item when one exists. At index 0 it rewinds 10 seconds,
                // clamped to 0: position 25 seeks to 15, and position 7 seeks to 0.
                if (jwPlayerView != null && jwPlayerView.getPlaylistIndex() - 1 >= 0) {
                    jwPlayerView.playlistItem(jwPlayerView.getPlaylistIndex() - 1);
                } else {
                    if (jwPlayerView != null && !checkifAdisPlaying()) {
                        if (jwPlayerView.getPosition() > 10) {
                            jwPlayerView.seek(jwPlayerView.getPosition() - 10);
                        } else {
                            jwPlayerView.seek(0);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reads the service's ad flag; it is false whenever no service is bound.
     */
    private boolean checkifAdisPlaying() {
        return mService != null && mService.isAdPlaying;
    }

    /**
     * Runs after the STOP broadcast. It clears pos, currentPlaying, the seek bar and the player
     * reference. isServiceConnect goes false, so the next connection registers listeners and
     * starts playback again.
     */
    private void releaseListeners() {
        pos = 0;
        currentPlaying = -1;
        if (seekBar.get() != null)
            seekBar.get().setProgress(0);
        isServiceConnect = false;
        jwPlayerView = null;
        // In download mode the bar is hidden only if movetoBottom ran; otherwise it is always
        // hidden.
        if (isDownload) {
            if (moved)
                relativeLayout.get().setVisibility(View.GONE);
        } else {
            relativeLayout.get().setVisibility(View.GONE);
        }
        unbindService();
    }

    public void unbindService() {
        // Only unbinds a connection that onServiceConnected marked as bound. mBound is cleared
        // before the call, so a throwing unbind still leaves it false.
        if (activity != null && mBound) {
            if (mConnection != null) {
                try {
                    isDataUpdated = false;
                    isSkip = false;
                    mBound = false;
                    activity.unbindService(mConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requires a non-null jwPlayerView. If pos is the playing index it toggles play and pause;
     * otherwise it jumps to pos.
     */
    private void playerHandling() {
        if (pos == jwPlayerView.getPlaylistIndex()) {
            if (jwPlayerView.getState() == PlayerState.PLAYING) {
                jwPlayerView.pause();
            } else {
                jwPlayerView.play();
            }
        } else {
            jwPlayerView.playlistItem(pos);
        }
    }

    private void startService() {
        // Registered on the application context so the receiver outlives the activity. Each call
        // registers it again, and onReceive unregisters it.
        activity.getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter("STOP"));

        // From API 26 on, a service that may outlive the foreground app has to be started with
        // startForegroundService.
        if (Util.SDK_INT >= 26) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
        // Marks the list as already handed over, so a later skip goes through playerHandling
        // rather than updateMediaSource.
        isDataUpdated = true;
        activity.bindService(intent, mConnection, 1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.seekBar.get() != null) {
            setDuration(progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * While an ad plays, switching to a different track is ignored, but the same pos still passes.
     * The current item's listened position is reported before switching, and a premium episode
     * without a subscription opens the subscribe dialog instead. It then sets pos and isSkip and
     * fakes a play click, which routes into onClick's play branch.
     */
    public void skipTrack(int pos) {
        if (mService != null && mService.isAdPlaying && this.pos != pos) {
            return;
        }
        if (jwPlayerView != null)
            sendCTPlayerEvents(PropertyNames.CTPlayDuration, EventName.CTPlayTracking, jwPlayerView.getPosition());
        if (contentData.getEpisodes().get(pos).isFreePremium() && !StatMethods.isSubscription(activity)) {
            StatMethods.showSubscribeDialog(activity, EventCategory.ListenDetailPage.toString(), contentData.getUrl(), Types.LISTEN);
            return;
        }
        this.pos = pos;
        isSkip = true;
        exo_play.get().performClick();
    }

    /**
     * Takes i in seconds and prints mm:ss with no hour field. For example, i = 125 shows 02:05,
     * and a duration of 3725.7 is cast to 3725 and shows 62:05.
     */
    private void setDuration(int i, boolean b) {
        if (jwPlayerView == null)
            return;
        double l = jwPlayerView.getDuration();
        int minutes = (int) (i / 60);
        int seconds = (int) (i % 60);
        int minutesDuration = (int) l / 60;
        int secondsDuration = (int) l % 60;

        exo_position.get().setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        exo_duration.get().setText(String.format("%02d", minutesDuration) + ":" + String.format("%02d", secondsDuration));
        // Seeks only for user drags; seeking on the programmatic setProgress from onTime would
        // feed back into the player.
        if (b) {
            jwPlayerView.seek(i);
        }
    }

    /**
     * Keeps the bar visible, with its close button, only while the player is not idle or an ad
     * plays; otherwise it hides the bar. Either way the activity is unbound afterwards.
     */
    public void movetoBottom() {
        moved = true;
        if (jwPlayerView != null && (jwPlayerView.getState() != PlayerState.IDLE || mService.isAdPlaying)) {
            relativeLayout.get().setVisibility(View.VISIBLE);
            exo_close.get().setVisibility(View.VISIBLE);
            llControl.get().setWeightSum(5);
            ivThumbnailP.get().setVisibility(View.VISIBLE);
        } else {
            relativeLayout.get().setVisibility(View.GONE);
        }
        unbindService();

    }


    /**
     * The absolute duration becomes the seek bar's maximum. When both values are negative, the
     * position is turned into an offset from the start: duration -300 and position -120 give max
     * 300 and progress 180. Fractions are truncated.
     */
    private void setPositionDuration(double position, double duration) {
        int totalDuration = (int) Math.abs(duration);

        if (seekBar != null && seekBar.get() != null)
            seekBar.get().setMax(totalDuration);

        if (duration < 0 && position < 0) {
            position = totalDuration - (int) Math.abs(position);
        }
        seekBar.get().setProgress((int) position);
    }

    //------------------event
    @Override
    public void onAdRequest(AdRequestEvent adRequestEvent) {
        // The spinner is shown while an ad is being requested.
        showBufferButton();
    }

    @Override
    public void onAdPause(AdPauseEvent adPauseEvent) {
        showPlayButton();
    }

    @Override
    public void onComplete(CompleteEvent completeEvent) {
        if (jwPlayerView != null) {
            sendCTPlayerEvents(PropertyNames.CTCompleteDuration, EventName.CTCompleted, jwPlayerView.getPosition());
            sendCTPlayerEvents(PropertyNames.CTPlayDuration, EventName.CTPlayTracking, jwPlayerView.getPosition());
            if (jwPlayerView.getPlaylistIndex() + 1 < jwPlayerView.getPlaylist().size()) {
                exo_next.get().performClick();
            }
        }
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        // A pause is reported only after a Play has been recorded since the last stop or release.
        if (jwPlayerView != null && currentPlaying != -1)
            sendCTPlayerEvents(PropertyNames.CTPauseDuration, EventName.CTPause, jwPlayerView.getPosition());
        showPlayButton();
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        if (jwPlayerView != null) {
            if (userDuration != 0) {
                jwPlayerView.seek(userDuration);
                userDuration = 0;
            }
            pos = jwPlayerView.getPlaylistIndex();
            title.get().setText(jwPlayerView.getPlaylist().get(jwPlayerView.getPlaylistIndex()).getTitle());
            loadImage(jwPlayerView.getPlaylist().get(pos).getImage());
            showPauseButton();
            if (currentPlaying != jwPlayerView.getPlaylistIndex()) {
                sendCTPlayerEvents(PropertyNames.CTPlayDuration, EventName.CTPlay, jwPlayerView.getPosition());
                currentPlaying = jwPlayerView.getPlaylistIndex();
            } else {
                sendCTPlayerEvents(PropertyNames.CTResumeDuration, EventName.CTResume, jwPlayerView.getPosition());
            }
        }
    }

    private void showPlayButton() {
        // Tells the host screen the id of the current episode, looked up in the service's list.
        if (updateI != null && jwPlayerView != null)
            updateI.updateID(((ContentData) mService.getEpisodes().get(jwPlayerView.getPlaylistIndex())).getiD(), jwPlayerView);

        if (animatedVector != null && animatedVector.isRunning())
            animatedVector.stop();

        // The tag records which state the button shows. The drawable is swapped and animated only
        // when the tag differs, so repeated events do not restart the animation.
        if (exo_play.get().getTag() == null || !exo_play.get().getTag().toString().equalsIgnoreCase("play")) {
            animatedVector = AnimatedVectorDrawableCompat.create(activity, R.drawable.pause);
            exo_play.get().setImageDrawable(animatedVector);
            exo_play.get().setTag("play");
            if (animatedVector != null) {
                animatedVector.start();
            }
            exo_play.get().setVisibility(View.VISIBLE);
            exo_progress.get().setVisibility(View.GONE);
        }
    }

    /**
     * Setting the tag to "buffer" ensures that the next showPlayButton or showPauseButton always
     * swaps the drawable back in.
     */
    private void showBufferButton() {
        exo_play.get().setVisibility(View.GONE);
        exo_play.get().setTag("buffer");
        exo_progress.get().setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors showPlayButton with the "pause" tag and the play_filled animation.
     */
    private void showPauseButton() {
        if (updateI != null && jwPlayerView != null)
            updateI.updateID(((ContentData) mService.getEpisodes().get(jwPlayerView.getPlaylistIndex())).getiD(), jwPlayerView);
        if (animatedVector != null && animatedVector.isRunning())
            animatedVector.stop();

        if (exo_play.get().getTag() == null || !exo_play.get().getTag().toString().equalsIgnoreCase("pause")) {
            animatedVector = AnimatedVectorDrawableCompat.create(activity, R.drawable.play_filled);
            exo_play.get().setImageDrawable(animatedVector);
            exo_play.get().setTag("pause");
            if (animatedVector != null) {
                animatedVector.start();
            }
            exo_play.get().setVisibility(View.VISIBLE);
            exo_progress.get().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBuffer(BufferEvent bufferEvent) {
        // Buffering that starts from IDLE is ignored; onReady has already shown the spinner for
        // that case.
        if (bufferEvent.getOldState() != PlayerState.IDLE) {
            showBufferButton();
        }
    }

    @Override
    public void onIdle(IdleEvent idleEvent) {
        showPlayButton();
    }

    @Override
    public void onReady(ReadyEvent readyEvent) {
        relativeLayout.get().setVisibility(View.VISIBLE);
        showBufferButton();
    }

    @Override
    public void onAdMeta(AdMetaEvent event) {
        title.get().setText(activity.getString(R.string.advertisment));
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
        showPauseButton();
        if (jwPlayerView != null) {
            loadImage(jwPlayerView.getPlaylist().get(jwPlayerView.getPlaylistIndex()).getImage());
            HashMap<String, Object> temp = new HashMap<>();
            temp.put(PropertyNames.AdsTag.toString(), event.getTag());
            temp.put(PropertyNames.AdsState.toString(), "PLAY");
            CleverTapManager.getInstance().recordEvent(EventName.AdsPlayed, contentData, temp);
        }
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        if (jwPlayerView != null) {
            HashMap<String, Object> temp = new HashMap<>();
            temp.put(PropertyNames.AdsTag.toString(), event.getTag());
            temp.put(PropertyNames.AdsState.toString(), "COMPLETE");
            CleverTapManager.getInstance().recordEvent(EventName.AdsPlayed, contentData, temp);
        }
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        HashMap<String, Object> temp = new HashMap<>();
        temp.put(PropertyNames.ErrorMsg.toString(), event.getMessage());
        temp.put(PropertyNames.AdsTag.toString(), event.getTag());
        temp.put(PropertyNames.AdsState.toString(), "PLAY");
        CleverTapManager.getInstance().recordEvent(EventName.AdsPlayed, contentData, temp);
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        if (updateI != null && jwPlayerView != null) {
            updateI.updateID(((ContentData) mService.getEpisodes().get(event.getIndex())).getiD(), jwPlayerView);
            updateI.updateDetail((ContentData) mService.getEpisodes().get(event.getIndex()));
            pos = event.getIndex();
            title.get().setText(event.getPlaylistItem().getTitle());
        }
    }

    @Override
    public void onTime(TimeEvent event) {
        if (seekBar.get() != null && event != null) {
            setPositionDuration(event.getPosition(), event.getDuration());
        }
    }

    @Override
    public void onAdTime(AdTimeEvent event) {
        if (event != null) {
            setPositionDuration(event.getPosition(), event.getDuration());
        }

    }

    /**
     * The duration argument is a player position, stored under the property named by key. Nothing
     * is sent unless content, service, player and playlist are all present, and the episode is the
     * one at the player's current index.
     */
    private void sendCTPlayerEvents(PropertyNames key, EventName eventType, double duration) {
        if (contentData != null && mService != null && jwPlayerView != null && jwPlayerView.getPlaylist() != null) {
            ContentData contentData1 = (ContentData) mService.getEpisodes().get(jwPlayerView.getPlaylistIndex());
            // Only when the event type's string equals "play tracking", ignoring case, is a
            // consume_part action reported; playback tracking is also sent, but only when the
            // position is above 0.
            if (eventType.toString().equalsIgnoreCase("play tracking")) {
                ContentDetailPresenter contentDetailPresenter = new ContentDetailPresenter(activity);
                contentDetailPresenter.getUserActionRecosense(ActionType.consume_part, contentData1.getiD(), duration);
                if (duration > 0)
                    contentDetailPresenter.setplaytracking(duration, contentData1.getiD(), contentData1.getTitle(), "PODCAST");
            }

            // Every call records PodcastPlayed for the episode before recording the requested
            // event.
            CleverTapManager.getInstance().recordEvent(EventName.PodcastPlayed, contentData1, null);

            HashMap<String, Object> temp = new HashMap<>();
            temp.put(PropertyNames.CTParentName.toString(), contentData1.getParentName());
            temp.put(PropertyNames.Title.toString(), contentData1.getTitle());
            temp.put(PropertyNames.CTSlug.toString(), contentData1.getSlug());
            temp.put(PropertyNames.CTFreePremium.toString(), contentData1.isFreePremium());
            temp.put(PropertyNames.Url.toString(), contentData1.getUrl());
            temp.put(key.toString(), duration);
            temp.put(PropertyNames.Platform.toString(), "Android");
            // The genre is the first assigned genre's name, or an empty string when there is none.
            String genre = contentData1.getGenresAssign() != null && contentData1.getGenresAssign().size() != 0 ? contentData1.getGenresAssign().get(0).getName() : "";
            temp.put(PropertyNames.CTGenre.toString(), genre);
            temp.put(PropertyNames.ContentDuration.toString(), contentData1.getDuration());
            temp.put(PropertyNames.Language.toString(), contentData1.getLanguage());
            temp.put(PropertyNames.PlaybackType.toString(), "Streamed");
            temp.put(PropertyNames.ContentType.toString(), contentData1.getContentType());
            temp.put(PropertyNames.ContentID.toString(), contentData1.getiD());
            temp.put(PropertyNames.LoginRequired.toString(), contentData1.isLoginRequired());
            temp.put(PropertyNames.CTParentID.toString(), contentData1.getParent());
            CleverTapManager.getInstance().recordEvent(eventType, null, temp);
        }
    }

    /**
     * Implemented by the host screen. updateID gets the current episode id, or -1 when the bar is
     * closed. updateDetail gets the new episode whenever the playlist item changes.
     */
    public interface UpdateI {
        void updateID(int id, JWPlayerView jwPlayerView);

        void updateDetail(ContentData contentData);
    }

}
