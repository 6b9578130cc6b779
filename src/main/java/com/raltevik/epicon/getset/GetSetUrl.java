/*
 * Gson model of the play-URL reply: a success flag and message, a nested object with the promo,
 * video and play addresses, the media id and a list of subtitles. Only deserialization fills the
 * fields. A key absent from the JSON leaves its field null, or false for success, so callers check
 * before use.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer to the play-URL request: the stream addresses, the media id and the subtitles. */
public class GetSetUrl {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("url")
    @Expose
    private Url url;
    @SerializedName("media_id")
    @Expose
    private String mediaId;
    @SerializedName("subtitles")
    @Expose
    private List<Subtitle> subtitles;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Url getUrl() {
        return url;
    }

    public String getMediaId() {
        return mediaId;
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    /**
     * Maps the nested url object. Each of its three addresses can be null independently when the
     * server leaves out that key.
     */
    public static class Url {
        @SerializedName("promo_url")
        @Expose
        private String promoUrl;
        @SerializedName("video_url")
        @Expose
        private String videoUrl;
        @SerializedName("play_url")
        @Expose
        private String playUrl;

        public String getPromoUrl() {
            return promoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
