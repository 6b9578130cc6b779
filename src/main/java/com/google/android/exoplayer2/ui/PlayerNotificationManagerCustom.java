/*
 * Keeps one media notification for a JWPlayerView, drawn with two custom RemoteViews layouts, and
 * turns taps on its buttons into player commands. setPlayer registers this object for play, pause
 * and ad events. Each event updates the isPlaying/isAdPlaying flags and calls
 * startOrUpdateNotification, which builds through createNotification, posts the result and, on the
 * first post, registers the broadcast receiver. Button taps arrive as package-scoped broadcasts
 * tagged with instanceId, and NotificationBroadcastReceiver maps them to play, pause, playlist
 * moves or a stop. The layouts are static and are created only in createWithNotificationChannel,
 * so that factory must run before any notification is built, and all instances share and overwrite
 * the same views.
 */
package com.google.android.exoplayer2.ui;

import androidx.media3.ui.PlayerNotificationManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.raltevik.epicon.R;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdMetaEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdStartedEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the JW play/pause and ad listener interfaces, so a single object receives every event
 * that changes the buttons or the titles.
 */
public class PlayerNotificationManagerCustom implements VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener, AdvertisingEvents.OnAdPlayListener,
        AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdCompleteListener,
        AdvertisingEvents.OnAdStartedListener, AdvertisingEvents.OnAdMetaListener {



    /**
     * A source-only marker for fields that hold NotificationCompat priority values, such as the
     * priority field.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {}

    /**
     * A source-only marker for NotificationCompat visibility values, used on the setVisibility
     * parameter.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {}

    /**
     * The playlist index whose artwork was last requested. Starting at -1 makes the first build
     * see a change and request artwork.
     */
    private int currPos = -1;
    /**
     * Comes from the last play/pause or ad play/pause event, not from a player query, and decides
     * which of the play and pause buttons is shown.
     */
    private boolean isPlaying = false;
    /**
     * Set by onAdStarted and onAdPlay and cleared by onAdComplete. While it is true, titles show
     * adTitle and previous/next taps are ignored.
     */
    private boolean isAdPlaying = false;
    /**
     * The button broadcast actions. The constructor adds them to intentFilter through the keys of
     * playbackActions.
     */
    public static final String ACTION_PLAY = "com.google.android.exoplayer.play";
    public static final String ACTION_PAUSE = "com.google.android.exoplayer.pause";
    public static final String ACTION_PREVIOUS = "com.google.android.exoplayer.prev";
    public static final String ACTION_NEXT = "com.google.android.exoplayer.next";
    public static final String ACTION_STOP = "com.google.android.exoplayer.stop";
    /**
     * The title shown while an ad plays. onAdMeta replaces it with a fixed label and nothing
     * resets it afterwards.
     */
    private String adTitle = "";

    /**
     * Supplies what the app shows: title, text and click intent for the current item, plus a
     * string that Glide loads as artwork.
     */
    public interface MediaDescriptionAdapter {


        String getCurrentContentTitle(JWPlayerView player);


        @Nullable
        PendingIntent createCurrentContentIntent(JWPlayerView player);


        @Nullable
        String getCurrentContentText(JWPlayerView player);


        /**
         * Called only when the playlist index changes, and its result is passed straight to
         * Glide's load.
         */
        public String getCurrentLargeIcon();
    }


    /**
     * Every method has an empty default, so an implementer overrides only what it needs.
     */
    public interface NotificationListener {

        /**
         * Called on every post with the ongoing flag computed by getOngoing.
         */
        default void onNotificationPosted(
                int notificationId, Notification notification, boolean ongoing) {}


        /**
         * Called only on the first post after the notification was stopped or never started.
         */
        @Deprecated
        default void onNotificationStarted(int notificationId, Notification notification) {}


        @Deprecated
        default void onNotificationCancelled(int notificationId) {}


        /**
         * dismissedByUser is true only when an ACTION_DISMISS broadcast arrives; setPlayer(null)
         * and the stop button pass false.
         */
        default void onNotificationCancelled(int notificationId, boolean dismissedByUser) {}
    }


    private static final String ACTION_DISMISS = "com.google.android.exoplayer.dismiss";
    /**
     * An int extra carrying the id of the manager that built the PendingIntent, so receivers of
     * other instances can ignore it.
     */
    public static final String EXTRA_INSTANCE_ID = "INSTANCE_ID";


    /**
     * Increases once per constructor call, giving instances the ids 0, 1, 2 and so on, which are
     * used as request codes and extras.
     */
    private static int instanceIdCounter = 0;


    private final NotificationBroadcastReceiver notificationBroadcastReceiver;
    private final PlayerNotificationManagerCustom.MediaDescriptionAdapter mediaDescriptionAdapter;
    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final NotificationManagerCompat notificationManager;
    /**
     * Holds the five playback actions plus ACTION_DISMISS. It is registered with the receiver only
     * while the notification is started.
     */
    private final IntentFilter intentFilter;
    private final int instanceId;

    /**
     * While this is null nothing is built and invalidate does nothing.
     */
    private JWPlayerView mPlayer;
    @Nullable private NotificationListener notificationListener;
    @Nullable private MediaSessionCompat.Token mediaSessionToken;
    /**
     * True from the first post until stopNotification. It keeps registerReceiver and
     * unregisterReceiver paired one to one.
     */
    private boolean isNotificationStarted;
    private boolean useChronometer;
    private int badgeIconType;
    private int color;
    private int defaults;
    @Priority private int priority;
    private int visibility;
    @Nullable private NotificationCompat.Builder builder;
    /**
     * Static, so every instance writes into the same views. The Glide callback also changes them
     * in place.
     */
    private static RemoteViews contentViewBig;
    private static RemoteViews contentViewSmall;

    /**
     * Must run on the main looper or the assertion fails. Passing the current player returns at
     * once. Otherwise it detaches all seven listeners from the old player, attaches them to the
     * new one and posts right away.
     */
    public final void setPlayer(@Nullable JWPlayerView mPlayer) {
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        if (this.mPlayer == mPlayer) {
            return;
        }
        if (this.mPlayer != null) {
            this.mPlayer.removeOnPlayListener(this);
            this.mPlayer.removeOnPauseListener(this);
            this.mPlayer.removeOnAdStartedListener(this);
            this.mPlayer.removeOnAdPlayListener(this);
            this.mPlayer.removeOnAdCompleteListener(this);
            this.mPlayer.removeOnAdMetaListener(this);
            this.mPlayer.removeOnAdPauseListener(this);
            // The notification is removed only when switching to null. Switching from one player
            // to another keeps it and rebuilds it for the new player.
            if (mPlayer == null) {
                stopNotification(false);
            }
        }
        this.mPlayer = mPlayer;
        if (mPlayer != null) {
            mPlayer.addOnPlayListener(this);
            mPlayer.addOnPauseListener(this);
            mPlayer.addOnAdStartedListener(this);
            mPlayer.addOnAdPlayListener(this);
            mPlayer.addOnAdCompleteListener(this);
            mPlayer.addOnAdMetaListener(this);
            mPlayer.addOnAdPauseListener(this);
            startOrUpdateNotification();
        }
    }



    @Deprecated
    public final void setNotificationListener(
            @Nullable NotificationListener notificationListener) {
        // Replaces the listener without rebuilding, so the next post or stop reports to the new
        // one.
        this.notificationListener = notificationListener;
    }


    public final void setMediaSessionToken(@Nullable MediaSessionCompat.Token mediaSessionToken) {
        // Util.areEqual treats two nulls as equal, so setting null twice does not rebuild.
        if (!Util.areEqual(this.mediaSessionToken, mediaSessionToken)) {
            this.mediaSessionToken = mediaSessionToken;
            invalidate();
        }
    }


    public final void setBadgeIconType(@NotificationCompat.BadgeIconType int badgeIconType) {
        // An unchanged value returns before validation. Any value other than NONE, SMALL or LARGE
        // throws IllegalArgumentException.
        if (this.badgeIconType == badgeIconType) {
            return;
        }
        if (badgeIconType == NotificationCompat.BADGE_ICON_NONE
                || badgeIconType == NotificationCompat.BADGE_ICON_SMALL
                || badgeIconType == NotificationCompat.BADGE_ICON_LARGE) {
            this.badgeIconType = badgeIconType;
            invalidate();
        } else {
            throw new IllegalArgumentException();
        }
    }


    @SuppressWarnings("ResourceType")
    public final void setColor(int color) {
        // Rebuilds only when the value changes. The constructor default is Color.TRANSPARENT.
        if (this.color != color) {
            this.color = color;
            invalidate();
        }
    }


    /**
     * When true, the notification shows a running clock while the player state is PLAYING on
     * Lollipop or later.
     */
    public final void setUseChronometer(boolean useChronometer) {
        if (this.useChronometer != useChronometer) {
            this.useChronometer = useChronometer;
            invalidate();
        }
    }


    public final void setVisibility(@Visibility int visibility) {
        if (this.visibility == visibility) {
            return;
        }
        if (visibility == NotificationCompat.VISIBILITY_PUBLIC
                || visibility == NotificationCompat.VISIBILITY_PRIVATE
                || visibility == NotificationCompat.VISIBILITY_SECRET) {
            this.visibility = visibility;
            invalidate();
        } else {
            // An unknown visibility throws IllegalStateException and leaves the old value in
            // place.
            throw new IllegalStateException();
        }
    }


    /**
     * Rebuilds only if a notification is already posted and a player is attached. Setters called
     * before setPlayer just store their values for the first build.
     */
    public void invalidate() {
        if (isNotificationStarted && mPlayer != null) {
            startOrUpdateNotification();
        }
    }


    public PlayerNotificationManagerCustom(
            Context context,
            String channelId,
            int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter,
            @Nullable NotificationListener notificationListener,
            @Nullable PlayerNotificationManager.CustomActionReceiver customActionReceiver) {
        // Switches to the application context before it is stored or passed on, so the manager
        // holds no Activity context.
        context = context.getApplicationContext();
        this.context = context;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.mediaDescriptionAdapter = mediaDescriptionAdapter;
        this.notificationListener = notificationListener;
        // Post-increment: the instance takes the current counter value and the next instance gets
        // that value plus one.
        instanceId = instanceIdCounter++;

        notificationManager = NotificationManagerCompat.from(context);

        notificationBroadcastReceiver = new NotificationBroadcastReceiver();
        intentFilter = new IntentFilter();
        useChronometer = true;
        badgeIconType = NotificationCompat.BADGE_ICON_SMALL;
        color = Color.TRANSPARENT; // Use default color.
        defaults = 0; // Suppress default noisy sound
        priority = NotificationCompat.PRIORITY_LOW;
        visibility = NotificationCompat.VISIBILITY_PUBLIC;

        // Only the map keys are used here, to fill the intent filter with six actions: five
        // playback actions plus dismiss.
        playbackActions = createPlaybackActions(context, instanceId);
        for (String action : playbackActions.keySet()) {
            intentFilter.addAction(action);
        }
        intentFilter.addAction(ACTION_DISMISS);
    }


    /**
     * Creates the two static layouts, replacing any made by an earlier call, then a low-importance
     * channel, then the manager. channelName and channelDescription are resource ids passed on to
     * NotificationUtil.
     */
    public static PlayerNotificationManagerCustom createWithNotificationChannel(
            Context context,
            String channelId,
            int channelName,
            int channelDescription,
            int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter,
            @Nullable NotificationListener notificationListener) {
        contentViewBig = new RemoteViews(context.getPackageName(), R.layout.custom_notification_player);
        contentViewSmall = new RemoteViews(context.getPackageName(),R.layout.custom_notification_player_small);
        NotificationUtil.createNotificationChannel(
                context, channelId, channelName, channelDescription, NotificationUtil.IMPORTANCE_LOW);
        return new PlayerNotificationManagerCustom(
                context, channelId, notificationId, mediaDescriptionAdapter, notificationListener);
    }


    public PlayerNotificationManagerCustom(
            Context context,
            String channelId,
            int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter,
            @Nullable NotificationListener notificationListener) {
        this(context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, null);
    }



    /**
     * Requires an attached player; no bitmap is passed.
     */
    private Notification startOrUpdateNotification() {
        Assertions.checkNotNull(mPlayer);
        return startOrUpdateNotification(null);
    }

    private Notification startOrUpdateNotification(@Nullable Bitmap bitmap) {
        // ongoing is computed before the build and reused for the posted callback, so both see the
        // same value.
        boolean ongoing = getOngoing(mPlayer);
        NotificationCompat.Builder builder =
                createNotification(mPlayer, this.builder, ongoing, bitmap);
        this.builder = builder;
        // A null builder removes any posted notification instead of posting.
        if (builder == null) {
            stopNotification(/* dismissedByUser= */ false);
            return null;
        }
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
        // Registering only on the first post keeps the receiver registered exactly once until
        // stopNotification unregisters it.
        if (!isNotificationStarted) {
            isNotificationStarted = true;
            context.registerReceiver(notificationBroadcastReceiver, intentFilter);
            if (notificationListener != null) {
                notificationListener.onNotificationStarted(notificationId, notification);
            }
        }
        if (notificationListener != null) {
            notificationListener.onNotificationPosted(
                    notificationId,
                    notification,
                    ongoing);
        }
        return notification;
    }

    private void stopNotification(boolean dismissedByUser) {
        // Does nothing when nothing is posted, so repeated stops do not unregister twice.
        // Otherwise it cancels, unregisters and reports through both cancel overloads.
        if (isNotificationStarted) {
            isNotificationStarted = false;
            notificationManager.cancel(notificationId);
            context.unregisterReceiver(notificationBroadcastReceiver);
            if (notificationListener != null) {
                notificationListener.onNotificationCancelled(notificationId, dismissedByUser);
                notificationListener.onNotificationCancelled(notificationId);
            }
        }
    }


    /**
     * Each call creates a new builder and writes the current state into the shared RemoteViews.
     * Those views are then attached as the big and small content views.
     */
    protected NotificationCompat.Builder createNotification(
            JWPlayerView player, @Nullable NotificationCompat.Builder builder, boolean ongoing, @Nullable Bitmap largeIcon) {
        // Exactly one of play and pause is visible in the big layout. While playing, pause shows,
        // so a tap pauses.
        if (isPlaying) {
            contentViewBig.setViewVisibility(R.id.notify_play, View.GONE);
            contentViewBig.setViewVisibility(R.id.notify_pause, View.VISIBLE);
        } else {
            contentViewBig.setViewVisibility(R.id.notify_play, View.VISIBLE);
            contentViewBig.setViewVisibility(R.id.notify_pause, View.GONE);
        }

        builder = new NotificationCompat.Builder(context, channelId);
        ((NotificationCompat.Builder) builder)
                .setBadgeIconType(badgeIconType)
                .setOngoing(ongoing)
                .setVisibility(visibility)
                .setSmallIcon(R.drawable.epicon_logo)
                .setPriority(priority)
                .setCustomBigContentView(contentViewBig)
                .setCustomContentView(contentViewSmall)
                .setDefaults(defaults);

        // The clock is used only on Lollipop or later, with useChronometer on and state PLAYING.
        // setWhen subtracts the position from now, so a position of 30000 gives a start 30000 ms
        // in the past and the clock counts up from there. In every other case the time is hidden.
        if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && useChronometer
                && player.getState() == PlayerState.PLAYING) {
            ((NotificationCompat.Builder) builder)
                    .setWhen(System.currentTimeMillis() - (long) player.getPosition())
                    .setShowWhen(true)
                    .setUsesChronometer(true);
        } else {
            ((NotificationCompat.Builder) builder).setShowWhen(false).setUsesChronometer(false);
        }

        // During an ad both layouts show adTitle and an empty description. Otherwise both take
        // title and text from the adapter.
        if (isAdPlaying) {
            contentViewBig.setTextViewText(R.id.notify_title, adTitle);
            contentViewBig.setTextViewText(R.id.notify_desc, "");
            contentViewSmall.setTextViewText(R.id.notify_title, adTitle);
            contentViewSmall.setTextViewText(R.id.notify_desc, "");
        } else {
            contentViewBig.setTextViewText(R.id.notify_title, mediaDescriptionAdapter.getCurrentContentTitle(player));
            contentViewBig.setTextViewText(R.id.notify_desc, mediaDescriptionAdapter.getCurrentContentText(player));
            contentViewSmall.setTextViewText(R.id.notify_title, mediaDescriptionAdapter.getCurrentContentTitle(player));
            contentViewSmall.setTextViewText(R.id.notify_desc, mediaDescriptionAdapter.getCurrentContentText(player));
        }

        // Click intents go only on the big layout. They are recreated on every build, and
        // FLAG_UPDATE_CURRENT reuses the matching PendingIntent.
        contentViewBig.setOnClickPendingIntent(R.id.notify_prev, createBroadcastIntent(ACTION_PREVIOUS, context, instanceId));
        contentViewBig.setOnClickPendingIntent(R.id.notify_play, createBroadcastIntent(ACTION_PLAY, context, instanceId));
        contentViewBig.setOnClickPendingIntent(R.id.notify_pause, createBroadcastIntent(ACTION_PAUSE, context, instanceId));
        contentViewBig.setOnClickPendingIntent(R.id.notify_next, createBroadcastIntent(ACTION_NEXT, context, instanceId));
        contentViewBig.setOnClickPendingIntent(R.id.notify_stop, createBroadcastIntent(ACTION_STOP, context, instanceId));

        // Reload the artwork only when the playlist item changes.
        if (currPos != player.getPlaylistIndex()) {
            // The index is recorded before the request, so a failed load is not retried until the
            // playlist index changes again.
            currPos = player.getPlaylistIndex();
            try {
                // Glide loads asynchronously with 30-pixel rounded corners. The bitmap is written
                // into both layouts but not reposted, so it appears at the next rebuild triggered
                // by a later event.
                Glide.with(context.getApplicationContext()).asBitmap()
                        .apply(new RequestOptions().transform(new RoundedCorners(30)))
                        .load(mediaDescriptionAdapter.getCurrentLargeIcon()).
                            into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {}
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    contentViewBig.setImageViewBitmap(R.id.iv_notify,resource);
                                    contentViewSmall.setImageViewBitmap(R.id.iv_notify,resource);
                                }
                            });
            } catch (Exception e) {
                // Catches only exceptions thrown while the request is started; failures during the
                // asynchronous load do not reach this block.
                e.printStackTrace();
            }
        }

        // The adapter may return null, which leaves the notification with no tap action.
        builder.setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player));
        return builder;
    }

    @Override
    public void onPause(@NonNull PauseEvent pauseEvent) {
        isPlaying = false;
        startOrUpdateNotification();
    }

    @Override
    public void onPlay(@NonNull PlayEvent playEvent) {
        isPlaying = true;
        startOrUpdateNotification();
    }



    @Override
    public void onAdComplete(AdCompleteEvent adCompleteEvent) {
        isAdPlaying = false;
        startOrUpdateNotification();
    }

    @Override
    public void onAdPause(AdPauseEvent adPauseEvent) {
        isPlaying = false;
        startOrUpdateNotification();
    }

    @Override
    public void onAdPlay(AdPlayEvent adPlayEvent) {
        isPlaying = true;
        isAdPlaying = true;
        startOrUpdateNotification();
    }

    @Override
    public void onAdStarted(AdStartedEvent adStartedEvent) {
        isAdPlaying = true;
    }

    @Override
    public void onAdMeta(AdMetaEvent adMetaEvent) {
         adTitle = "Advertisement";
    }

    /**
     * Ongoing only while BUFFERING or PLAYING, so a paused notification can be swiped away.
     */
    protected boolean getOngoing(JWPlayerView player) {
        PlayerState playbackState = player.getState();
        return playbackState == PlayerState.BUFFERING || playbackState == PlayerState.PLAYING;
    }

    /**
     * Registered with intentFilter only while the notification is started, and runs each tap
     * against the attached player.
     */
    private class NotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            JWPlayerView player = mPlayer;
            // Ignores taps when no player is attached, when nothing is posted, or when the tap
            // belongs to another instance. A missing extra defaults to this instance's id, so such
            // an intent is accepted.
            if (player == null
                    || !isNotificationStarted
                    || intent.getIntExtra(EXTRA_INSTANCE_ID, instanceId) != instanceId) {
                return;
            }
            String action = intent.getAction();
            if (ACTION_PLAY.equals(action)) {
                mPlayer.play();
            } else if (ACTION_PAUSE.equals(action)) {
                mPlayer.pause();
            } else if (ACTION_PREVIOUS.equals(action)) {
                // Moves back only when the index is above zero and no ad is playing; at index 0
                // the tap is ignored.
                if(mPlayer.getPlaylistIndex() - 1>= 0 && !isAdPlaying) {
                    mPlayer.playlistItem(player.getPlaylistIndex() - 1);
                }
            } else if (ACTION_NEXT.equals(action)) {
                // Moves forward only when a later item exists: at index 2 of a 3-item playlist, 3
                // < 3 is false and the tap is ignored.
                if(mPlayer.getPlaylistIndex() + 1< mPlayer.getPlaylist().size() && !isAdPlaying) {
                    mPlayer.playlistItem(player.getPlaylistIndex() + 1);
                }
            } else if (ACTION_STOP.equals(action)) {
                // Stops the audio service, removes the notification with dismissedByUser false,
                // then broadcasts a bare "STOP" action for other receivers.
                context.stopService(new Intent(context, AudioPlayerServiceJw.class));
                stopNotification(false);
                context.sendBroadcast(new Intent("STOP"));

            }
            else if (ACTION_DISMISS.equals(action)) {
                stopNotification(true);
            }
        }
    }


    /**
     * Keyed by action string. In this class only its keys are read, to build the intent filter.
     */
    private final Map<String, NotificationCompat.Action> playbackActions;

    // Helper methods.

    private static Map<String, NotificationCompat.Action> createPlaybackActions(
            Context context, int instanceId) {
        // Five entries, each pairing a drawable and label with the broadcast PendingIntent for the
        // same action.
        Map<String, NotificationCompat.Action> actions = new HashMap<>();
        actions.put(
                ACTION_PLAY,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_play,
                        context.getString(R.string.exo_controls_play_description),
                        createBroadcastIntent(ACTION_PLAY, context, instanceId)));
        actions.put(
                ACTION_PAUSE,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_pause,
                        context.getString(R.string.exo_controls_pause_description),
                        createBroadcastIntent(ACTION_PAUSE, context, instanceId)));
        actions.put(
                ACTION_STOP,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_stop,
                        context.getString(R.string.exo_controls_stop_description),
                        createBroadcastIntent(ACTION_STOP, context, instanceId)));
        actions.put(
                ACTION_PREVIOUS,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_previous,
                        context.getString(R.string.exo_controls_previous_description),
                        createBroadcastIntent(ACTION_PREVIOUS, context, instanceId)));
        actions.put(
                ACTION_NEXT,
                new NotificationCompat.Action(
                        R.drawable.exo_notification_next,
                        context.getString(R.string.exo_controls_next_description),
                        createBroadcastIntent(ACTION_NEXT, context, instanceId)));
        return actions;
    }

    /**
     * Limits the intent to this app's package and tags it with instanceId. The action is part of
     * the PendingIntent's identity, so each action gets its own PendingIntent per instance, and
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
     */
    private static PendingIntent createBroadcastIntent(String action, Context context, int instanceId) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_INSTANCE_ID, instanceId);
        return PendingIntent.getBroadcast(context, instanceId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
