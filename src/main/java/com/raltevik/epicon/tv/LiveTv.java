/*
 * A full-screen player activity for a live stream. It takes the URL and media id from the intent
 * and the content details from the application object set by the list screens. loadPlayer builds a
 * single-item JW Player playlist with a skin, cover image and, for unsubscribed users when video
 * ads are enabled, IMA ads. An overlay back button follows the control bar's visibility, and
 * leaving fullscreen closes the activity. Screen capture is blocked while it is open, and playback
 * stops on pause.
 */
package com.raltevik.epicon.tv;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.Subtitle;
import com.raltevik.epicon.jwplayer.JwPlayerManager;
import com.raltevik.epicon.jwplayer.KeepScreenOnHandler;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.configuration.SkinConfig;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.ads.ImaAdvertising;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.List;

public class LiveTv extends BaseActivity implements VideoPlayerEvents.OnControlBarVisibilityListener, VideoPlayerEvents.OnFullscreenListener {
    private final String TAG = LiveTv.class.getSimpleName();
    private JwPlayerManager jwPlayerManager;
    private JWPlayerView mPlayerView;
    private ContentData contentData;
    private Button back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the content out of screenshots and off non-secure displays; it is
        // cleared in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.live_tv);
        init();
    }

    private void init() {
        mPlayerView = findViewById(R.id.jwplayer);
        // The back button is created in code and placed over the player: 50 by 50 pixels at the
        // top left, with a 30-pixel left margin and a 15-pixel top margin.
        back = new Button(this);
        back.setBackgroundResource(R.drawable.back_arrow);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 50);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.setMargins(30, 15, 0, 0);
        back.setLayoutParams(layoutParams);
        mPlayerView.addView(back);

        new KeepScreenOnHandler(mPlayerView, getWindow());
        back.setOnClickListener(view -> onBackPressed());

        Intent intent = getIntent();
        if (intent != null) {
            // The content comes from the application object, not the intent. If it is null, the
            // method returns before any player is set up.
            contentData = ((MyApplication) getApplication()).getContentData();
            if (contentData == null) {
                return;
            }
            // Casting null to SharedJWPlayer fixes which constructor overload the argument
            // matches.
            jwPlayerManager = new JwPlayerManager(this, mPlayerView, (FragContentDetail.SharedJWPlayer) null);
            jwPlayerManager.setContentData(contentData, 0, contentData.getContentType());
            // No subtitles are passed; the playlist item gets an empty caption list.
            loadPlayer(intent.getStringExtra("url"), null, intent.getStringExtra("mediaId"));
            mPlayerView.addOnFullscreenListener(this);
        }
    }

    private void loadPlayer(final String url, final List<Subtitle> subtitle, final String media_id) {
        List<PlaylistItem> playlistItemList;
        List<Caption> captionList;
        PlayerConfig.Builder builder = new PlayerConfig.Builder();
        PlaylistItem playlistItem;
        captionList = new ArrayList<>();
        playlistItemList = new ArrayList<>();
        SkinConfig skinConfig = new SkinConfig.Builder().name("epic").url("https://media.example/css/player_skin.css?v=109").build();

        playlistItem = new PlaylistItem(url);
        playlistItem.setTitle(contentData.getTitle());
        playlistItem.setMediaId(media_id);
        playlistItem.setImage(contentData.getCoverImage().getOriginal());
        playlistItem.setCaptions(captionList);

        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("" + contentData.getiD())
                .setTitle(contentData.getTitle())
                .setContentDescription(contentData.getShortDescription())
                .setContentImageUrl(contentData.getCoverImage().getOriginal())
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        // The ad configuration is always built, but it is attached only under the subscription and
        // flag check below.
        ImaAdvertising imaAdvertising = new ImaAdvertising(jwPlayerManager.addAds());
        BranchEventTracking branchEventTracking = new BranchEventTracking();
        branchEventTracking.trackContent(buo, this);

        playlistItemList.add(playlistItem);
        builder.file(url);
        builder.autostart(true);
        builder.playlist(playlistItemList);
        // Ads play only when the user has no subscription and the global video-ad flag is on.
        if (!StatMethods.isSubscription(this) && StatVariables.isVideoAd) {
            builder.advertising(imaAdvertising);
        }
        builder.displayTitle(false);
        builder.image(contentData.getCoverImage().getOriginal());
        builder.stretching("uniform");
        builder.skinConfig(skinConfig);

        if (mPlayerView != null) {
            // Fullscreen is entered before setup; because onFullscreen closes the activity when
            // fullscreen ends, leaving fullscreen works like pressing back.
            mPlayerView.setFullscreen(true, false);
            mPlayerView.setup(builder.build());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Pausing and stopping here halts the stream whenever the activity leaves the foreground; the
     * player manager is released only in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        release();
    }

    private void release() {
        if (mPlayerView != null) {
            mPlayerView.pause();
            mPlayerView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        try {
            if (jwPlayerManager != null) {
                // Play tracking is turned off before the manager is released; errors during
                // teardown are only logged.
                jwPlayerManager.setplaytracking(false);
                jwPlayerManager.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Live TV");
    }

    /**
     * Landscape is requested again on every configuration change, before the framework handles
     * that change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The back button is shown and hidden together with the player's control bar.
     */
    @Override
    public void onControlBarVisibilityChanged(ControlBarVisibilityEvent controlBarVisibilityEvent) {
        if (controlBarVisibilityEvent.isVisible()) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * Only a change out of fullscreen acts, by going back and closing the player.
     */
    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {
        if (!fullscreenEvent.getFullscreen()) {
            onBackPressed();
        }
    }
}
