/*
 * Plays one downloaded video full screen in a JW Player view. The Download record arrives as JSON
 * in the intent, its file path becomes the single playlist item, and a Branch content event is
 * logged before setup. The window is marked secure while the screen is open, playback stops on
 * pause, and leaving full screen closes the screen. Once the player is ready, any running audio
 * player service is stopped so the two do not play at the same time.
 */
package com.raltevik.epicon.download;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.raltevik.epicon.R;
import com.raltevik.epicon.jwplayer.JWPlayerNativeControls;
import com.raltevik.epicon.jwplayer.KeepScreenOnHandler;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.StatMethods;
import com.google.gson.Gson;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.List;

public class DownloadScreen extends BaseActivity implements VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnFullscreenListener {
    /**
     * Created in init, but given a source only when the intent carries a usable record.
     */
    private JWPlayerView mPlayerView;
    /**
     * Parsed from the intent; loadPlayer reads its title, cover image, id and description, so it
     * must be set before loadPlayer runs.
     */
    private Download contentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the video off non-secure displays and the
        // recents thumbnail; onDestroy clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.live_tv);
        init();
    }

    private void init(){
        mPlayerView = (JWPlayerView) findViewById(R.id.jwplayer);
        // The player's own controls are turned off here; loadPlayer attaches
        // JWPlayerNativeControls to the view instead.
        mPlayerView.setControls(false);
        new KeepScreenOnHandler(mPlayerView, getWindow());
        mPlayerView.addOnFullscreenListener(this);
        if (getIntent() != null) {
            // A missing extra gives null JSON, which Gson turns into null, so no player is set up
            // and the screen stays empty.
            contentData = new Gson().fromJson(getIntent().getStringExtra("DownloadContent"),
                    Download.class);
            if (contentData != null) {
                loadPlayer(contentData.getFilePath());
            }
        }
    }
    /**
     * vcURL is both the config's file and the only playlist item, and the cover image serves as
     * both the poster and the item image.
     */
    private void loadPlayer(String vcURL) {
        JWPlayerNativeControls jwPlayerNativeControls = new JWPlayerNativeControls(this);
        jwPlayerNativeControls.setJWView(mPlayerView, true);
        jwPlayerNativeControls.setData(this, false);

        final PlaylistItem Item = new PlaylistItem(vcURL);
        Item.setTitle(contentData.getTitle());
        Item.setImage(contentData.getCoverImageDownloaded());

        // The content id is turned into a string for the canonical identifier; for example, id 42
        // becomes "42".
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier(contentData.getContentID() + "")
                .setTitle(contentData.getTitle())
                .setContentDescription(contentData.getShortDescription())
                .setContentImageUrl(contentData.getCoverImageDownloaded())
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        BranchEventTracking branchObj = new BranchEventTracking();
        branchObj.trackContent(buo, this);

        List<PlaylistItem> playlist = new ArrayList<>();
        playlist.add(Item);

        PlayerConfig config = new PlayerConfig.Builder()
                .file(vcURL)
                .playlist(playlist)
                .autostart(true)
                .displayTitle(false)
                .image(contentData.getCoverImageDownloaded())
                .stretching("exactfit")
                .build();
        if (null != mPlayerView) {
            mPlayerView.setup(config);
            // Starting in full screen is what makes onFullscreen matter: a later exit from full
            // screen triggers it and closes the activity.
            mPlayerView.setFullscreen(true, false);
            mPlayerView.addOnReadyListener(this);
            mPlayerView.addOnFullscreenListener(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any configuration change requests landscape again, so turning the device does not leave
        // landscape.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        // Playback is paused and then stopped each time the activity leaves the foreground.
        super.onPause();
        if (mPlayerView != null) {
            mPlayerView.pause();
            mPlayerView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and its surface, then removes this activity as a listener so the
        // view no longer calls back into a destroyed activity.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (null != mPlayerView) {
            mPlayerView.pause();
            mPlayerView.stop();
            mPlayerView.onStop();
            mPlayerView.onDestroy();
            mPlayerView.destroySurface();
            mPlayerView.removeOnReadyListener(this);
            mPlayerView.removeOnFullscreenListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    

    @Override
    public void onReady(ReadyEvent readyEvent) {
        // Checked only once the video is ready, so any audio keeps playing until the player can
        // take over.
        if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class, this)) {
            stopService(new Intent(this, AudioPlayerServiceJw.class));
        }
    }

    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {
        // Only an exit from full screen is handled; it acts as a back press and finishes the
        // screen.
        if (!fullscreenEvent.getFullscreen()) {
            onBackPressed();
        }
    }
}
