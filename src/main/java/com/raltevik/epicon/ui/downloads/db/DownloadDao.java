/*
 * Storage contract for downloads: saving, deleting and finding DownloadItem records by id or
 * state, pausing every active download, and saving single DownloadChunk entries.
 */
package com.raltevik.epicon.ui.downloads.db;

import com.raltevik.epicon.download.new_download.manager.DownloadChunk;
import com.raltevik.epicon.download.new_download.manager.DownloadItem;

import java.util.List;

public interface DownloadDao {
    void createOrUpdate(DownloadItem download);
    void delete(DownloadItem download) ;
    DownloadItem findDownloadedInfoById(String id) ;
    List<DownloadItem> findAllDownloading() ;
    List<DownloadItem> findAllDownloaded() ;
    void pauseAllDownloading();

    void createOrUpdate(DownloadChunk downloadChunk);
}
