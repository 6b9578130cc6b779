/*
 * Opens the recent-search SQLite file and keeps its one table in place, rebuilding it from scratch
 * on upgrade.
 */
package com.raltevik.epicon.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the recent-search database and creates its table (DatabaseConstant) on first use. */
public class SqliteDataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "epicon_search.db";
    /**
     * Raising this runs onUpgrade, which drops the table and every row in it before recreating it
     * empty.
     */
    private static final int DATABASE_VERSION = 1;

    public SqliteDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DatabaseConstant.QUERY_CREATE_TABLE_ITEMS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DatabaseConstant.TABLE_ITEMS);
        onCreate(db);
    }
}
