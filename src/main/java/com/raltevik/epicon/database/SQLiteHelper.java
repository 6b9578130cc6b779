/*
 * Keeps one SQLite table, DOWNLOAD_MASTER, with one row per downloaded or queued item, and answers
 * the app's download questions from it. A row starts with status 'DOWNLOAD INITIATED' and
 * IS_DOWNLOADED 'false'. The queue queries pick the oldest such row, with Podcast and non-Podcast
 * items taken separately. Library listings and the already-downloaded check see only rows whose
 * IS_DOWNLOADED is 'true', and deleting removes the row's files before its rows. onCreate builds
 * the schema through this helper, while every read and write goes through the handle from
 * MyApplication.getSqLiteDatabase(). Rows belong to a user id, and several methods append "kids"
 * to it when the kid-theme preference is set.
 */
package com.raltevik.epicon.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.download.Download;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;

import java.io.File;
import java.util.ArrayList;

public class SQLiteHelper extends SQLiteOpenHelper {

    public static final String CREATE_TABLE_IF_NOT_EXISTS = "CREATE TABLE IF NOT EXISTS ";
    /**
     * The constructor appends ".db", so the file on disk is "epicon.db".
     */
    private static final String DATABASE_NAME = "epicon";
    /**
     * SQLiteOpenHelper compares this number with the stored version to choose onCreate, onUpgrade
     * or onDowngrade, so raising it needs a matching branch in onUpgrade.
     */
    private static final int DATABASE_VERSION = 2;

    // Download related table..
    private static final String TABLE_DOWNLOADED_MASTER = "DOWNLOAD_MASTER";
    /**
     * An autoincrement key, so a larger ID means a later insert; the queue queries rely on this to
     * order rows oldest first.
     */
    private static final String COL_DOWNLOAD_ID = "ID";
    private static final String COL_DOWNLOAD_CONTENT_ID = "CONTENTID";
    private static final String COL_DOWNLOAD_CATEGORY = "CATEGORY";
    private static final String COL_DOWNLOAD_CONTENT_TITLE = "TITLE";
    private static final String COL_DOWNLOAD_COVER_IMAGE_ONLINE = "IMAGE_URL";
    private static final String COL_DOWNLOAD_COVER_IMAGE_OFFLINE = "IMAGE_DOWNLOADED";
    private static final String COL_DOWNLOAD_CONTENT_TYPE = "CONTENT_TYPE";
    private static final String COL_DOWNLOAD_DESCRIPTION = "DESCRIPTION";
    private static final String COL_DOWNLOAD_SHORT_DESCRIPTION = "SHORT_DESCRIPTION";
    private static final String COL_DOWNLOAD_START_DATE = "START_DATE";
    private static final String COL_DOWNLOAD_EXPIRE_DATE = "EXPIRE_DATE";
    private static final String COL_DOWNLOAD_PLANE_TYPE = "PLAN_TYPE";
    /**
     * The state columns hold the text 'true'/'false' or a status phrase rather than booleans, and
     * every query compares them as quoted strings.
     */
    private static final String COL_DOWNLOAD_IS_DOWNLOADING = "IS_DOWNLOADING";
    private static final String COL_DOWNLOAD_IS_DOWNLOADED = "IS_DOWNLOADED";
    private static final String COL_DOWNLOAD_DOWNLOADING_STATUS = "DOWNLOADING_STATUS";
    private static final String COL_DOWNLOAD_FILE_PATH = "FILE_PATH";
    private static final String COL_DOWNLOAD_FILE_TYPE = "FILE_TYPE";
    private static final String COL_DOWNLOAD_PARENT_ID = "PARENT_ID";
    /**
     * The column has INTEGER affinity, so SQLite stores "42" as an integer but keeps a suffixed id
     * such as "42kids" as text.
     */
    private static final String COL_DOWNLOAD_USER_ID = "USER_ID";
    private static final String COL_DOWNLOAD_USER_NAME = "USER_NAME";
    /**
     * Added in schema version 2; onCreate includes it, and onUpgrade adds it to version 1 tables
     * with the same 'false' default.
     */
    private static final String COL_DOWNLOAD_RENEW = "RENEW";

    // Cursor Factory Instance....
    private static SQLiteDatabase.CursorFactory cursorFactory = new SQLiteDatabase.CursorFactory() {
        @Override
        public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {

            Logging.debug("#SqliteLog", "Query: " + query);
            return (new SQLiteCursor(db, masterQuery, editTable, query));
        }
    };
    private static String PASSPHRASE;
    private String similiarProductWhereOne, similiarProductWhereTwo;
    private String TEXT_QUOTE = "'";
    private int similarProductCount = 0;
    private Context context;

    public SQLiteHelper(Context context) {
        // Passing null as the factory makes the platform use its default cursors for queries made
        // through this helper.
        super(context, DATABASE_NAME + ".db", null, DATABASE_VERSION);
        this.context = context;
    }

    public static String getPassPhrase() {
        return PASSPHRASE;
    }

    public static void setPassPhrase(String passPhrase) {
        PASSPHRASE = passPhrase;
    }

    private void logFilterIds(String id) {

        Logging.debug("#FilterIds", id);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {


        // The table is created inside a transaction that is marked successful before it ends, so
        // the statement is committed.
        db.beginTransaction();
        // Download related tables
        db.execSQL(createTableDownloadedVideos());

        db.setTransactionSuccessful();
        db.endTransaction();

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Version 2 is current, so onUpgrade runs only for version 1 databases, which lack the
        // RENEW column; existing rows receive 'false'.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE DOWNLOAD_MASTER ADD COLUMN RENEW TEXT DEFAULT 'false' ;");
        }


    }

    /**
     * Because the method is synchronized on this helper instance, concurrent calls on the same
     * instance run one at a time.
     */
    synchronized void createTable(String query, SQLiteDatabase db) {

        db.execSQL(query);
    }

    public void truncateAllTables() {
        try {
            // A null where clause deletes every row, though the table itself remains; any
            // exception is printed and not rethrown.
            MyApplication.getSqLiteDatabase().delete(TABLE_DOWNLOADED_MASTER, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeCursor(Cursor cursor) {
        // Accepts a null or already closed cursor, so the finally blocks below can call it
        // whatever the try block reached.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        System.gc();
    }

    //download master table.............
    public void insertDownloadContent(ContentData row, String coverImagePath, String fileType) {
        // A null row is ignored. getContentType() and getCoverImage() are dereferenced without
        // checks, so the row must carry both.
        if (row != null) {
            ContentValues cv = new ContentValues();
            String contentTitle = "";
            // Show, season and episode titles are prefixed with their parent's name, matched
            // without regard to case: parent "Kids Tales", title "Episode 3" and type "EPISODE"
            // give "Kids Tales Episode 3".
            if (row.getContentType().equalsIgnoreCase("SHOW") || row.getContentType().equalsIgnoreCase("Season") || row.getContentType().equalsIgnoreCase("EPISODE")) {
                contentTitle = row.getParentName() + " " + row.getTitle();
            } else {
                contentTitle = row.getTitle();
            }
            cv.put(COL_DOWNLOAD_CONTENT_ID, row.getiD());
            // A null catalog name is stored as "TV Shows".
            cv.put(COL_DOWNLOAD_CATEGORY, row.getCatalogName() != null ? row.getCatalogName() : "TV Shows");
            cv.put(COL_DOWNLOAD_CONTENT_TITLE, contentTitle);
            cv.put(COL_DOWNLOAD_COVER_IMAGE_ONLINE, row.getCoverImage().getOriginal());
            cv.put(COL_DOWNLOAD_COVER_IMAGE_OFFLINE, coverImagePath);
            cv.put(COL_DOWNLOAD_CONTENT_TYPE, row.getContentType());
            cv.put(COL_DOWNLOAD_DESCRIPTION, row.getDescription());
            cv.put(COL_DOWNLOAD_SHORT_DESCRIPTION, row.getShortDescription());
            // The start date is the time of the insert; renewDownloadedContentByID overwrites it
            // later.
            cv.put(COL_DOWNLOAD_START_DATE, StatMethods.getCurrentDateTime());
            cv.put(COL_DOWNLOAD_EXPIRE_DATE, "");
            cv.put(COL_DOWNLOAD_PLANE_TYPE, "");
            // insert user data here
            if (SharedPref.getBooleanPref(context, StatVariables.isKidTheme)) {
                cv.put(COL_DOWNLOAD_USER_ID, StatVariables.userId + "kids");
            } else {
                cv.put(COL_DOWNLOAD_USER_ID, StatVariables.userId);
            }
            // This initial state is what CheckIsContentDownloading, CheckPodcastContentDownloading
            // and isContentDownloading look for. FILE_PATH stays empty until a later update stores
            // the real path.
            cv.put(COL_DOWNLOAD_IS_DOWNLOADING, "true");
            cv.put(COL_DOWNLOAD_DOWNLOADING_STATUS, "DOWNLOAD INITIATED");
            cv.put(COL_DOWNLOAD_FILE_PATH, "");
            cv.put(COL_DOWNLOAD_IS_DOWNLOADED, "false");
            cv.put(COL_DOWNLOAD_FILE_TYPE, fileType);
            cv.put(COL_DOWNLOAD_PARENT_ID, row.getParent());
            cv.put(COL_DOWNLOAD_RENEW, "false");

            MyApplication.getSqLiteDatabase().insert(TABLE_DOWNLOADED_MASTER, null, cv);
        }
    }

    /**
     * The where clause matches on content id alone, so every row with that id is changed whatever
     * its USER_ID. If no row matches, nothing is updated and no row is inserted.
     */
    public void insertOrUpdateDownloadStatus(int contentID, String category, String title,
                                             String isDownloading, String filePath,
                                             String isDownloaded, String downloadingStatus) {
        ContentValues cv = new ContentValues();
        cv.put(COL_DOWNLOAD_CONTENT_ID, contentID);
        cv.put(COL_DOWNLOAD_CATEGORY, category);
        cv.put(COL_DOWNLOAD_IS_DOWNLOADING, downloadingStatus);
        cv.put(COL_DOWNLOAD_DOWNLOADING_STATUS, isDownloading);
        cv.put(COL_DOWNLOAD_IS_DOWNLOADED, isDownloaded);
        cv.put(COL_DOWNLOAD_FILE_PATH, filePath);

        MyApplication.getSqLiteDatabase().update(TABLE_DOWNLOADED_MASTER, cv, COL_DOWNLOAD_CONTENT_ID + "=" + contentID, null);

    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Opening the database with an older version number than the stored one fails with this
        // exception.
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    private String createTableDownloadedVideos() {

        // IS_DOWNLOADED and RENEW default to 'false' for inserts that leave them out.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOADED_MASTER + "(" + COL_DOWNLOAD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COL_DOWNLOAD_CONTENT_ID + " INTEGER," +
                COL_DOWNLOAD_CATEGORY + " TEXT," +
                COL_DOWNLOAD_CONTENT_TITLE + " TEXT," +
                COL_DOWNLOAD_COVER_IMAGE_ONLINE + " TEXT," +
                COL_DOWNLOAD_COVER_IMAGE_OFFLINE + " TEXT," +
                COL_DOWNLOAD_CONTENT_TYPE + " TEXT," +
                COL_DOWNLOAD_DESCRIPTION + " TEXT," +
                COL_DOWNLOAD_SHORT_DESCRIPTION + " TEXT," +
                COL_DOWNLOAD_START_DATE + " TEXT," +
                COL_DOWNLOAD_EXPIRE_DATE + " TEXT," +
                COL_DOWNLOAD_PLANE_TYPE + " TEXT," +
                COL_DOWNLOAD_IS_DOWNLOADING + " TEXT," +
                COL_DOWNLOAD_IS_DOWNLOADED + " TEXT DEFAULT 'false'," +
                COL_DOWNLOAD_DOWNLOADING_STATUS + " TEXT," +
                COL_DOWNLOAD_FILE_PATH + " TEXT," +
                COL_DOWNLOAD_FILE_TYPE + " TEXT," +
                COL_DOWNLOAD_PARENT_ID + " TEXT," +
                COL_DOWNLOAD_USER_ID + " INTEGER," +
                COL_DOWNLOAD_USER_NAME + " TEXT,"+
                COL_DOWNLOAD_RENEW + " TEXT DEFAULT 'false')";
    }

    /**
     * The list is built only when the first row is found, so no matches return null rather than an
     * empty list. userID is used exactly as given, with no "kids" suffix added here.
     */
    public ArrayList<Download> getDownloadedContentByCategory(String category, String userID, Boolean listenBoxFetch) {
        ArrayList<Download> downloadArrayList = null;
        String whereCompnenet = "";
        Cursor masterCursor = null;
        String query = null;

        try {
            // For example, listenBoxFetch true, category "Podcast" and userID "42" select user
            // 42's finished rows whose category is not Podcast and whose file type is not
            // 'listen'; false selects only rows with category equal to "Podcast".
            if (listenBoxFetch) {
                whereCompnenet = "CATEGORY != ?" + " AND FILE_TYPE!='listen'";
            } else {
                whereCompnenet = "CATEGORY = ?";
            }
            query = "SELECT * FROM " + TABLE_DOWNLOADED_MASTER + " WHERE " + whereCompnenet + " AND USER_ID = ? AND IS_DOWNLOADED = 'true'";

            // String.valueOf on a null String binds the text "null", so a null category matches
            // only a category literally stored as "null".
            masterCursor = MyApplication.getSqLiteDatabase().rawQuery(query, new String[]{String.valueOf(category), String.valueOf(userID)});
            Logging.debug("Query ", query);
            if (masterCursor != null && masterCursor.moveToFirst()) {
                downloadArrayList = new ArrayList<>();
                do {
                    Download download = new Download();
                    download.setContentID(masterCursor.getInt(masterCursor.getColumnIndex(COL_DOWNLOAD_CONTENT_ID)));
                    download.setCategory(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_CATEGORY)));
                    download.setTitle(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TITLE)));
                    download.setCoverImageUrl(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_COVER_IMAGE_ONLINE)));
                    download.setCoverImageDownloaded(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_COVER_IMAGE_OFFLINE)));
                    download.setContentType(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TYPE)));
                    download.setDescription(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_DESCRIPTION)));
                    download.setShortDescription(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_SHORT_DESCRIPTION)));
                    download.setStartDate(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_START_DATE)));
                    download.setExpireDate(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_EXPIRE_DATE)));
                    download.setPlanType(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_PLANE_TYPE)));
                    download.setUserID(masterCursor.getInt(masterCursor.getColumnIndex(COL_DOWNLOAD_USER_ID)));
                    download.setDownloading(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_IS_DOWNLOADING)));
                    download.setFilePath(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_FILE_PATH)));
                    // File size and duration are computed from the stored path for each row at
                    // read time, so a slow file access also slows this query.
                    download.setFileSize(StatMethods.getFileSize(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_FILE_PATH))));
                    download.setFileDuration(StatMethods.getDuration(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_FILE_PATH))));
                    download.setRenewed(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_RENEW)));

                    downloadArrayList.add(download);
                } while (masterCursor.moveToNext());
            }
        } catch (NullPointerException ne) {
            Logging.debug("Exception", "NullPointerException " + ne.getCause() + " " + ne.getMessage() + " " + ne.getLocalizedMessage());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(masterCursor);
        }
        return downloadArrayList;
    }

    /**
     * The caller passes the base user id, and "kids" is appended in kid theme. Only the first
     * matching row is read, and null means no row exists for this content and user.
     */
    public Download getContentByID(int ContentID, String UserId) {
        Download download = null;
        Cursor masterCursor = null;
        String query = null;
        if (SharedPref.getBooleanPref(context, StatVariables.isKidTheme)) {
            UserId = UserId + "kids";
        }

        try {
            // The content id is an int concatenated into the SQL, while the user id is bound as an
            // argument.
            query = "SELECT * FROM " + TABLE_DOWNLOADED_MASTER + " WHERE " + COL_DOWNLOAD_CONTENT_ID + " = " + String.valueOf(ContentID) + " AND " + COL_DOWNLOAD_USER_ID + " = ?";

            masterCursor = MyApplication.getSqLiteDatabase().rawQuery(query, new String[]{String.valueOf(UserId)});
            Logging.debug("Query ", query);
            if (masterCursor != null && masterCursor.moveToFirst()) {
                download = new Download();
                download.setContentID(masterCursor.getInt(masterCursor.getColumnIndex(COL_DOWNLOAD_CONTENT_ID)));
                download.setCategory(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_CATEGORY)));
                download.setTitle(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TITLE)));
                download.setCoverImageUrl(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_COVER_IMAGE_ONLINE)));
                download.setContentType(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TYPE)));
                download.setDescription(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_DESCRIPTION)));
                download.setShortDescription(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_SHORT_DESCRIPTION)));
                download.setStartDate(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_START_DATE)));
                download.setExpireDate(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_EXPIRE_DATE)));
                download.setPlanType(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_PLANE_TYPE)));
                download.setUserID(masterCursor.getInt(masterCursor.getColumnIndex(COL_DOWNLOAD_USER_ID)));
                download.setDownloading(masterCursor.getString(masterCursor.getColumnIndex(COL_DOWNLOAD_IS_DOWNLOADING)));
            }
        } catch (NullPointerException ne) {
            Logging.debug("Exception", "NullPointerException " + ne.getCause() + " " + ne.getMessage() + " " + ne.getLocalizedMessage());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(masterCursor);
        }
        return download;
    }

    /**
     * The files are removed before the rows, because the paths are read from the first matching
     * row and would be lost once the rows are deleted.
     */
    public void deleteContent(int ContentID) {
        String UserId = "";
        if (SharedPref.getBooleanPref(context, StatVariables.isKidTheme)) {
            UserId = StatVariables.userId + "kids";
        } else {
            UserId = StatVariables.userId;
        }

        // The same where clause is used for the select and the delete, so both work on the same
        // set of rows.
        String query = "SELECT * FROM " + TABLE_DOWNLOADED_MASTER + " WHERE " + COL_DOWNLOAD_CONTENT_ID + " = " + String.valueOf(ContentID) + " AND " + COL_DOWNLOAD_USER_ID + " = '" + UserId + "'";

        String deleteQuery = "DELETE FROM " + TABLE_DOWNLOADED_MASTER + " WHERE " + COL_DOWNLOAD_CONTENT_ID + " = " + String.valueOf(ContentID) + " AND " + COL_DOWNLOAD_USER_ID + " = '" + UserId + "'";
        Logging.debug("query", deleteQuery);
        Logging.debug("query", query);

        Cursor cursor = MyApplication.getSqLiteDatabase().rawQuery(query, null);

        if (cursor != null && cursor.moveToFirst()) {

            String filePath = cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_FILE_PATH));
            String coverImagePath = cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_COVER_IMAGE_OFFLINE));
            // An unfinished download still has FILE_PATH "", and new File("").exists() is false,
            // so no file deletion is attempted for it.
            File fdelete = new File(filePath);
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    Logging.debug("file Deleted :", filePath);
                } else {
                    Logging.debug("file not Deleted :", filePath);
                }
            }
            File cDelete = new File(coverImagePath);
            if (cDelete.exists()) {
                if (cDelete.delete()) {
                    Logging.debug("file Deleted :", coverImagePath);
                } else {
                    Logging.debug("file not Deleted :", coverImagePath);
                }
            }
        }

        // The delete runs even when the select found nothing, and it removes every matching row,
        // though files are deleted only for the first.
        MyApplication.getSqLiteDatabase().execSQL(deleteQuery);
    }

    /**
     * Static, so it can be called without a helper instance. The caller supplies the complete user
     * id, kid suffix included, and any finished row for that content and user makes the method
     * return true.
     */
    public static boolean CheckIsContentAlreadyDownload(int contentID, String userID) {
        boolean isAlreadyDownloaded = false;
        String sql = "SELECT * FROM " + TABLE_DOWNLOADED_MASTER
                + " WHERE " + COL_DOWNLOAD_CONTENT_ID + " = " + String.valueOf(contentID)
                + " AND " + COL_DOWNLOAD_USER_ID + " = ?"
                + " AND " + COL_DOWNLOAD_IS_DOWNLOADED + " = 'true'";

        Cursor cursor = MyApplication.getSqLiteDatabase().rawQuery(sql, new String[]{String.valueOf(userID)});
        Logging.debug("query", sql);
        if (cursor.getCount() > 0) {
            //if cursor give any data
            isAlreadyDownloaded = true;
        }
        cursor.close();
        return isAlreadyDownloaded;
    }

    /**
     * Returns the oldest non-Podcast row for the current user that is still 'DOWNLOAD INITIATED'
     * and not finished, which is the next item to fetch, or null when there is none.
     */
    public Download CheckIsContentDownloading() {
        Download download = null;
        String query = null;

        Cursor cursor = null;

        try {
            String Userid;
            if (SharedPref.getBooleanPref(context, StatVariables.isKidTheme)) {
                Userid = StatVariables.userId + "kids";
            }
            else {
                Userid = StatVariables.userId;
            }
            // ORDER BY ID asc together with moveToFirst selects the earliest inserted row as the
            // head of the queue.
            query = "SELECT * FROM " + TABLE_DOWNLOADED_MASTER
                    + " WHERE " + COL_DOWNLOAD_DOWNLOADING_STATUS + " = 'DOWNLOAD INITIATED'"
                    + " AND CATEGORY != 'Podcast'"
                    + " AND " + COL_DOWNLOAD_USER_ID + " = '" + Userid + "'"
                    + " AND " + COL_DOWNLOAD_IS_DOWNLOADED + " != 'true'"
                    + " ORDER BY ID asc";

            cursor = MyApplication.getSqLiteDatabase().rawQuery(query, null);
            Logging.debug("Query ", query);
            if (cursor != null && cursor.moveToFirst()) {

                //if cursor give any data
                download = new Download();
                download.setContentID(cursor.getInt(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_ID)));
                download.setCategory(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CATEGORY)));
                download.setTitle(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TITLE)));
                download.setContentType(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TYPE)));
                // The cover is filled from the online image URL column, not the downloaded copy.
                download.setCoverImage(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_COVER_IMAGE_ONLINE)));

            }
        }catch (NullPointerException ne) {
            Logging.debug("Exception", "NullPointerException " + ne.getCause() + " " + ne.getMessage() + " " + ne.getLocalizedMessage());
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return download;
    }

    /**
     * The Podcast-only counterpart of CheckIsContentDownloading, so podcast downloads form a
     * separate queue with the same oldest-first order.
     */
    public Download CheckPodcastContentDownloading() {
        Download download = null;
        String query = null;

        Cursor cursor = null;

        try {
            String Userid;
            if (SharedPref.getBooleanPref(context, StatVariables.isKidTheme)) {
                Userid = StatVariables.userId + "kids";
            } else {Userid = StatVariables.userId;
            }
            query = "SELECT * FROM " + TABLE_DOWNLOADED_MASTER
                    + " WHERE " + COL_DOWNLOAD_DOWNLOADING_STATUS + " = 'DOWNLOAD INITIATED'"
                    + " AND CATEGORY = 'Podcast'"
                    + " AND " + COL_DOWNLOAD_USER_ID + " = '" + Userid + "'"
                    + " AND " + COL_DOWNLOAD_IS_DOWNLOADED + " != 'true'"
                    + " ORDER BY ID asc";

            cursor = MyApplication.getSqLiteDatabase().rawQuery(query, null);
            Logging.debug("Query ", query);
            if (cursor != null && cursor.moveToFirst()) {

                //if cursor give any data
                download = new Download();
                download.setContentID(cursor.getInt(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_ID)));
                download.setCategory(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CATEGORY)));
                download.setTitle(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TITLE)));
                download.setContentType(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TYPE)));
                download.setCoverImage(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_COVER_IMAGE_ONLINE)));

            }
        }catch (NullPointerException ne) {
            Logging.debug("Exception", "NullPointerException " + ne.getCause() + " " + ne.getMessage() + " " + ne.getLocalizedMessage());
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return download;
    }

    /**
     * Tells whether this content is still waiting or in progress for the current user. The
     * Download object is built only to test whether a row exists, so the descending order does not
     * change the answer.
     */
    public boolean isContentDownloading(int ContentID) {
        Download download = null;
        String query = null;
        String UserId = "";
        Cursor cursor = null;
        if (SharedPref.getBooleanPref(context, StatVariables.isKidTheme)) {
            UserId = StatVariables.userId + "kids";
        } else {
            UserId = StatVariables.userId;
        }
        query = "SELECT * FROM " + TABLE_DOWNLOADED_MASTER
                + " WHERE " + COL_DOWNLOAD_DOWNLOADING_STATUS + " = 'DOWNLOAD INITIATED'"
                + " AND " + COL_DOWNLOAD_USER_ID + " = '" + UserId + "'"
                + " AND " + COL_DOWNLOAD_IS_DOWNLOADED + " != 'true'"
                + " AND " + COL_DOWNLOAD_CONTENT_ID + " = " + ContentID
                + " ORDER BY ID desc";
        try {
            cursor = MyApplication.getSqLiteDatabase().rawQuery(query, null);
            Logging.debug("Query ", query);
            if (cursor != null && cursor.moveToFirst()) {
                download = new Download();
                download.setContentID(cursor.getInt(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_ID)));
                download.setCategory(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CATEGORY)));
                download.setTitle(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TITLE)));
                download.setContentType(cursor.getString(cursor.getColumnIndex(COL_DOWNLOAD_CONTENT_TYPE)));
            }
        }catch (NullPointerException ne) {
            Logging.debug("Exception", "NullPointerException " + ne.getCause() + " " + ne.getMessage() + " " + ne.getLocalizedMessage());
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        // The result is true exactly when at least one matching row was read; a query failure is
        // caught and gives false.
        return download != null;
    }

    /**
     * Sets RENEW to 'true' and replaces the start date. The where clause matches on content id
     * alone, so every user's row for that content is changed.
     */
    public void renewDownloadedContentByID(int ContentID, String startDate) {
        ContentValues cv = new ContentValues();
        cv.put(COL_DOWNLOAD_START_DATE, startDate);
        cv.put(COL_DOWNLOAD_RENEW, "true");
        MyApplication.getSqLiteDatabase().update(TABLE_DOWNLOADED_MASTER, cv, COL_DOWNLOAD_CONTENT_ID + "=" + ContentID, null);
    }
}
