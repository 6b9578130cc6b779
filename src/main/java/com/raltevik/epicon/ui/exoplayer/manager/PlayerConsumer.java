/*
 * Contract for objects that receive a SimpleExoPlayer instance through attachPlayer.
 */
package com.raltevik.epicon.ui.exoplayer.manager;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.SimpleExoPlayer;

@UnstableApi
public interface PlayerConsumer {
    void attachPlayer(SimpleExoPlayer player);
}
