/*
 * Hilt entry point that performs member injection into a DownloadsActivity.
 */
package com.raltevik.epicon.ui.downloads.activity;

public interface DownloadsActivityInjector {
    void injectDownloadsActivity(DownloadsActivity downloadsActivity);
}
