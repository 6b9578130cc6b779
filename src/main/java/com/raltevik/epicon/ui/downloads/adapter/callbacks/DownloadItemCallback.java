package com.raltevik.epicon.ui.downloads.adapter.callbacks;

import com.raltevik.epicon.download.Download;

public interface DownloadItemCallback {
    /**
     * action is 0 for a plain row click from DownloadFilesAdapter.
     */
    void onItemClick(int action, Download download, int position);
}
