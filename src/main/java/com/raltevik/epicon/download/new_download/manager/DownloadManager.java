/*
 * Contract the app uses to drive downloads: enqueue starts an item, pause and resume stop and
 * restart it, cancel and remove drop it, and destroy shuts everything down.
 */
package com.raltevik.epicon.download.new_download.manager;

import java.util.List;

/**
 * Manages DownloadItems. Lookups return finished or in-progress lists, or one item by URL.
 */
public interface DownloadManager {
    void cancel(DownloadItem downloadItem);

    void destroy();

    List<DownloadItem> findAllDownloaded();

    List<DownloadItem> findAllDownloading();

    DownloadItem findByUrl(String url);

    void enqueue(DownloadItem downloadItem);

    void pause(DownloadItem downloadItem);

    void remove(DownloadItem downloadItem);

    void resume(DownloadItem downloadItem);
}
