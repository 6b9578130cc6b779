/*
 * Builds ExoPlayer media sources for a URI, choosing DASH, SmoothStreaming, HLS or progressive
 * loading from the content type. The constructor prepares a bandwidth meter, a metered data source
 * factory and a handler; createMediaSource2 then builds a fresh unmetered data source factory for
 * each source it returns. Every HTTP request made through these factories uses the same header,
 * user agent and timeouts.
 */
package com.raltevik.epicon.ui.exoplayer.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.HashMap;
import java.util.Map;

@UnstableApi
public class MediaSourceFactory {

    private Handler handler;
    private Context context;
    private ForwardingPlayerListener eventListener;
    private DefaultBandwidthMeter bandwidthMeter;
    private String userAgent;
    private DataSource.Factory dataSourceFactory;
    private DefaultTrackSelector trackSelector;

    public MediaSourceFactory(Context context) {
        // Falls back to the fixed user agent string below when the caller gives none.
        this(context, "exo_video_view");
    }

    public MediaSourceFactory(Context context, String userAgent) {
        bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        this.userAgent = userAgent;
        this.context = context;
        // Must follow the three assignments above: this call reads bandwidthMeter, the HTTP
        // factory it builds reads userAgent, and the default data source factory reads context as
        // they are built.
        dataSourceFactory = createDataSourceFactory(true);
        // The no-argument Handler constructor binds to the constructing thread's Looper and throws
        // if that thread has none, so this class must be built on a thread with a Looper, such as
        // the main thread.
        handler = new Handler();
        eventListener = new ForwardingPlayerListener(  trackSelector);
    }

    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        // true ties transfers to the shared meter; false passes null, so the resulting data
        // sources report to no meter.
        return buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    private HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        Map<String, String> headers = new HashMap<>();

        headers.put("access","allow");



        // Connect and read timeouts are 8000 ms each; the header map and the user agent field
        // apply to every request from this factory.
        return new DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(headers)
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000);

    }

    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The default factory serves local, asset and content URIs itself and hands http and https
        // URIs to the HTTP factory.
        return new DefaultDataSourceFactory(context, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    public MediaSource createMediaSource2(Uri uri, String integrity) {
        // A non-empty integrity is treated as a file extension: for example "m3u8" becomes ".m3u8"
        // and gives TYPE_HLS whatever the URI looks like; null or empty falls back to inferring
        // from the URI itself.
        int type = TextUtils.isEmpty(integrity) ? Util.inferContentType(uri) : Util.inferContentType("." + integrity);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(createDataSourceFactory(false)) .createMediaSource(
                        MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(createDataSourceFactory(false)) .createMediaSource(
                        MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(createDataSourceFactory(false)) .createMediaSource(
                        MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(createDataSourceFactory(false)) .createMediaSource(
                        MediaItem.fromUri(uri));
            // Any other inferred type ends here with an IllegalStateException naming its number.
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
}
