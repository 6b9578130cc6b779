/*
 * A DownloadException subclass built only from an integer code, which it passes on to
 * DownloadException.
 */
package com.raltevik.epicon.download.new_download.manager;

import com.raltevik.epicon.download.new_download.exception.DownloadException;

public final class DownloadPauseException extends DownloadException {
    public DownloadPauseException(int code) {
        super(code);
    }
}
