/*
 * Serializable record of one slice of a download. It holds the URL, the target file path, start
 * and end offsets, how much of the slice is downloaded, its position among the slices and an id.
 * Every field has a plain getter and setter with no checks.
 */
package com.raltevik.epicon.download.new_download.manager;

import java.io.Serializable;

public final class DownloadChunk implements Serializable {

    private int id;
    private int index;
    private String url;
    private String filePath;
    private long downloaded;
    private long startOffset;
    private long endOffset;

    public final long getEndOffset() {
        return this.endOffset;
    }

    public final int getId() {
        return this.id;
    }

    public final long getDownloaded() {
        return this.downloaded;
    }

    public final long getStartOffset() {
        return this.startOffset;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public final void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * id is url.hashCode() plus index, so chunks 0 and 1 of a URL with hash h get ids h and h+1.
     * url must not be null, or hashCode throws NullPointerException. downloaded starts at 0.
     */
    public DownloadChunk(int index, String url, String filePath, long startOffset, long endOffset) {
        this.url = url;
        this.filePath = filePath;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.id = this.url.hashCode() + index;
        this.index = index;
    }

    /**
     * Leaves the strings null and the numbers zero; the caller fills them in through the setters.
     */
    public DownloadChunk() {
    }
}
