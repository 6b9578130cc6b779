/*
 * Carries one download's source, target path, display data and progress, and is shared by the
 * manager, its runner and the workers, which read status and run from other threads. The builder
 * fills a fresh item and picks a default id, and the manager bumps run on each start so older
 * workers notice and stop. Listener and run are transient, so a serialized copy comes back with no
 * listener and run 0.
 */
package com.raltevik.epicon.download.new_download.manager;

import com.raltevik.epicon.download.new_download.listeners.DownloadListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One file to download: where it comes from, where it goes, what it shows in the lists, and how
 * far it has got. The chunks hold the byte ranges and what each one has stored, so a paused or
 * interrupted download resumes from the bytes already on disk.
 *
 * Status: 0 none, 1 waiting, 2 downloading, 3 preparing, 4 paused, 5 completed, 6 error, 7 removed.
 */
public final class DownloadItem implements Serializable {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_WAIT = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PREPARE = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_REMOVED = 7;

    private String id;
    private String url;
    private String filePath;
    private String title;
    private String thumbnail;
    private String type;
    private String kidsProfile;
    private String contentId;
    /**
     * Volatile because the manager sets it while worker threads poll it between blocks to decide
     * whether to stop.
     */
    private volatile int status;
    private long totalSize;
    private long downloadedSize;
    private boolean supportRanges;
    private long createdAt;
    /**
     * Starts as an empty list, not null, unless setChunks is later given null.
     */
    private List<DownloadChunk> chunks = new ArrayList<>();
    private transient DownloadListener listener;
    private transient volatile int run;

    public DownloadItem() {
    }

    /**
     * id, url, title and imageUrl are short aliases of getId, getUrl, getTitle and getThumbnail.
     */
    public String id() { return id; }

    public String url() { return url; }

    public String title() { return title; }

    public String imageUrl() { return thumbnail; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getThumbnail() { return thumbnail; }

    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getKidsProfile() { return kidsProfile; }

    public void setKidsProfile(String kidsProfile) { this.kidsProfile = kidsProfile; }

    public String getContentId() { return contentId; }

    public void setContentId(String contentId) { this.contentId = contentId; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public long getTotalSize() { return totalSize; }

    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }

    public long getDownloadedSize() { return downloadedSize; }

    public void setDownloadedSize(long downloadedSize) { this.downloadedSize = downloadedSize; }

    public boolean isSupportRanges() { return supportRanges; }

    public void setSupportRanges(boolean supportRanges) { this.supportRanges = supportRanges; }

    public long getCreatedAt() { return createdAt; }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public List<DownloadChunk> getChunks() { return chunks; }

    public void setChunks(List<DownloadChunk> chunks) { this.chunks = chunks; }

    public DownloadListener getListener() { return listener; }

    /**
     * Which start of this item is current; workers of an earlier start stop when it changes.
     */
    public int getRun() { return run; }

    /**
     * Called by the manager before it builds a runner, so new workers capture the new value and
     * earlier ones see a mismatch.
     */
    public void nextRun() { run++; }

    public void setListener(DownloadListener listener) { this.listener = listener; }

    /**
     * True when this item stands for the given key: its id, its content id or its URL.
     */
    public boolean matches(String key) {
        // A null key never matches. For example, key "c1" matches an item whose contentId is "c1"
        // even if its id came from elsewhere.
        return key != null && (key.equals(id) || key.equals(contentId) || key.equals(url));
    }

    public static final class DownloadItemBuilder {
        /**
         * The builder writes straight into one instance and build returns that same instance, so
         * setters called after build change the built item.
         */
        private final DownloadItem item = new DownloadItem();

        public DownloadItemBuilder() {
        }

        public DownloadItemBuilder id(String id) { item.id = id; return this; }

        public DownloadItemBuilder url(String url) { item.url = url; return this; }

        public DownloadItemBuilder filePath(String filePath) { item.filePath = filePath; return this; }

        public DownloadItemBuilder title(String title) { item.title = title; return this; }

        public DownloadItemBuilder thumbnail(String thumbnail) { item.thumbnail = thumbnail; return this; }

        public DownloadItemBuilder type(String type) { item.type = type; return this; }

        /**
         * Stores the given string in kidsProfile unchanged.
         */
        public DownloadItemBuilder isKids(String kidsProfile) { item.kidsProfile = kidsProfile; return this; }

        public DownloadItemBuilder contentId(String contentId) { item.contentId = contentId; return this; }

        /**
         * The id defaults to the content id, then to the URL, so the lists can find the item by
         * the content it belongs to.
         */
        public DownloadItem build() {
            // With contentId "c1" and url "u" the id becomes "c1", and with only a url it becomes
            // "u". With neither, id stays null, and such an item cannot be put into the manager's
            // ConcurrentHashMap.
            if (item.id == null) {
                item.id = item.contentId != null ? item.contentId : item.url;
            }
            // Only build stamps the creation time; an item made with the plain constructor keeps 0
            // until setCreatedAt is called.
            item.createdAt = System.currentTimeMillis();
            return item;
        }
    }
}
