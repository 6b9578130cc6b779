/*
 * Reports a DownloadItem's completion or failure; DownloadTaskRunner also calls onComplete after
 * status and progress updates.
 */
package com.raltevik.epicon.download.new_download.manager;

import com.raltevik.epicon.download.new_download.exception.DownloadException;

public interface DownloadStatusListener {
    void onComplete(DownloadItem downloadItem);

    void onError(DownloadItem downloadItem, DownloadException downloadException);
}
