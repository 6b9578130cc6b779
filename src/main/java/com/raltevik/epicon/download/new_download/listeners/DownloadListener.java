/*
 * Callbacks for one download's life: start, pause, resume, cancel, success, an error carrying a
 * DownloadException, and progress as downloaded and total counts.
 */
package com.raltevik.epicon.download.new_download.listeners;

import com.raltevik.epicon.download.new_download.exception.DownloadException;

public interface DownloadListener {
    void onCancel();

    void onError(DownloadException downloadException);

    void onPause();

    void onProgress(long downloaded, long total);

    void onResume();

    void onStart();

    void onSuccess();
}
