/*
 * Runs DownloadManagerImpl against an ApiServer that each test starts afresh, and reads the
 * reference bytes straight from that server. A DownloadItem is built for the same path, and the
 * run helper blocks on the item's listener until it reports success or error. Two tests build the
 * chunk list, total size and PAUSED status by hand and then call resume, so they control which
 * byte ranges the engine is asked for. The other two call enqueue and leave the split to the
 * engine. Each test gets one server and one manager, and tearDown discards both.
 */
package com.raltevik.epicon.download.new_download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltevik.epicon.download.new_download.exception.DownloadException;
import com.raltevik.epicon.download.new_download.listeners.DownloadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/**
 * The download engine's rules against the stand-in server: the file is split into byte ranges,
 * a resumed download asks only for the bytes it does not hold, and a failing range ends in an
 * error.
 */
public class DownloadEngineTest {

    /**
     * TemporaryFolder gives each test an empty directory and deletes it afterwards, so a file left
     * by one test never becomes the partial download of the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;
    private DownloadManagerImpl manager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server bind any free port; server.url() carries that port, which is why
        // every URL in these tests is built from it.
        server = ApiServer.start(0);
        manager = new DownloadManagerImpl(new DownloadConfig());
    }

    @After
    public void tearDown() {
        manager.destroy();
        server.stop();
    }

    /**
     * Reads the whole body through a plain URL connection, without the download engine, so the
     * result is the reference that the stored file is compared with.
     */
    private byte[] served(String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * contentId is set to the request path, and the target's absolute path becomes the file the
     * engine writes into.
     */
    private DownloadItem item(String path, File target) {
        return new DownloadItem.DownloadItemBuilder()
                .url(server.url() + path)
                .filePath(target.getAbsolutePath())
                .title("Track")
                .type("LISTEN")
                .isKids("false")
                .contentId(path)
                .build();
    }

    /**
     * Runs the item to its end and returns the error it ended with, or null on success.
     */
    private DownloadException run(DownloadItem item, Runnable start) throws Exception {
        // The latch starts at one, and either onSuccess or onError releases it. The one-element
        // array lets the anonymous listener pass the exception out, because a captured local must
        // be effectively final.
        CountDownLatch done = new CountDownLatch(1);
        DownloadException[] error = new DownloadException[1];
        item.setListener(new DownloadListener() {
            @Override public void onCancel() {}
            @Override public void onError(DownloadException e) { error[0] = e; done.countDown(); }
            @Override public void onPause() {}
            @Override public void onProgress(long downloaded, long total) {}
            @Override public void onResume() {}
            @Override public void onStart() {}
            @Override public void onSuccess() { done.countDown(); }
        });
        // The listener is attached before start runs, so a callback that fires immediately is not
        // lost.
        start.run();
        // await returns false after 20 seconds without a callback, which turns a hung download
        // into a failed assertion instead of a blocked test.
        assertTrue("download did not finish", done.await(20, TimeUnit.SECONDS));
        // Still null when onSuccess released the latch, which is how callers tell success from
        // failure.
        return error[0];
    }

    @Test
    public void splitsTheFileIntoRangesAndStoresItWhole() throws Exception {
        byte[] expected = served("/media/track.mp3");
        // The downloads subfolder does not exist in the temporary folder, so the final content
        // check passes only if the parent directory gets created.
        File target = new File(folder.getRoot(), "downloads/track.mp3");
        DownloadItem item = item("/media/track.mp3", target);

        DownloadException error = run(item, () -> manager.enqueue(item));

        assertEquals(null, error);
        assertEquals(DownloadItem.STATUS_COMPLETED, item.getStatus());
        assertTrue(item.isSupportRanges());
        assertEquals(expected.length, item.getTotalSize());
        List<DownloadChunk> chunks = item.getChunks();
        // The expected split is two halves at length / 2. For a 10001-byte file, half is 5000,
        // giving ranges 0–4999 and 5000–10000, so the second range takes the odd byte.
        assertEquals(2, chunks.size());
        long half = expected.length / 2;
        assertEquals(0, chunks.get(0).getStartOffset());
        assertEquals(half - 1, chunks.get(0).getEndOffset());
        assertEquals(half, chunks.get(1).getStartOffset());
        assertEquals(expected.length - 1, chunks.get(1).getEndOffset());
        assertArrayEquals(expected, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void resumeAsksOnlyForTheBytesNotYetStored() throws Exception {
        byte[] expected = served("/media/clip.mp4");
        File target = new File(folder.getRoot(), "clip.mp4");
        int stored = 1000;
        // The first 1000 bytes are already on disk. They are marked, so a fetch of them again
        // would show: the marks must survive the resume.
        byte[] marked = new byte[stored];
        Arrays.fill(marked, (byte) 7);
        try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            out.write(marked);
        }
        DownloadItem item = item("/media/clip.mp4", target);
        // These lines rebuild the state of a paused download: ranges supported, total size known,
        // and two half-file chunks.
        item.setSupportRanges(true);
        item.setTotalSize(expected.length);
        List<DownloadChunk> chunks = new ArrayList<>();
        DownloadChunk first = new DownloadChunk(0, item.getUrl(), item.getFilePath(), 0, expected.length / 2 - 1);
        // Counting 1000 bytes as already downloaded means chunk 0 should continue from offset
        // 1000, not from 0.
        first.setDownloaded(stored);
        chunks.add(first);
        chunks.add(new DownloadChunk(1, item.getUrl(), item.getFilePath(), expected.length / 2, expected.length - 1));
        item.setChunks(chunks);
        item.setStatus(DownloadItem.STATUS_PAUSED);

        DownloadException error = run(item, () -> manager.resume(item));

        assertEquals(null, error);
        assertEquals(DownloadItem.STATUS_COMPLETED, item.getStatus());
        byte[] file = Files.readAllBytes(target.toPath());
        assertEquals(expected.length, file.length);
        // The bytes of value 7 would have been overwritten by the served content if the engine had
        // requested chunk 0 from its start.
        assertArrayEquals(marked, Arrays.copyOfRange(file, 0, stored));
        assertArrayEquals(Arrays.copyOfRange(expected, stored, expected.length),
                Arrays.copyOfRange(file, stored, expected.length));
    }

    @Test
    public void aRangeThatFailsEndsInAnError() throws Exception {
        File target = new File(folder.getRoot(), "clip.mp4");
        DownloadItem item = item("/media/clip.mp4", target);
        item.setSupportRanges(true);
        // The stored size is larger than the file, so the second range starts past its end and
        // the server refuses it.
        long size = served("/media/clip.mp4").length * 4L;
        item.setTotalSize(size);
        List<DownloadChunk> chunks = new ArrayList<>();
        chunks.add(new DownloadChunk(0, item.getUrl(), item.getFilePath(), 0, size / 2 - 1));
        chunks.add(new DownloadChunk(1, item.getUrl(), item.getFilePath(), size / 2, size - 1));
        item.setChunks(chunks);
        item.setStatus(DownloadItem.STATUS_PAUSED);

        DownloadException error = run(item, () -> manager.resume(item));

        // Only the presence of an error and the ERROR status are checked, not the exception's type
        // or message.
        assertTrue(error != null);
        assertEquals(DownloadItem.STATUS_ERROR, item.getStatus());
    }

    @Test
    public void aMissingFileEndsInAnError() throws Exception {
        // The test name says no file is served at this path, so the enqueued item must finish
        // through onError rather than onSuccess.
        DownloadItem item = item("/media/missing.mp4", new File(folder.getRoot(), "missing.mp4"));

        DownloadException error = run(item, () -> manager.enqueue(item));

        assertTrue(error != null);
        assertEquals(DownloadItem.STATUS_ERROR, item.getStatus());
    }
}
