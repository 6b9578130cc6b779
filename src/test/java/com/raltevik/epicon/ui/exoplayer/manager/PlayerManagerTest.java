package com.raltevik.epicon.ui.exoplayer.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.raltevik.epicon.model.content.Season;
import com.raltevik.epicon.ui.main.activity.SeasonMediaKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

/**
 * The podcast mini-player's player: a season's episodes from the stand-in play in order, and a
 * skip moves to the chosen episode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerManagerTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void tearDown() {
        PlayerManager manager = PlayerManager.getCurrent();
        if (manager != null) {
            manager.release();
        }
        PlayerManager.setCurrent(null);
        server.stop();
    }

    private void waitFor(SimpleExoPlayer player, int state) throws InterruptedException {
        for (int i = 0; i < 1000 && player.getPlaybackState() != state && player.getPlayerError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void playsTheSeasonsEpisodesAndSkipsToOne() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String track = server.url() + "/media/track.mp3";
        Season season = new Gson().fromJson("{\"ID\":\"s1\",\"title\":\"1 Season\",\"episodes\":["
                + "{\"ID\":\"e1\",\"title\":\"One\",\"file_url_original\":\"" + track + "?e=1\"},"
                + "{\"ID\":\"e2\",\"title\":\"Two\",\"file_url_original\":\"" + track + "?e=2\"}]}", Season.class);
        SimpleExoPlayer[] attached = new SimpleExoPlayer[1];
        PlayerListener listener = player -> attached[0] = player;

        PlayerManager manager = PlayerManager.getInstance();
        manager.startPlayer(context, season, listener, new OnMediaItemCreatedListener() {
            @NonNull
            @Override
            public MediaSource createMediaItem(@NonNull Season mSeason, double startTime, @NonNull DataSource.Factory factory) {
                return SeasonMediaKt.mediaSource(mSeason, factory);
            }
        }, false, 0.0);

        SimpleExoPlayer player = attached[0];
        assertNotNull(player);
        assertSame(season, manager.getSeason());
        assertTrue(player.getPlayWhenReady());
        waitFor(player, Player.STATE_READY);
        PlaybackException error = player.getPlayerError();
        assertNull(error == null ? null : error.getErrorCodeName(), error);
        assertEquals(2, player.getMediaItemCount());
        assertEquals(0, player.getCurrentMediaItemIndex());

        manager.onSkip(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals("e2", player.getCurrentMediaItem().mediaId);
    }
}
