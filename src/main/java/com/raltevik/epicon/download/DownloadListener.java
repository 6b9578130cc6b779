/*
 * Delivers either the fetched download links or an error response to whoever started the request.
 */
package com.raltevik.epicon.download;

import com.raltevik.epicon.getset.ErrorResponse;

public interface DownloadListener {

    void onDownloadSuccess(DownloadUrls downloadUrls);
    void onDownloadFailed(ErrorResponse errorResponse);

}
