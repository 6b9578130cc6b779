/*
 * Holds settings for the chunked downloader: HTTP method, connect and read timeouts, chunks per
 * download, retry count, a database name and a DownloadDao. The constructor fixes every value
 * except the database. That is the only field with a setter, so it stays null until setDatabase is
 * called.
 */
package com.raltevik.epicon.download.new_download.manager;

import com.raltevik.epicon.ui.downloads.db.DownloadDao;

public final class DownloadConfig {

    /**
     * Final and set only in the constructor, so every config uses GET.
     */
    private final String method;

    private int connectTimeout;

    private int readTimeout;

    private int eachDownloadThreadCount;

    private int downloadThreadCount;

    private int retryCount;

    private int maxDownloadCount;

    private String databaseName;

    private DownloadDao database;

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final String getHttpMethod() {
        return this.method;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    // Number of chunks a single download is split into
    public final int getEachDownloadThreadCount() {
        return this.eachDownloadThreadCount;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final String getDatabaseName() {
        return this.databaseName;
    }

    public final DownloadDao getDatabase() {
        return this.database;
    }

    public final void setDatabase(DownloadDao database) {
        this.database = database;
    }

    public DownloadConfig() {
        this.method = "GET";
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        // DownloadTaskRunner divides the total size by this count of 2 when the server supports
        // ranges.
        this.eachDownloadThreadCount = 2;
        this.downloadThreadCount = 2;
        this.retryCount = 3;
        this.maxDownloadCount = 2;
        this.databaseName = "download_info.db";
    }
}
