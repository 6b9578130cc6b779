/*
 * Keeps live items in a map keyed by item id, so repeated calls with a copy of an item act on the
 * instance the workers are already using. Each start bumps the item's run, marks it waiting, saves
 * it and launches a DownloadTaskRunner on the shared pool. The runner reports back through
 * onComplete and onError, which save the item and pass the event to its listener. Pause, cancel
 * and remove only change status and let running workers stop themselves.
 */
package com.raltevik.epicon.download.new_download.manager;

import com.raltevik.epicon.download.new_download.exception.DownloadException;
import com.raltevik.epicon.download.new_download.listeners.DownloadListener;
import com.raltevik.epicon.ui.downloads.db.DownloadDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's download manager: runs each item through a DownloadTaskRunner on a shared thread
 * pool, keeps the items it handles in memory, stores their state through the configured
 * DownloadDao, and tells each item's listener what happens to it.
 */
public final class DownloadManagerImpl implements DownloadManager, DownloadStatusListener {

    private final DownloadConfig config;
    private final DownloadDao dao;
    private final ExecutorService executorService;
    /**
     * Concurrent because runner callbacks remove finished items from pool threads while the app
     * calls in from its own thread.
     */
    private final Map<String, DownloadItem> items = new ConcurrentHashMap<>();

    public DownloadManagerImpl(DownloadConfig config) {
        this.config = config;
        this.dao = config.getDatabase();
        // The pool has twice the per-download thread count, and at least 1: a count of 3 gives 6
        // threads shared by every download.
        this.executorService = Executors.newFixedThreadPool(
                Math.max(1, config.getEachDownloadThreadCount() * 2));
        if (dao != null) {
            // A download cut off when the app stopped shows as paused, ready to resume.
            dao.pauseAllDownloading();
        }
    }

    @Override
    public void enqueue(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return;
        }
        // When a different instance with the same id arrives, the tracked one is kept and only its
        // listener is taken over.
        DownloadItem item = items.get(downloadItem.getId());
        if (item == null) {
            item = downloadItem;
            items.put(item.getId(), item);
        } else if (item != downloadItem && downloadItem.getListener() != null) {
            item.setListener(downloadItem.getListener());
        }
        int status = item.getStatus();
        // Active or finished items are left alone; items in none, paused, error or removed state
        // start again.
        if (status == DownloadItem.STATUS_WAIT || status == DownloadItem.STATUS_PREPARE
                || status == DownloadItem.STATUS_DOWNLOADING || status == DownloadItem.STATUS_COMPLETED) {
            return;
        }
        start(item);
    }

    private void start(DownloadItem item) {
        if (item.getChunks() == null || item.getChunks().isEmpty()) {
            // Nothing fetched yet: the size and range support are asked for first.
            item.setTotalSize(0);
            item.setChunks(new ArrayList<>());
        }
        // Bumping run before the runner is made lets workers of an earlier start detect the change
        // and quit.
        item.nextRun();
        item.setStatus(DownloadItem.STATUS_WAIT);
        // Saved as waiting before the runner starts, so the stored state never lags behind the
        // listener's onStart.
        save(item);
        DownloadListener listener = item.getListener();
        if (listener != null) {
            listener.onStart();
        }
        new DownloadTaskRunner(executorService, this, item, config, null).start();
    }

    @Override
    public void pause(DownloadItem downloadItem) {
        DownloadItem item = resolve(downloadItem);
        if (item == null || item.getStatus() == DownloadItem.STATUS_COMPLETED) {
            return;
        }
        // The workers see the status and stop after the block they are writing.
        item.setStatus(DownloadItem.STATUS_PAUSED);
        save(item);
        DownloadListener listener = item.getListener();
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void resume(DownloadItem downloadItem) {
        DownloadItem item = resolve(downloadItem);
        if (item == null) {
            return;
        }
        int status = item.getStatus();
        if (status == DownloadItem.STATUS_COMPLETED || status == DownloadItem.STATUS_DOWNLOADING
                || status == DownloadItem.STATUS_WAIT || status == DownloadItem.STATUS_PREPARE) {
            return;
        }
        // Put back in the map because an item taken from storage, or one dropped by cancel, is not
        // tracked.
        items.put(item.getId(), item);
        DownloadListener listener = item.getListener();
        // start fires onStart first, so the listener sees onStart and then onResume.
        start(item);
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void cancel(DownloadItem downloadItem) {
        DownloadItem item = resolve(downloadItem);
        if (item == null) {
            return;
        }
        // Status is set before the file is deleted so workers polling it see NONE and stop at
        // their next block.
        item.setStatus(DownloadItem.STATUS_NONE);
        discard(item);
        DownloadListener listener = item.getListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void remove(DownloadItem downloadItem) {
        DownloadItem item = resolve(downloadItem);
        if (item == null) {
            return;
        }
        item.setStatus(DownloadItem.STATUS_REMOVED);
        discard(item);
        DownloadListener listener = item.getListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Forgets the item and deletes its partial or finished file, so a new download starts over.
     */
    private void discard(DownloadItem item) {
        items.remove(item.getId());
        if (dao != null) {
            dao.delete(item);
        }
        if (item.getFilePath() != null) {
            new File(item.getFilePath()).delete();
        }
        item.setChunks(new ArrayList<>());
        item.setDownloadedSize(0);
        item.setTotalSize(0);
    }

    @Override
    public void destroy() {
        // pause only changes status; shutdown then accepts no new tasks, and running workers end
        // when they see PAUSED.
        for (DownloadItem item : items.values()) {
            if (item.getStatus() != DownloadItem.STATUS_COMPLETED) {
                pause(item);
            }
        }
        executorService.shutdown();
    }

    @Override
    public List<DownloadItem> findAllDownloaded() {
        return dao != null ? dao.findAllDownloaded() : inMemory(true);
    }

    @Override
    public List<DownloadItem> findAllDownloading() {
        if (dao == null) {
            return inMemory(false);
        }
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem stored : dao.findAllDownloading()) {
            // The tracked instance wins over the stored copy, so callers see live progress and the
            // listener attached to it.
            DownloadItem live = items.get(stored.getId());
            result.add(live != null ? live : stored);
        }
        return result;
    }

    private List<DownloadItem> inMemory(boolean completed) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : items.values()) {
            // Keeps items whose completed state equals the flag; with false, paused, error and
            // active items all count.
            if ((item.getStatus() == DownloadItem.STATUS_COMPLETED) == completed) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The item for a content id, item id or URL: the one being handled if there is one, else the
     * stored one, else null.
     */
    @Override
    public DownloadItem findByUrl(String url) {
        if (url == null) {
            return null;
        }
        // Fast path for a key that is an item id, followed by a scan that also matches content id
        // and URL.
        DownloadItem live = items.get(url);
        if (live != null) {
            return live;
        }
        for (DownloadItem item : items.values()) {
            if (item.matches(url)) {
                return item;
            }
        }
        DownloadItem stored = dao != null ? dao.findDownloadedInfoById(url) : null;
        // A stored unfinished item is tracked from here on, so a following pause or resume acts on
        // this same instance.
        if (stored != null && stored.getStatus() != DownloadItem.STATUS_COMPLETED) {
            items.put(stored.getId(), stored);
        }
        return stored;
    }

    private DownloadItem resolve(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return null;
        }
        // Callers may hold a stale copy, and the tracked instance is the one whose status the
        // workers read.
        DownloadItem live = items.get(downloadItem.getId());
        if (live != null) {
            if (live != downloadItem && downloadItem.getListener() != null) {
                live.setListener(downloadItem.getListener());
            }
            return live;
        }
        return downloadItem;
    }

    private void save(DownloadItem item) {
        if (dao != null) {
            dao.createOrUpdate(item);
        }
    }

    /**
     * Called by the runner on every status change and progress tick, not only at the end.
     */
    @Override
    public void onComplete(DownloadItem downloadItem) {
        save(downloadItem);
        DownloadListener listener = downloadItem.getListener();
        // A finished item leaves the map, so later lookups fall back to storage.
        if (downloadItem.getStatus() == DownloadItem.STATUS_COMPLETED) {
            items.remove(downloadItem.getId());
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (listener != null && downloadItem.getStatus() == DownloadItem.STATUS_DOWNLOADING) {
            listener.onProgress(downloadItem.getDownloadedSize(), downloadItem.getTotalSize());
        }
    }

    @Override
    public void onError(DownloadItem downloadItem, DownloadException downloadException) {
        // When a worker calls this, the status is already ERROR, and saving it keeps the stored
        // state in step.
        save(downloadItem);
        DownloadListener listener = downloadItem.getListener();
        if (listener != null) {
            listener.onError(downloadException);
        }
    }
}
