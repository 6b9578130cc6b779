/*
 * Holds state for a view in the home package: list data, its content items, a query string and a
 * wishlist action. Callers read and replace each value through plain accessors, and nothing here
 * loads data. The data manager goes to BaseViewModel and is also kept in a field.
 */
package com.raltevik.epicon.ui.home.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.utils.base.BaseViewModel;

import java.util.ArrayList;

public final class SuperMixViewModel extends BaseViewModel {

    private final AppDataManager remoteDataSource;
    private HomeListData homeListData;
    private ArrayList<Content> contents;

    private String query;
    /**
     * Defaults to "add" until setWishlistAction replaces it.
     */
    private String wishlistAction = "add";

    public SuperMixViewModel(AppDataManager remoteDataSource) {
        super(remoteDataSource);
        this.remoteDataSource = remoteDataSource;
        // Starts as an empty list rather than null, so getContents can be iterated before any
        // setContents call.
        this.contents = new ArrayList<>();
        this.query = new String();
    }

    @Override
    public String getTAG() {
        return "SuperMixViewModel";
    }


    public final HomeListData getHomeListData() {
        return this.homeListData;
    }

    public final void setHomeListData(HomeListData homeListData) {
        this.homeListData = homeListData;
    }

    /**
     * Returns the held list itself, so a caller that modifies it changes this view model's
     * contents.
     */
    public final ArrayList<Content> getContents() {
        return this.contents;
    }

    /**
     * Replaces the list reference outright; the previous list is no longer held.
     */
    public final void setContents(ArrayList<Content> contents) {
        this.contents = contents;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    /**
     * "add" or "delete": what the last wishlist request of the sheet asked for.
     */
    public final String getWishlistAction() {
        return this.wishlistAction;
    }

    public final void setWishlistAction(String wishlistAction) {
        this.wishlistAction = wishlistAction;
    }
}
