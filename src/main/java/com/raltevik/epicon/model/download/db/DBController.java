/*
 * Persists downloads in SQLite. createOrUpdate writes an item row and then each of its chunks,
 * replacing rows that share a primary key. query rebuilds items oldest first and attaches their
 * chunks. Chunks link to items only through the url column, so chunks are loaded and deleted by
 * the item's url. The public methods are synchronized on the single instance from getInstance, so
 * writes from several download threads run one at a time.
 */
package com.raltevik.epicon.model.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltevik.epicon.download.new_download.manager.DownloadChunk;
import com.raltevik.epicon.download.new_download.manager.DownloadItem;
import com.raltevik.epicon.ui.downloads.db.DownloadDao;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the download manager: one row per download item and one per chunk, so the
 * lists show what is stored and a download resumes from the bytes its chunks hold.
 */
public final class DBController extends SQLiteOpenHelper implements DownloadDao {

    private static final String DATABASE_NAME = "download_info.db";
    /**
     * Raising this runs onUpgrade, which drops both tables, so every stored download and chunk is
     * lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ITEM = "download_item";
    private static final String TABLE_CHUNK = "download_chunk";

    /**
     * volatile, so a thread that reads it outside the lock sees a fully built instance.
     */
    private static volatile DBController instance;

    /**
     * Double-checked locking gives one helper per process, and keeping only the application
     * context holds no screen alive.
     */
    public static DBController getInstance(Context context) {
        if (instance == null) {
            synchronized (DBController.class) {
                if (instance == null) {
                    instance = new DBController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DBController(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the item's text key. status, the sizes and created_at are integers, and
        // support_ranges stores the boolean as 1 or 0.
        db.execSQL("CREATE TABLE " + TABLE_ITEM + " (id TEXT PRIMARY KEY, url TEXT, file_path TEXT, title TEXT, "
                + "thumbnail TEXT, type TEXT, kids_profile TEXT, content_id TEXT, status INTEGER, total_size INTEGER, "
                + "downloaded_size INTEGER, support_ranges INTEGER, created_at INTEGER)");
        // Chunk rows carry their own integer id, the url of their download, the byte offsets, and
        // the bytes fetched so far.
        db.execSQL("CREATE TABLE " + TABLE_CHUNK + " (id INTEGER PRIMARY KEY, chunk_index INTEGER, url TEXT, "
                + "file_path TEXT, start_offset INTEGER, end_offset INTEGER, downloaded INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHUNK);
        onCreate(db);
    }

    /**
     * Saves the item row and then all its chunk rows. CONFLICT_REPLACE turns an insert on an
     * existing id into a full row replacement, so one call serves both new downloads and progress
     * updates.
     */
    @Override
    public synchronized void createOrUpdate(DownloadItem download) {
        ContentValues values = new ContentValues();
        values.put("id", download.getId());
        values.put("url", download.getUrl());
        values.put("file_path", download.getFilePath());
        values.put("title", download.getTitle());
        values.put("thumbnail", download.getThumbnail());
        values.put("type", download.getType());
        values.put("kids_profile", download.getKidsProfile());
        values.put("content_id", download.getContentId());
        values.put("status", download.getStatus());
        values.put("total_size", download.getTotalSize());
        values.put("downloaded_size", download.getDownloadedSize());
        values.put("support_ranges", download.isSupportRanges() ? 1 : 0);
        values.put("created_at", download.getCreatedAt());
        SQLiteDatabase db = getWritableDatabase();
        db.insertWithOnConflict(TABLE_ITEM, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        List<DownloadChunk> chunks = download.getChunks();
        if (chunks != null) {
            // Loops over a copy, so changes to the item's own list while rows are written do not
            // disturb the loop.
            for (DownloadChunk chunk : new ArrayList<>(chunks)) {
                // Calls the chunk overload while already holding this monitor; Java monitors are
                // reentrant, so the nested synchronized call does not block.
                createOrUpdate(chunk);
            }
        }
    }

    /**
     * The chunk id alone decides which row is replaced. Two chunks with the same id overwrite each
     * other even when their url or index differ.
     */
    @Override
    public synchronized void createOrUpdate(DownloadChunk downloadChunk) {
        ContentValues values = new ContentValues();
        values.put("id", downloadChunk.getId());
        values.put("chunk_index", downloadChunk.getIndex());
        values.put("url", downloadChunk.getUrl());
        values.put("file_path", downloadChunk.getFilePath());
        values.put("start_offset", downloadChunk.getStartOffset());
        values.put("end_offset", downloadChunk.getEndOffset());
        values.put("downloaded", downloadChunk.getDownloaded());
        getWritableDatabase().insertWithOnConflict(TABLE_CHUNK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes the item row and every chunk row with its url. A null url skips the chunk delete,
     * because Android rejects a null bind argument.
     */
    @Override
    public synchronized void delete(DownloadItem download) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_ITEM, "id = ?", new String[]{download.getId()});
        if (download.getUrl() != null) {
            db.delete(TABLE_CHUNK, "url = ?", new String[]{download.getUrl()});
        }
    }

    /**
     * Matches the value against id, content_id or url, so a caller may pass any of the three. When
     * several rows match, the oldest by created_at wins; no match gives null.
     */
    @Override
    public synchronized DownloadItem findDownloadedInfoById(String id) {
        List<DownloadItem> found = query("id = ? OR content_id = ? OR url = ?", new String[]{id, id, id});
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Every status other than completed counts here, paused and error included, oldest first.
     */
    @Override
    public synchronized List<DownloadItem> findAllDownloading() {
        return query("status != ?", new String[]{String.valueOf(DownloadItem.STATUS_COMPLETED)});
    }

    @Override
    public synchronized List<DownloadItem> findAllDownloaded() {
        return query("status = ?", new String[]{String.valueOf(DownloadItem.STATUS_COMPLETED)});
    }

    /**
     * One UPDATE turns WAIT, DOWNLOADING and PREPARE rows into PAUSED. ERROR and COMPLETED rows
     * are left alone, and DownloadItem objects already in memory keep their old status.
     */
    @Override
    public synchronized void pauseAllDownloading() {
        ContentValues values = new ContentValues();
        values.put("status", DownloadItem.STATUS_PAUSED);
        getWritableDatabase().update(TABLE_ITEM, values, "status IN (?, ?, ?)", new String[]{
                String.valueOf(DownloadItem.STATUS_WAIT),
                String.valueOf(DownloadItem.STATUS_DOWNLOADING),
                String.valueOf(DownloadItem.STATUS_PREPARE)});
    }

    /**
     * Shared reader for the find methods. For each row, oldest first, it builds the item from its
     * text columns, then sets status, sizes, the range flag and creation time, then loads its
     * chunks with the same handle.
     */
    private List<DownloadItem> query(String selection, String[] args) {
        List<DownloadItem> result = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws on a missing
        // column.
        try (Cursor cursor = db.query(TABLE_ITEM, null, selection, args, null, null, "created_at ASC")) {
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem.DownloadItemBuilder()
                        .id(cursor.getString(cursor.getColumnIndexOrThrow("id")))
                        .url(cursor.getString(cursor.getColumnIndexOrThrow("url")))
                        .filePath(cursor.getString(cursor.getColumnIndexOrThrow("file_path")))
                        .title(cursor.getString(cursor.getColumnIndexOrThrow("title")))
                        .thumbnail(cursor.getString(cursor.getColumnIndexOrThrow("thumbnail")))
                        .type(cursor.getString(cursor.getColumnIndexOrThrow("type")))
                        .isKids(cursor.getString(cursor.getColumnIndexOrThrow("kids_profile")))
                        .contentId(cursor.getString(cursor.getColumnIndexOrThrow("content_id")))
                        .build();
                item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                item.setTotalSize(cursor.getLong(cursor.getColumnIndexOrThrow("total_size")));
                item.setDownloadedSize(cursor.getLong(cursor.getColumnIndexOrThrow("downloaded_size")));
                // Only a stored 1 reads as true, matching what createOrUpdate writes.
                item.setSupportRanges(cursor.getInt(cursor.getColumnIndexOrThrow("support_ranges")) == 1);
                item.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("created_at")));
                // Costs one extra query per item.
                item.setChunks(chunksOf(db, item.getUrl()));
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Sorting by chunk_index puts chunk 0 first, whatever order the rows were saved in.
     */
    private List<DownloadChunk> chunksOf(SQLiteDatabase db, String url) {
        List<DownloadChunk> chunks = new ArrayList<>();
        // A null url would be rejected as a bind argument, so the caller gets an empty list, never
        // null.
        if (url == null) {
            return chunks;
        }
        try (Cursor cursor = db.query(TABLE_CHUNK, null, "url = ?", new String[]{url}, null, null, "chunk_index ASC")) {
            while (cursor.moveToNext()) {
                DownloadChunk chunk = new DownloadChunk();
                chunk.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                chunk.setIndex(cursor.getInt(cursor.getColumnIndexOrThrow("chunk_index")));
                chunk.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                chunk.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("file_path")));
                chunk.setStartOffset(cursor.getLong(cursor.getColumnIndexOrThrow("start_offset")));
                chunk.setEndOffset(cursor.getLong(cursor.getColumnIndexOrThrow("end_offset")));
                chunk.setDownloaded(cursor.getLong(cursor.getColumnIndexOrThrow("downloaded")));
                chunks.add(chunk);
            }
        }
        return chunks;
    }
}
