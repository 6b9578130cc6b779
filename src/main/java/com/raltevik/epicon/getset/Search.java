/*
 * Mutable holder of one search string, filled through its setter and read back through its getter.
 */
package com.raltevik.epicon.getset;

/** One recent search term, as kept by DBHelper. */
public class Search {
    private String searchText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
