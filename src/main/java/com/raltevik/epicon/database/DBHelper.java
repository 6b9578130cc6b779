/*
 * Stores search texts in a SQLite table and reads them back. addNewTask inserts one row,
 * getGLobalCount counts rows, and getAllItems returns up to ten distinct texts. One process-wide
 * instance from getInstance holds a single SqliteDataBaseHelper, which is created on the first
 * database request and reused after that. Failures are caught and either printed or ignored, so
 * callers get -1, 0 or an empty list rather than an exception.
 */
package com.raltevik.epicon.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raltevik.epicon.getset.Search;

import java.util.ArrayList;

public class DBHelper {

    private SqliteDataBaseHelper sqliteDatabaseHelper;
    /**
     * Holds the one instance returned by getInstance, created on the first call.
     */
    private static DBHelper dbHelper;

    private DBHelper() {
    }

    public static DBHelper getInstance() {
        if (dbHelper == null)
            dbHelper = new DBHelper();
        return dbHelper;
    }

    /**
     * The helper is built from the context of whichever call comes first; contexts passed in later
     * calls are not used. Public, unlike the readable variant, so other code can get a writable
     * database directly.
     */
    public SQLiteDatabase getWribleDatabaseInstance(Context context) {
        if (sqliteDatabaseHelper == null)
            sqliteDatabaseHelper = new SqliteDataBaseHelper(context);
        return sqliteDatabaseHelper.getWritableDatabase();
    }

    private SQLiteDatabase getRedableDatabaseInstance(Context context) {
        if (sqliteDatabaseHelper == null)
            sqliteDatabaseHelper = new SqliteDataBaseHelper(context);
        return sqliteDatabaseHelper.getReadableDatabase();
    }


    /**
     * Closes only a non-null, still-open cursor and prints any error, so it can run in a finally
     * block even when the query failed before a cursor existed.
     */
    private void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts initialValues into TABLE_ITEMS inside a transaction and returns the new row id. It
     * returns -1 if the values are null or the insert fails. With null values the transaction
     * still commits, with nothing written.
     */
    public long addNewTask(ContentValues initialValues, Context context) {
        long affectedRows = -1;
        try {
            SQLiteDatabase database = getWribleDatabaseInstance(context);
            SQLiteDatabase sqlLiteDatabase = database;
            sqlLiteDatabase.beginTransaction();
            try {
                if (initialValues != null)
                    affectedRows = sqlLiteDatabase.insert(DatabaseConstant.TABLE_ITEMS, null, initialValues);
                sqlLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Ending the transaction commits if setTransactionSuccessful was reached and rolls
                // back otherwise; the database is then closed after every insert.
                if (sqlLiteDatabase != null && sqlLiteDatabase.isOpen()) {
                    sqlLiteDatabase.endTransaction();
                    sqlLiteDatabase.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return affectedRows;
    }

    /**
     * Returns the row count of TABLE_ITEMS, counting repeated search texts each time, or 0 on any
     * error.
     */
    public long getGLobalCount(Context context) {
        long affectedRows = 0;
        try {
            SQLiteDatabase database = getRedableDatabaseInstance(context);
            SQLiteStatement statement = database.compileStatement("SELECT count(*) FROM " + DatabaseConstant.TABLE_ITEMS);
            affectedRows = statement.simpleQueryForLong();
        } catch (Exception ignored) {
        }
        return affectedRows;
    }

    /**
     * Each cursor row becomes a Search with only its text set. A row that fails to read is
     * skipped, and the remaining rows are still added.
     */
    public ArrayList<Search> getAllItems(Context c) {
        Cursor cursor = null;
        ArrayList<Search> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase database = getRedableDatabaseInstance(c);
            // DISTINCT applies to the search column, so a text saved several times appears once;
            // for example, rows 1 'cat', 2 'dog', 3 'cat' give two entries, and LIMIT caps the
            // list at ten.
            String query = "SELECT DISTINCT search FROM " + DatabaseConstant.TABLE_ITEMS
                    + " ORDER BY id DESC limit 10";
            cursor = database.rawQuery(query, null);
            // An empty table skips the loop and returns an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    Search contentData = new Search();
                    try {

                        contentData.setSearchText(cursor.getString(cursor.getColumnIndex(DatabaseConstant.COL_searchtext)));
                        arrayList.add(contentData);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so the cursor is closed whichever path is taken.
            closeCursor(cursor);
        }
        return arrayList;
    }


}
