/*
 * Callbacks through which a download reports errors, progress percentages and completed files.
 */
package com.raltevik.epicon.download;

public interface VideoDownloadView {
    void onDownloadError(int id,String errLog);
    void onDownloadProgressUpdate(int percent,int id);
    void onDownloadCompleted(int id,String filePath);
}
