/*
 * Lets a download list report item clicks, renewals, delete requests with the tapped view, and
 * finished deletes to its host.
 */
package com.raltevik.epicon.download;

import android.view.View;

public interface DownloadAdapterCallback {
    void onItemClicked(int category, Download contentData, int position);
    void onItemRenewed();
    void onItemDelete(int category, int position, View view);
    void onItemDeleteSuccess();
}
