/*
 * Names the search-history table and its columns, and holds the SQL that creates it with an
 * auto-increment integer id and a text column.
 */
package com.raltevik.epicon.database;

public interface DatabaseConstant {
    String COL_ID="id";
    String TABLE_ITEMS="TABLE_ITEMS";
    String COL_searchtext="search";

    String QUERY_CREATE_TABLE_ITEMS = "CREATE TABLE \"TABLE_ITEMS\" (\"id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , \"search\" VARCHAR)";
}
