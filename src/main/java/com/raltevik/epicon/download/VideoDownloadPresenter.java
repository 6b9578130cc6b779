/*
 * Declares an interface of three methods that implementing classes must provide.
 */
package com.raltevik.epicon.download;

public interface VideoDownloadPresenter {

    void downloadContent(String url, String videolinkID, int collID, String type, String img);

    void loadConfig();

    void cancleDownload(boolean fromSnackBar);

}
