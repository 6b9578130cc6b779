/*
 * Drives one DownloadItem through a shared ExecutorService. When no total size is known, start
 * submits a FetchInfoTask, handing it this runner as its FetchInfoCallback. startChunks then
 * splits the item and submits a DownloadWorker per chunk; otherwise start resubmits workers for
 * the chunks already on the item. Workers call back onProgressTick for throttled refreshes of the
 * downloaded size, and onAllChunksDone, which finishes the item when the chunk sums equal the
 * total. Each status change and each progress refresh is reported through
 * statusListener.onComplete.
 */
package com.raltevik.epicon.download.new_download.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class DownloadTaskRunner implements FetchInfoTask.FetchInfoCallback, DownloadWorker.DownloadWorkerCallback {

    private final ExecutorService executorService;

    private final DownloadStatusListener statusListener;

    private final DownloadItem task;

    private final DownloadConfig config;

    private final DownloadCallback downloadCallback;

    private final List<DownloadWorker> workers;

    private long downloadedSize;

    /**
     * Set while one thread is refreshing progress, so other worker threads can leave
     * onProgressTick without waiting on the lock.
     */
    private volatile AtomicBoolean isUpdating;

    /**
     * Starts at construction time, so no progress refresh happens within the first second after
     * the runner is built.
     */
    private long lastUpdateTime;

    // Sums the bytes downloaded by all chunks into the task
    private final void updateDownloadedSize() {
        Iterator<DownloadChunk> it = this.task.getChunks().iterator();
        long total = 0;
        while (it.hasNext()) {
            total += it.next().getDownloaded();
        }
        this.downloadedSize = total;
        this.task.setDownloadedSize(total);
    }

    private final Unit fetchInfo() {
        this.executorService.submit(new FetchInfoTask(this.statusListener, this.task, this));
        return Unit.INSTANCE;
    }

    @Override // com.raltevik.epicon.download.new_download.manager.DownloadWorker.DownloadWorkerCallback
    public void onAllChunksDone() {
        updateDownloadedSize();
        // Only an exact match completes the item. With a total of 1000 and chunks at 500 and 500
        // it finishes; at 500 and 400 this call changes nothing.
        if (this.task.getDownloadedSize() == this.task.getTotalSize()) {
            this.task.setStatus(5);
            this.statusListener.onComplete(this.task);
            DownloadCallback callback = this.downloadCallback;
            if (callback != null) {
                callback.onDownloadComplete(this.task);
            }
        }
    }

    @Override // com.raltevik.epicon.download.new_download.manager.FetchInfoTask.FetchInfoCallback
    public void startChunks(long contentLength, boolean supportRanges) {
        this.task.setSupportRanges(supportRanges);
        this.task.setTotalSize(contentLength);
        ArrayList<DownloadChunk> arrayList = new ArrayList<>();
        if (supportRanges) {
            // Split the file into equal byte ranges, the last one ending at the final byte
            long totalSize = this.task.getTotalSize();
            int threadCount = this.config.getEachDownloadThreadCount();
            // With totalSize 1001 and 2 chunks, chunkSize is 500, so chunk 0 covers 0 to 499 and
            // chunk 1 covers 500 to 1000, taking the remainder. A chunk count of 0 would throw
            // ArithmeticException here.
            long chunkSize = totalSize / threadCount;
            int i = 0;
            while (i < threadCount) {
                int nextIndex = i + 1;
                long start = i * chunkSize;
                long end = (chunkSize + start) - 1;
                if (i == threadCount - 1) {
                    end = totalSize - 1;
                }
                DownloadChunk chunk = new DownloadChunk(i, this.task.getUrl(), this.task.getFilePath(), start, end);
                arrayList.add(chunk);
                i = nextIndex;
            }
        } else {
            // Without range support there is a single chunk at index 0, which starts at offset 0
            // and receives the total size as its end offset.
            DownloadChunk chunk2 = new DownloadChunk(0, this.task.getUrl(), this.task.getFilePath(), 0L, this.task.getTotalSize());
            arrayList.add(chunk2);
        }
        // Chunks are stored on the task, so a later start() reuses them without fetching the info
        // again. They are on the task, and the status set, before any worker runs, so the last
        // worker to finish sees them all and its completion is not overwritten.
        this.task.setChunks(arrayList);
        this.task.setStatus(2);
        for (DownloadChunk chunk : arrayList) {
            DownloadWorker downloadWorker = new DownloadWorker(chunk, this.statusListener, this.config, this.task, this);
            this.executorService.submit(downloadWorker);
            this.workers.add(downloadWorker);
        }
        this.statusListener.onComplete(this.task);
    }

    // Reports progress at most once per second
    @Override // com.raltevik.epicon.download.new_download.manager.DownloadWorker.DownloadWorkerCallback
    public void onProgressTick() {
        // Threads that see a refresh in progress return at once instead of queuing on the lock;
        // the flag is checked again under the lock before it is taken.
        if (!this.isUpdating.get()) {
            synchronized (this) {
                if (!this.isUpdating.get()) {
                    this.isUpdating.set(true);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The gap must be strictly more than 1000 ms: a tick 1000 ms after the last
                    // refresh is skipped, and one 1001 ms after refreshes.
                    if (currentTimeMillis - this.lastUpdateTime > 1000) {
                        updateDownloadedSize();
                        this.statusListener.onComplete(this.task);
                        this.lastUpdateTime = currentTimeMillis;
                    }
                    this.isUpdating.set(false);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    public void start() {
        // A size of zero or less is taken as not yet fetched. That path goes on to startChunks and
        // returns here without touching the status.
        if (this.task.getTotalSize() <= 0) {
            fetchInfo();
            return;
        }
        this.task.setStatus(2);
        for (DownloadChunk downloadChunk : this.task.getChunks()) {
            DownloadWorker downloadWorker = new DownloadWorker(downloadChunk, this.statusListener, this.config, this.task, this);
            this.executorService.submit(downloadWorker);
            this.workers.add(downloadWorker);
        }
        this.statusListener.onComplete(this.task);
    }

    public DownloadTaskRunner(ExecutorService executorService, DownloadStatusListener downloadStatusListener, DownloadItem task, DownloadConfig config, DownloadCallback downloadCallback) {
        this.executorService = executorService;
        this.statusListener = downloadStatusListener;
        this.task = task;
        this.config = config;
        this.downloadCallback = downloadCallback;
        this.workers = new ArrayList();
        // Each runner has its own flag and lock, so throttling applies per runner, not across the
        // executor.
        this.isUpdating = new AtomicBoolean(false);
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Optional completion hook, called only from onAllChunksDone after the item's status is set.
     */
    public interface DownloadCallback {
        void onDownloadComplete(DownloadItem downloadItem);
    }
}
