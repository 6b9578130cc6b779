/*
 * Each instance handles one chunk, writing its bytes into the shared file at the chunk's own
 * offset through RandomAccessFile. Progress lives in the chunk's downloaded count, which is saved
 * after every attempt, whether it succeeds, pauses or fails. The item's status and run are polled
 * between blocks, and the worker that finds every chunk complete notifies the callback.
 */
package com.raltevik.epicon.download.new_download.manager;

import com.raltevik.epicon.download.new_download.exception.DownloadException;
import com.raltevik.epicon.ui.downloads.db.DownloadDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one chunk's byte range into its place in the file. It starts from the bytes the chunk
 * already holds, so a resumed download asks only for the rest; it stops when the item is paused
 * or removed, and retries a failed range up to the configured count before reporting an error.
 */
public final class DownloadWorker implements Runnable {

    public static final int ERROR_CHUNK = 2;
    public static final int PAUSED = 3;

    private static final int BUFFER_SIZE = 8192;

    private final DownloadChunk chunk;
    private final DownloadStatusListener statusListener;
    private final DownloadConfig config;
    private final DownloadItem task;
    private final DownloadWorkerCallback callback;
    /**
     * The item's run at construction; if the manager starts the item again the values differ and
     * this worker stops.
     */
    private final int run;

    public DownloadWorker(DownloadChunk chunk, DownloadStatusListener statusListener, DownloadConfig config,
                          DownloadItem task, DownloadWorkerCallback callback) {
        this.chunk = chunk;
        this.statusListener = statusListener;
        this.config = config;
        this.task = task;
        this.callback = callback;
        this.run = task.getRun();
    }

    public DownloadChunk getChunk() {
        return chunk;
    }

    @Override
    public void run() {
        // Attempts count failures: with a retry count of 2 the chunk is tried three times, and the
        // third failure ends the loop.
        int attempt = 0;
        while (true) {
            try {
                download();
                persist();
                if (allChunksDone()) {
                    callback.onAllChunksDone();
                }
                return;
            } catch (DownloadPauseException e) {
                persist();
                return;
            } catch (IOException | DownloadException e) {
                persist();
                attempt++;
                if (attempt > config.getRetryCount()) {
                    // A failure caused by a pause, removal or newer run is not reported, so it
                    // cannot overwrite that status with ERROR.
                    if (isStopped()) {
                        return;
                    }
                    task.setStatus(DownloadItem.STATUS_ERROR);
                    statusListener.onError(task, e instanceof DownloadException
                            ? (DownloadException) e
                            : new DownloadException(ERROR_CHUNK, e.getMessage(), e));
                    return;
                }
            }
        }
    }

    /**
     * The first byte still to fetch: the chunk's start plus what it holds already.
     */
    long nextOffset() {
        // Example: a start of 1000 with 250 bytes held gives 1250.
        return chunk.getStartOffset() + chunk.getDownloaded();
    }

    /**
     * Whether this chunk holds its whole range. Without ranges the single chunk is done when the
     * server's stream ended, which the worker records by setting the end to the bytes it got.
     */
    boolean isComplete(DownloadChunk c) {
        if (!task.isSupportRanges()) {
            // Without ranges, a total size of 0 or less means unknown, so the chunk is never
            // complete before the stream ends.
            return task.getTotalSize() > 0 && c.getDownloaded() >= task.getTotalSize();
        }
        // End offsets are inclusive: range 0 to 999 holding 1000 bytes gives 1000 > 999, which is
        // complete.
        return c.getStartOffset() + c.getDownloaded() > c.getEndOffset();
    }

    private boolean isStopped() {
        int status = task.getStatus();
        return run != task.getRun() || status == DownloadItem.STATUS_PAUSED || status == DownloadItem.STATUS_REMOVED
                || status == DownloadItem.STATUS_NONE;
    }

    private void download() throws IOException {
        if (isComplete(chunk)) {
            return;
        }
        if (!task.isSupportRanges()) {
            // Without ranges there is no way to continue, so the file is fetched again from 0.
            chunk.setDownloaded(0);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(chunk.getUrl()).openConnection();
        try {
            connection.setRequestMethod(config.getHttpMethod());
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            if (task.isSupportRanges()) {
                // Both ends are inclusive, for example bytes=1250-1999 for the rest of a chunk
                // ending at 1999.
                connection.setRequestProperty("Range", "bytes=" + nextOffset() + "-" + chunk.getEndOffset());
            }
            int code = connection.getResponseCode();
            // A ranged request must get 206 Partial Content, since a 200 would mean the server
            // ignored the range. Plain requests expect 200.
            boolean expected = task.isSupportRanges()
                    ? code == HttpURLConnection.HTTP_PARTIAL
                    : code == HttpURLConnection.HTTP_OK;
            if (!expected) {
                throw new DownloadException(ERROR_CHUNK, "HTTP " + code + " for range of chunk " + chunk.getIndex());
            }
            File file = new File(chunk.getFilePath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Writing resumes exactly at the first missing byte of this chunk and leaves other
                // chunks' regions untouched.
                out.seek(nextOffset());
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so a pause takes effect within one block of at most
                    // 8192 bytes.
                    if (isStopped()) {
                        throw new DownloadPauseException(PAUSED);
                    }
                    if (task.isSupportRanges()) {
                        // Never write past the end of this chunk's range.
                        long left = chunk.getEndOffset() - nextOffset() + 1;
                        if (left <= 0) {
                            break;
                        }
                        if (read > left) {
                            read = (int) left;
                        }
                    }
                    out.write(buffer, 0, read);
                    // The count grows only after the write, so a resume never skips bytes that
                    // were not stored.
                    chunk.setDownloaded(chunk.getDownloaded() + read);
                    callback.onProgressTick();
                }
            }
            if (!task.isSupportRanges()) {
                // An unknown size is taken from the bytes that arrived, which makes a non-empty
                // chunk count as complete.
                if (task.getTotalSize() <= 0) {
                    task.setTotalSize(chunk.getDownloaded());
                }
                chunk.setEndOffset(task.getTotalSize() - 1);
            }
            // A ranged stream that closed before the end offset becomes a retryable failure.
            if (!isComplete(chunk)) {
                throw new DownloadException(ERROR_CHUNK, "stream ended early for chunk " + chunk.getIndex());
            }
        } finally {
            connection.disconnect();
        }
    }

    private void persist() {
        DownloadDao dao = config.getDatabase();
        if (dao != null) {
            dao.createOrUpdate(chunk);
        }
    }

    private boolean allChunksDone() {
        synchronized (task) {
            for (DownloadChunk c : task.getChunks()) {
                if (!isComplete(c)) {
                    return false;
                }
            }
            // With an empty chunk list the loop finds nothing incomplete, so the answer falls back
            // to this worker's own chunk.
            return !task.getChunks().isEmpty() || isComplete(chunk);
        }
    }

    public interface DownloadWorkerCallback {
        void onAllChunksDone();

        void onProgressTick();
    }
}
