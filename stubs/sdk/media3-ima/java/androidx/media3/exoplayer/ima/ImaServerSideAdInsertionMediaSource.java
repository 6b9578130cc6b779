// Stand-in for media3's IMA server-side ad insertion media source (androidx.media3.exoplayer.ima,
// artifact media3-exoplayer-ima), which no registry serves. Ads are not rebuilt: no ad stream
// service is reachable, so an "ssai://" item becomes a source that fails to load, and the loader
// fires no ad events.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class ImaServerSideAdInsertionMediaSource {

    private ImaServerSideAdInsertionMediaSource() {
    }

    public static final class AdsLoader {

        private final Context context;
        private final AdViewProvider adViewProvider;
        private final AdEvent.AdEventListener adEventListener;
        private State state;
        private Player player;

        private AdsLoader(Builder builder) {
            context = builder.context;
            adViewProvider = builder.adViewProvider;
            adEventListener = builder.adEventListener;
            state = builder.state != null ? builder.state : new State(new Bundle());
        }

        public void setPlayer(Player player) {
            this.player = player;
        }

        /** Lets go of the player and hands back the state to restore a later loader with. */
        public State release() {
            player = null;
            return state;
        }

        public static final class Builder {
            private final Context context;
            private final AdViewProvider adViewProvider;
            private AdEvent.AdEventListener adEventListener;
            private State state;

            public Builder(Context context, AdViewProvider adViewProvider) {
                this.context = context;
                this.adViewProvider = adViewProvider;
            }

            public Builder setAdEventListener(AdEvent.AdEventListener listener) {
                adEventListener = listener;
                return this;
            }

            public Builder setAdsLoaderState(State state) {
                this.state = state;
                return this;
            }

            public AdsLoader build() {
                return new AdsLoader(this);
            }
        }

        /**
         * This State wraps only a bundle, which is copied when it is read back. The media3 State
         * instead holds the ad playback states of its streams.
         */
        public static final class State {

            /** Makes a State from a bundle that {@link #toBundle()} wrote. */
            public interface Creator {
                State fromBundle(Bundle bundle);
            }

            public static final Creator CREATOR = bundle -> new State(new Bundle(bundle));

            private final Bundle values;

            private State(Bundle values) {
                this.values = values;
            }

            public Bundle toBundle() {
                return new Bundle(values);
            }
        }
    }

    public static final class Factory implements MediaSource.Factory {

        private final AdsLoader adsLoader;
        private final MediaSource.Factory contentMediaSourceFactory;

        public Factory(AdsLoader adsLoader, MediaSource.Factory contentMediaSourceFactory) {
            this.adsLoader = adsLoader;
            this.contentMediaSourceFactory = contentMediaSourceFactory;
        }

        @Override
        public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            contentMediaSourceFactory.setDrmSessionManagerProvider(provider);
            return this;
        }

        @Override
        public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            contentMediaSourceFactory.setLoadErrorHandlingPolicy(policy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return contentMediaSourceFactory.getSupportedTypes();
        }

        /** No ad stream service: the item's URI becomes one that no data source can open. */
        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            Uri unavailable = Uri.parse("ssai-unavailable:" + mediaItem.mediaId);
            return contentMediaSourceFactory.createMediaSource(
                    mediaItem.buildUpon().setUri(unavailable).build());
        }
    }
}
