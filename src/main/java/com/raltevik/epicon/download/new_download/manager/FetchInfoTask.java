/*
 * Probes a download URL before any bytes are fetched. It marks the item as preparing, sends a GET
 * that asks for only the first byte, and reads the total size and range support from the reply. A
 * 206 reply takes the size from Content-Range and allows ranged, chunked fetching. A 200 reply
 * means the range was ignored, so only Content-Length is used and ranges are off. The result goes
 * to the callback's startChunks. Any other status or an I/O error marks the item failed and
 * reports it to the status listener instead, and the connection is closed on every path.
 */
package com.raltevik.epicon.download.new_download.manager;

import com.raltevik.epicon.download.new_download.exception.DownloadException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server how large the file is and whether it serves byte ranges, with a one-byte
 * range request, then hands both to the runner, which splits the file into chunks.
 */
public final class FetchInfoTask implements Runnable {

    /**
     * Error code carried by every DownloadException this task raises, both for an unexpected
     * status and for wrapped I/O errors.
     */
    public static final int ERROR_FETCH_INFO = 1;

    private final DownloadStatusListener statusListener;
    private final DownloadItem task;
    private final FetchInfoCallback callback;

    public FetchInfoTask(DownloadStatusListener statusListener, DownloadItem task, FetchInfoCallback callback) {
        this.statusListener = statusListener;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        task.setStatus(DownloadItem.STATUS_PREPARE);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Asking for bytes 0-0 keeps the body to one byte when ranges are honoured, while the
            // headers still carry the full size.
            connection.setRequestProperty("Range", "bytes=0-0");
            int code = connection.getResponseCode();
            long length;
            boolean supportRanges;
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                // Content-Range: bytes 0-0/12345
                String range = connection.getHeaderField("Content-Range");
                length = parseTotal(range);
                // A 206 whose total is missing, "*" or unparsable gives -1, so ranges are turned
                // off rather than splitting a file of unknown size.
                supportRanges = length > 0;
            } else if (code == HttpURLConnection.HTTP_OK) {
                // The server ignored the Range header; its Content-Length is -1 when none was
                // sent, and that value is passed on as it is.
                length = connection.getContentLengthLong();
                supportRanges = false;
            } else {
                throw new DownloadException(ERROR_FETCH_INFO, "HTTP " + code + " for " + task.getUrl());
            }
            if (length <= 0 && supportRanges) {
                supportRanges = false;
            }
            // Reached only for 206 or 200; after a 200 the length may be -1 and ranges are always
            // off.
            callback.startChunks(length, supportRanges);
        } catch (IOException e) {
            // A bad URL, a timeout or a refused connection all arrive as IOException and are
            // wrapped with ERROR_FETCH_INFO and the original cause, so both failure paths end in
            // fail().
            fail(new DownloadException(ERROR_FETCH_INFO, e.getMessage(), e));
        } catch (DownloadException e) {
            fail(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sets STATUS_ERROR before calling the listener, so a listener that reads the item's status
     * already sees the failure.
     */
    private void fail(DownloadException e) {
        task.setStatus(DownloadItem.STATUS_ERROR);
        statusListener.onError(task, e);
    }

    /**
     * The total after the slash of a Content-Range header, or -1 when it is absent or "*".
     */
    static long parseTotal(String contentRange) {
        if (contentRange == null) {
            return -1;
        }
        int slash = contentRange.lastIndexOf('/');
        if (slash < 0) {
            return -1;
        }
        try {
            return Long.parseLong(contentRange.substring(slash + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Receives the probe result: the size in bytes (-1 or 0 when unknown) and whether range
     * requests may be used.
     */
    public interface FetchInfoCallback {
        void startChunks(long contentLength, boolean supportRanges);
    }
}
