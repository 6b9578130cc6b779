// Stand-in for media3's IMA server-side ad insertion URI builder (androidx.media3.exoplayer.ima,
// artifact media3-exoplayer-ima), which no registry serves. Builds the "ssai://" URI that
// DefaultMediaSourceFactory routes to the server-side ad insertion media source factory.
package androidx.media3.exoplayer.ima;

import android.net.Uri;

import androidx.media3.common.C;

public final class ImaServerSideAdInsertionUriBuilder {

    private String assetKey;
    private int format = C.CONTENT_TYPE_OTHER;

    public ImaServerSideAdInsertionUriBuilder setAssetKey(String assetKey) {
        this.assetKey = assetKey;
        return this;
    }

    public ImaServerSideAdInsertionUriBuilder setFormat(int format) {
        this.format = format;
        return this;
    }

    /**
     * Only an asset key (live stream) is accepted here. The media3 builder also takes a content
     * source ID and a video ID for on-demand streams.
     */
    public Uri build() {
        if (assetKey == null || assetKey.isEmpty()) {
            throw new IllegalStateException("An asset key is required");
        }
        return new Uri.Builder()
                .scheme(C.SSAI_SCHEME)
                .authority("dai.google.com")
                .appendQueryParameter("assetKey", assetKey)
                .appendQueryParameter("format", String.valueOf(format))
                .build();
    }
}
