/*
 * Keeps one media notification in step with a media3 Player. A Player.Listener calls update() on
 * playback events; update() rebuilds and posts the notification and, on the first post, registers
 * a receiver for the button broadcasts. stopNotification() cancels the notification and
 * unregisters the receiver. Every button PendingIntent carries this manager's instance id, and the
 * receiver acts on the player only for its own id. Glide loads the artwork in the background, and
 * one more update() follows when it arrives. isNotificationStarted is the flag that update(),
 * stopNotification(), the receiver and the artwork callback all share.
 */
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.raltevik.epicon.R;

/**
 * The podcast player's notification for a media3 player, the counterpart of
 * PlayerNotificationManagerCustom (which drives the JW player): title, text and artwork from the
 * description adapter, previous / play or pause / next / stop buttons, and a chronometer while
 * playing. It is posted while the player has something to play and taken down when the player
 * is removed or the user stops playback.
 */
public class ExoPlayerNotificationManagerCustom {

    /**
     * The public actions are matched by the IntentFilter that update() registers and are handled
     * in NotificationBroadcastReceiver.
     */
    public static final String ACTION_PLAY = "com.google.android.exoplayer.play";
    public static final String ACTION_PAUSE = "com.google.android.exoplayer.pause";
    public static final String ACTION_PREVIOUS = "com.google.android.exoplayer.prev";
    public static final String ACTION_NEXT = "com.google.android.exoplayer.next";
    public static final String ACTION_STOP = "com.google.android.exoplayer.stop";
    /**
     * Sent through the delete intent when the user swipes the notification away; it removes the
     * notification but leaves the player as it is.
     */
    private static final String ACTION_DISMISS = "com.google.android.exoplayer.dismiss";
    /**
     * Every button intent carries instanceId under this key, and the receiver drops intents whose
     * value differs from its own.
     */
    public static final String EXTRA_INSTANCE_ID = "INSTANCE_ID";

    /**
     * Post-incremented in the constructor, so the first manager gets 0, the next 1, and so on; the
     * value feeds instanceId and the PendingIntent request codes.
     */
    private static int instanceIdCounter;

    /**
     * Called again on every rebuild, so the notification always shows the adapter's current
     * answers. getCurrentLargeIcon returns a URL, which loadLargeIcon turns into a bitmap.
     */
    public interface MediaDescriptionAdapter {
        @Nullable
        PendingIntent createCurrentContentIntent(@Nullable Player player);

        @Nullable
        String getCurrentContentText(@Nullable Player player);

        @Nullable
        String getCurrentContentTitle(@Nullable Player player);

        @Nullable
        String getCurrentLargeIcon();
    }

    /**
     * Both callbacks default to no-ops; onNotificationPosted runs after every post, not just the
     * first.
     */
    public interface NotificationListener {
        default void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {}

        default void onNotificationCancelled(int notificationId, boolean dismissedByUser) {}
    }

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final int instanceId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    @Nullable
    private final NotificationListener notificationListener;
    private final NotificationManagerCompat notificationManager;
    private final BroadcastReceiver receiver;
    private final Player.Listener playerListener;

    /**
     * Null until setPlayer is called; update() and the receiver copy it into a local before use.
     */
    @Nullable
    private Player player;
    /**
     * When set, it is attached to the MediaStyle so the system links the notification to that
     * session.
     */
    @Nullable
    private MediaSessionCompat.Token mediaSessionToken;
    /**
     * True from the first post until stopNotification; it guards against registering the receiver
     * twice or cancelling twice, and the receiver ignores broadcasts while it is false.
     */
    private boolean isNotificationStarted;
    /**
     * TRANSPARENT means no colour: createNotification then neither sets the colour nor colorizes.
     */
    private int color = Color.TRANSPARENT;
    private boolean useChronometer = true;
    /**
     * One of NotificationCompat's BADGE_ICON_ constants, passed straight to the builder.
     */
    private int badgeIconType = NotificationCompat.BADGE_ICON_SMALL;
    /**
     * The URL of the artwork last requested; the Glide callback compares against it to drop
     * results for an older URL.
     */
    @Nullable
    private String largeIconUrl;
    /**
     * The bitmap for largeIconUrl; null while it is loading, after a failed load, or when there is
     * no URL.
     */
    @Nullable
    private Bitmap largeIcon;

    /**
     * channelName and channelDescription are string resource ids. Below API 26 no channel is
     * created, and NotificationCompat ignores the channel id there.
     */
    public static ExoPlayerNotificationManagerCustom createWithNotificationChannel(
            Context context,
            String channelId,
            int channelName,
            int channelDescription,
            int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter,
            @Nullable NotificationListener notificationListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId, context.getString(channelName), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(context.getString(channelDescription));
            NotificationManager manager = ContextCompat.getSystemService(context, NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return new ExoPlayerNotificationManagerCustom(
                context, channelId, notificationId, mediaDescriptionAdapter, notificationListener);
    }

    public ExoPlayerNotificationManagerCustom(
            Context context,
            String channelId,
            int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter,
            @Nullable NotificationListener notificationListener) {
        // The application context is stored, so the receiver registration and the Glide loads are
        // tied to the application and not to the activity or service that passed it in.
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.mediaDescriptionAdapter = mediaDescriptionAdapter;
        this.notificationListener = notificationListener;
        // Each manager gets its own id, so two managers can share the action strings without
        // acting on each other's buttons.
        this.instanceId = instanceIdCounter++;
        this.notificationManager = NotificationManagerCompat.from(this.context);
        this.receiver = new NotificationBroadcastReceiver();
        // onEvents gets the events batched, so one update() covers several of the listed events
        // that arrive together; other events, such as metadata changes, do not refresh the
        // notification.
        this.playerListener = new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                if (events.containsAny(
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAY_WHEN_READY_CHANGED,
                        Player.EVENT_IS_PLAYING_CHANGED,
                        Player.EVENT_MEDIA_ITEM_TRANSITION,
                        Player.EVENT_POSITION_DISCONTINUITY)) {
                    update();
                }
            }
        };
    }

    /**
     * Follows the given player, or takes the notification down for null.
     */
    public final void setPlayer(@Nullable Player player) {
        // Passing the same player again is a no-op, so the listener is never added twice.
        if (this.player == player) {
            return;
        }
        // The listener comes off the old player first so that player's events stop rebuilding the
        // notification.
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        // dismissedByUser is false because the app removed the player, not the user.
        if (player == null) {
            stopNotification(false);
            return;
        }
        player.addListener(playerListener);
        // Posts right away from the new player's current state instead of waiting for its next
        // event.
        update();
    }

    /**
     * Each setter stores its value and calls update(), which returns at once while there is no
     * player, so the setters can be called before or after setPlayer.
     */
    public final void setMediaSessionToken(MediaSessionCompat.Token token) {
        this.mediaSessionToken = token;
        update();
    }

    public final void setColor(int color) {
        this.color = color;
        update();
    }

    public final void setUseChronometer(boolean useChronometer) {
        this.useChronometer = useChronometer;
        update();
    }

    public final void setBadgeIconType(int badgeIconType) {
        this.badgeIconType = badgeIconType;
        update();
    }

    /**
     * The only path that posts the notification; it runs on player events, setter calls, setPlayer
     * and artwork arrival.
     */
    private void update() {
        Player current = player;
        if (current == null) {
            return;
        }
        int state = current.getPlaybackState();
        // Nothing to show: for example, after player.stop() the state is IDLE, so the next event
        // takes the notification down. stopNotification does nothing if the notification was never
        // posted.
        if (state == Player.STATE_IDLE || current.getMediaItemCount() == 0) {
            stopNotification(false);
            return;
        }
        // Building can start an artwork load as a side effect; see createNotification.
        Notification notification = createNotification(current).build();
        boolean ongoing = isOngoing(current);
        // The same notificationId is used every time, so each post replaces the previous
        // notification.
        notificationManager.notify(notificationId, notification);
        // The receiver is registered only on the first post after a start, which pairs with the
        // single unregister in stopNotification.
        if (!isNotificationStarted) {
            isNotificationStarted = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_PLAY);
            filter.addAction(ACTION_PAUSE);
            filter.addAction(ACTION_PREVIOUS);
            filter.addAction(ACTION_NEXT);
            filter.addAction(ACTION_STOP);
            filter.addAction(ACTION_DISMISS);
            // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts out; the
            // buttons still work because their PendingIntents are sent with this app's identity.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        if (notificationListener != null) {
            notificationListener.onNotificationPosted(notificationId, notification, ongoing);
        }
    }

    /**
     * True only while buffering or ready with playWhenReady set. A paused player (READY,
     * playWhenReady false) gives false, so the notification can be swiped away, which sends
     * ACTION_DISMISS.
     */
    private boolean isOngoing(Player player) {
        int state = player.getPlaybackState();
        return (state == Player.STATE_BUFFERING || state == Player.STATE_READY) && player.getPlayWhenReady();
    }

    protected NotificationCompat.Builder createNotification(Player player) {
        // An ended item counts as not playing, so the middle button shows Play, and the receiver's
        // ACTION_PLAY restarts the item.
        boolean playing = player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.epicon_logo)
                .setBadgeIconType(badgeIconType)
                .setOngoing(isOngoing(player))
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(player))
                .setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player))
                .setDeleteIntent(broadcast(ACTION_DISMISS));
        // Colour is applied, with colorizing, only when setColor gave something other than
        // TRANSPARENT.
        if (color != Color.TRANSPARENT) {
            builder.setColor(color).setColorized(true);
        }
        // Actions are added in a fixed order: 0 previous, 1 play or pause, 2 next, 3 stop. The
        // compact-view indices below depend on this order.
        builder.addAction(R.drawable.exo_notification_previous, "Previous", broadcast(ACTION_PREVIOUS));
        if (playing) {
            builder.addAction(R.drawable.exo_notification_pause, "Pause", broadcast(ACTION_PAUSE));
        } else {
            builder.addAction(R.drawable.exo_notification_play, "Play", broadcast(ACTION_PLAY));
        }
        builder.addAction(R.drawable.exo_notification_next, "Next", broadcast(ACTION_NEXT));
        builder.addAction(R.drawable.exo_notification_stop, "Stop", broadcast(ACTION_STOP));
        // Indices 0, 1 and 2 put previous, play/pause and next in the collapsed view; Stop appears
        // only when expanded.
        androidx.media.app.NotificationCompat.MediaStyle style =
                new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2);
        // Without a token the style is still applied, but no media session is linked.
        if (mediaSessionToken != null) {
            style.setMediaSession(mediaSessionToken);
        }
        builder.setStyle(style);
        // The chronometer counts up from "when", so it shows the playback position while playing.
        if (useChronometer && player.isPlaying()) {
            // Example: at position 90000 ms, when is now − 90000, so the chronometer starts at
            // 1:30 and keeps counting with playback.
            builder.setWhen(System.currentTimeMillis() - player.getCurrentPosition())
                    .setShowWhen(true)
                    .setUsesChronometer(true);
        } else {
            // A chronometer keeps running on its own, so it is hidden whenever the player is not
            // playing.
            builder.setShowWhen(false).setUsesChronometer(false);
        }
        String iconUrl = mediaDescriptionAdapter.getCurrentLargeIcon();
        // The cached bitmap is reused only for the same URL. A new URL starts a load, and this
        // build has no large icon. While that load is pending the URL already matches, so the icon
        // stays null until the callback's update(). A null URL never matches and just clears the
        // cache.
        if (iconUrl != null && iconUrl.equals(largeIconUrl)) {
            builder.setLargeIcon(largeIcon);
        } else {
            loadLargeIcon(iconUrl);
        }
        return builder;
    }

    /**
     * Loads the artwork once per URL and posts the notification again when it arrives.
     */
    private void loadLargeIcon(@Nullable String url) {
        // The URL is recorded before loading, so a result that arrives after another URL was
        // requested is dropped.
        largeIconUrl = url;
        largeIcon = null;
        // A null or empty URL loads nothing; the notification goes without artwork.
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            // Glide delivers onResourceReady on the main thread, the same thread the receiver runs
            // on.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // This check keeps a slow load for earlier artwork from overwriting the
                    // current one.
                    if (url.equals(largeIconUrl)) {
                        largeIcon = resource;
                        // If the notification was stopped in the meantime, the bitmap is kept but
                        // not posted; a later start with the same URL uses it.
                        if (isNotificationStarted) {
                            // On this rebuild the URL matches, so createNotification sets the
                            // cached bitmap.
                            update();
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {}
            });
        } catch (Exception e) {
            // If starting the load throws, the notification simply has no artwork.
            largeIcon = null;
        }
    }

    /**
     * The intent is limited to this app's package and tagged with instanceId for the receiver's
     * check.
     */
    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_INSTANCE_ID, instanceId);
        // The request code ranges from instanceId*8 − 7 to instanceId*8 + 7, since hashCode() % 8
        // can be negative. PendingIntent matching also compares the action, so two actions sharing
        // a code still stay separate. FLAG_UPDATE_CURRENT refreshes the extra, and FLAG_IMMUTABLE
        // sets the mutability that newer platforms require.
        return PendingIntent.getBroadcast(context, instanceId * 8 + action.hashCode() % 8, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns at once unless the notification was posted, so repeated IDLE or empty-list events,
     * or setPlayer(null), tear down only once.
     */
    private void stopNotification(boolean dismissedByUser) {
        if (!isNotificationStarted) {
            return;
        }
        // The flag is cleared first, so the next update() posts again and registers the receiver
        // again.
        isNotificationStarted = false;
        notificationManager.cancel(notificationId);
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // Already unregistered.
        }
        // dismissedByUser is true for the Stop button and a swipe, and false when the player is
        // removed, goes idle or has no items.
        if (notificationListener != null) {
            notificationListener.onNotificationCancelled(notificationId, dismissedByUser);
        }
    }

    /**
     * Registered without a handler, so it runs on the main thread.
     */
    private class NotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Player current = player;
            // Broadcasts are ignored when there is no player, the notification is down, or the id
            // belongs to another manager. An intent without the extra defaults to this instanceId
            // and is accepted.
            if (current == null || !isNotificationStarted
                    || intent.getIntExtra(EXTRA_INSTANCE_ID, instanceId) != instanceId) {
                return;
            }
            String action = intent.getAction();
            if (ACTION_PLAY.equals(action)) {
                // After the end, setPlayWhenReady alone would leave the player ended, so Play
                // first seeks to the start of the current item.
                if (current.getPlaybackState() == Player.STATE_ENDED) {
                    current.seekToDefaultPosition(current.getCurrentMediaItemIndex());
                }
                current.setPlayWhenReady(true);
            } else if (ACTION_PAUSE.equals(action)) {
                current.setPlayWhenReady(false);
            } else if (ACTION_PREVIOUS.equals(action)) {
                // Moves to the previous item's default position, and does nothing when there is
                // none; it never restarts the current item.
                current.seekToPreviousMediaItem();
            } else if (ACTION_NEXT.equals(action)) {
                current.seekToNextMediaItem();
            } else if (ACTION_STOP.equals(action)) {
                // stop() puts the player in STATE_IDLE, so later update() calls keep the
                // notification down until the player is prepared again.
                current.stop();
                stopNotification(true);
            } else if (ACTION_DISMISS.equals(action)) {
                // A swipe only removes the notification and its receiver; the player keeps its
                // state and item.
                stopNotification(true);
            }
        }
    }
}
