/*
 * Runs audio episode playback as a bound, sticky Android service built around a JWPlayerView, with
 * ad breaks and a media notification. Episode data comes from the application in onStartCommand or
 * from updateMediaSource, and getPlayer lazily builds the player from it through init, which turns
 * each episode into a playlist item with a preroll and, for long episodes, mid-roll breaks.
 * connectNotification ties the player to a notification manager and media session. Notification
 * callbacks either put the service in the foreground or tear it down through release, and ad
 * callbacks keep the public isAdPlaying flag in step with the player.
 */
package com.raltevik.epicon.podcast;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.content.ContextCompat;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.google.android.exoplayer2.ui.PlayerNotificationManagerCustom;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AudioPlayerServiceJw extends Service implements AdvertisingEvents.OnAdPlayListener,
        AdvertisingEvents.OnAdCompleteListener,
        AdvertisingEvents.OnAdRequestListener,
        AdvertisingEvents.OnAdErrorListener {

    /**
     * Each getAdd_Tag call overwrites this field, and callers use the returned value rather than
     * reading the field.
     */
    private String Add_Tag = "";
    /**
     * Playlist index i maps to episodeData.get(i), and the notification adapter reads it by the
     * player's current index, so it must be the same list the playlist was built from.
     */
    private List<ContentData> episodeData;
    private JWPlayerView mPlayer;
    private PlayerNotificationManagerCustom playerNotificationManager;
    private MediaSessionCompat mediaSession;

    /**
     * Handed to every bound client, which reaches the service instance through getService, so only
     * clients in this process can use it.
     */
    private final IBinder mBinder = new LocalBinder();

    private void init(Activity activity) {
        List<PlaylistItem> playListItems = new LinkedList<>();

        // With no episodes the player is not created, so getPlayer returns null and a later call
        // tries again.
        if (episodeData == null) {
            return;
        }

        for (int i = 0; i < episodeData.size(); i++) {
            List<AdBreak> advertisingList = new ArrayList<>();
            // Every episode gets exactly one preroll break.
            AdBreak adBreak = new AdBreak.Builder()
                    .tag(getAdd_Tag("preroll", i))
                    .offset("pre")
                    .build();
            advertisingList.add(adBreak);

            if (isMidRoll(i)) {
                midRoll(advertisingList, i);
            }

            PlaylistItem.Builder playerListBuilder = new PlaylistItem.Builder();
            playerListBuilder.file(episodeData.get(i).getFile_url_original());
            playerListBuilder.title(episodeData.get(i).getTitle());
            playerListBuilder.mediaId(episodeData.get(i).getMediaId());
            // Uses the small cover, then the download image, then an empty string.
            playerListBuilder.image(episodeData.get(i).getCoverImage() != null ? episodeData.get(i).getCoverImage().getSmall() :
                    episodeData.get(i).getDownloadImage() != null ? episodeData.get(i).getDownloadImage() : "");

            // The breaks are always built, but they are attached only when audio ads are enabled
            // and the user has no subscription.
            if (StatVariables.isAudioAd) {
                if (!StatMethods.isSubscription(activity)) {
                    playerListBuilder.adSchedule(advertisingList);
                }
            }

            playListItems.add(playerListBuilder.build());
        }

        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .playlist(playListItems)
                .build();

        // The activity passed to getPlayer becomes the player's context.
        mPlayer = new JWPlayerView(activity, playerConfig);
        // Must run after mPlayer is assigned, because connectNotification hands mPlayer to the
        // notification manager.
        connectNotification();

        mPlayer.addOnAdPlayListener(this);
        mPlayer.addOnAdCompleteListener(this);
        mPlayer.addOnAdRequestListener(this);
        mPlayer.addOnAdErrorListener(this);
    }

    /**
     * Builds the ad request URL for one episode: type chooses preroll or midroll, the store URL is
     * UTF-8 URL-encoded (empty if encoding fails), and the episode's id and ownership come from
     * episodeData, so position must be a valid index.
     */
    private String getAdd_Tag(String type, int position) {
        String urls;
        try {
            urls = URLEncoder.encode("https://play.google.com/store/apps/details?id=com.raltevik.epicon", "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            urls = "";
        }

        Add_Tag = "https://cmod800.live.streamtheworld.com/ondemand/ars?type=" + type +
                "&stid=398873" +
                "&version=1.7.3" +
                "&banners=none" +
                "&store-id=com.raltevik.epicon" +
                "&bundle-id=com.raltevik.epicon" +
                "&store-url=" + urls +
                "&lsid=gaid:" + StatVariables.gpid +
                "&ttag=audioclipid:" + episodeData.get(position).getiD() +
                "&dist=" + episodeData.get(position).getContentOwnership();

        return Add_Tag;
    }

    /**
     * Duration is read as seconds, truncated, then divided into whole minutes, and it must exceed
     * 5: "359.9" gives 359 and 5, so false, while "360" gives 6, so true. A null or non-numeric
     * duration is caught and gives false.
     */
    private boolean isMidRoll(int position) {
        boolean tempMidRoll;

        try {
            long videoDuration = (long) Double.parseDouble(episodeData.get(position).getDuration().toString());
            long videoDurationInMinutes = videoDuration / 60;

            tempMidRoll = videoDurationInMinutes > 5;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return tempMidRoll;
    }

    private void midRoll(List<AdBreak> advertisingList, int position) {
        long videoDuration = 0;
        try {
            // If parsing fails, videoDuration stays 0 and no breaks are added.
            videoDuration = (long) Double.parseDouble(episodeData.get(position).getDuration().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        long videoDurationInMinutes = videoDuration / 60;
        if (videoDurationInMinutes > 5) {
            // one mid-roll break every five minutes
            int midRollCount = (int) videoDuration / 300;
            for (long k = 1; k <= midRollCount; ++k) {
                AdBreak adBreak = new AdBreak.Builder()
                        .tag(getAdd_Tag("midroll", position))
                        .offset("00:" + k * 5 + ":00:000")
                        .build();
                advertisingList.add(adBreak);
            }
        }
    }

    /**
     * Replaces the episode list, rebuilds the whole playlist with its ad breaks, and starts
     * playback at selectedContentIndex.
     */
    public void updateMediaSource(List<ContentData> list, int selectedContentIndex, Activity activity) {
        this.episodeData = list;

        List<PlaylistItem> playListItems = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {

            List<AdBreak> advertisingList = new ArrayList<>();
            AdBreak adBreak = new AdBreak.Builder()
                    .tag(getAdd_Tag("preroll", i))
                    .offset("pre")
                    .build();
            advertisingList.add(adBreak);

            if (isMidRoll(i)) {
                midRoll(advertisingList, i);
            }

            PlaylistItem.Builder playerListBuilder = new PlaylistItem.Builder();
            playerListBuilder.file(episodeData.get(i).getFile_url_original());
            playerListBuilder.title(episodeData.get(i).getTitle());
            playerListBuilder.mediaId(episodeData.get(i).getMediaId());
            // Unlike init, there is no fallback to the download image: a missing small cover gives
            // an empty string.
            playerListBuilder.image(episodeData.get(i).getCoverImage() != null &&
                    episodeData.get(i).getCoverImage().getSmall() != null
                    ? episodeData.get(i).getCoverImage().getSmall()
                    : "");

            if (StatVariables.isAudioAd) {
                if (!StatMethods.isSubscription(activity))
                    playerListBuilder.adSchedule(advertisingList);
            }

            playListItems.add(playerListBuilder.build());
        }


        // Load playlist
        if (mPlayer != null) {
            mPlayer.load(playListItems);
            // The item is selected after load so the index refers to the new playlist.
            mPlayer.playlistItem(selectedContentIndex);
            mPlayer.play();
        }
    }

    private void connectNotification() {
        // Uses channel id "1" and notification id 1, with the app name as both the channel name
        // and its description.
        playerNotificationManager = PlayerNotificationManagerCustom.createWithNotificationChannel(
                this,
                "1",
                R.string.app_name,
                R.string.app_name,
                1,
                new DescriptionAdapter(),
                new NotificationListener());
        playerNotificationManager.setPlayer(mPlayer);
        playerNotificationManager.setColor(ContextCompat.getColor(this, R.color.notification_color));

        playerNotificationManager.setUseChronometer(true);
        playerNotificationManager.setBadgeIconType(0);

        // The session token lets the notification show system media controls.
        mediaSession = new MediaSessionCompat(this, "EpicOn");
        mediaSession.setActive(true);
        playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());
    }

    /**
     * Each method looks up the episode at the player's current playlist index.
     */
    public class DescriptionAdapter implements PlayerNotificationManagerCustom.MediaDescriptionAdapter {

        @Override
        public String getCurrentContentTitle(JWPlayerView player) {
            return episodeData.get(player.getPlaylistIndex()).getTitle();
        }

        @Override
        public PendingIntent createCurrentContentIntent(JWPlayerView player) {
            Intent intent = new Intent(AudioPlayerServiceJw.this, MainActivity.class);
            intent.putExtra("which", 3);
            intent.putExtra("url", episodeData.get(player.getPlaylistIndex()).getUrl());
            intent.putExtra("isDownload", StatVariables.isDownload);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with the current episode's.
            return PendingIntent.getActivity(AudioPlayerServiceJw.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        @Override
        public String getCurrentContentText(JWPlayerView player) {
            return episodeData.get(player.getPlaylistIndex()).getShortDescription();
        }

        @Override
        public String getCurrentLargeIcon() {
            // Uses the medium cover, otherwise the alternate app image. It reads mPlayer rather
            // than a passed player.
            return episodeData.get(mPlayer.getPlaylistIndex()).getCoverImage() != null ?
                    episodeData.get(mPlayer.getPlaylistIndex()).getCoverImage().getMedium() :
                    episodeData.get(mPlayer.getPlaylistIndex()).getAltAppImage().toString();
        }
    }

    public class NotificationListener implements PlayerNotificationManagerCustom.NotificationListener {
        @Override
        public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
            // Closing the notification stops playback and the service.
            release();
        }

        @Override
        public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
            // Each posted notification keeps the service in the foreground under the same id.
            startForeground(notificationId, notification);
        }
    }

    @Override
    public void onDestroy() {
        if (mediaSession != null) mediaSession.release();
        // Detaches the notification from the player before the player is stopped and destroyed.
        if (playerNotificationManager != null) playerNotificationManager.setPlayer(null);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.onDestroy();
            mPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Builds the player on first use. Later calls return the same instance and ignore the
     * activity.
     */
    public JWPlayerView getPlayer(Activity activity) {
        if (mPlayer == null) init(activity);

        return mPlayer;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // If the application holds no content, the exception is caught and the previous
            // episode list is kept.
            episodeData = ((MyApplication) getApplication()).getContentData().getEpisodes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    public List<ContentData> getEpisodes() {
        return episodeData;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Swiping the app out of recents ends playback.
        release();
    }

    /**
     * Clears the ad flag and detaches the ad listeners before the player is destroyed.
     */
    public void release() {
        if (mPlayer != null) {
            isAdPlaying = false;
            mPlayer.stop();
            mPlayer.pause();
            mPlayer.removeOnAdPlayListener(this);
            mPlayer.removeOnAdCompleteListener(this);
            mPlayer.removeOnAdRequestListener(this);
            mPlayer.removeOnAdErrorListener(this);

            // Broadcasts action "STOP" so other components can react, but only when a player
            // existed.
            sendBroadcast(new Intent("STOP"));
        }
        // Removes the notification, then stops the service.
        stopForeground(true);
        stopSelf();
        // Calls onDestroy directly so the session and player are freed at once; its null checks
        // keep this harmless when the player is already gone.
        onDestroy();
    }

    @Override
    public void onAdComplete(AdCompleteEvent adCompleteEvent) {
        isAdPlaying = false;
    }

    @Override
    public void onAdPlay(AdPlayEvent adPlayEvent) {
        isAdPlaying = true;
    }

    @Override
    public void onAdRequest(AdRequestEvent adRequestEvent) {
        // The flag turns true once an ad is requested, before it actually plays.
        isAdPlaying = true;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // A failed ad clears the flag, just as a completed one does.
        isAdPlaying = false;
    }

    /**
     * Written by the ad callbacks and by release. It is true from an ad request until the ad
     * completes or fails.
     */
    public boolean isAdPlaying = false;

    public class LocalBinder extends Binder {
        public AudioPlayerServiceJw getService() {
            return AudioPlayerServiceJw.this;
        }

    }
}
