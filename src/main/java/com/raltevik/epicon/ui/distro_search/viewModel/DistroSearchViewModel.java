/*
 * Holds the search screen's state and turns a query into a paged stream of results. search records
 * the query, category and page size. It then asks the data manager for a paged stream tied to the
 * network-state holder and caches that stream in the view model's scope. Because of that caching,
 * observers share the paging data and it survives configuration changes. The rest is plain screen
 * state: the selected item, the list adapter, an active-search flag and a content list.
 */
package com.raltevik.epicon.ui.distro_search.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.distro_search.adapter.DistroSearchAdapter;
import com.raltevik.epicon.utils.base.BaseViewModel;

import java.util.ArrayList;

public final class DistroSearchViewModel extends BaseViewModel {
    private final AppDataManager remoteRepository;

    private Content selectedContent;

    public DistroSearchAdapter adapter;

    private boolean searchActive;

    private ArrayList<Content> contentList;

    private String query;

    private String category;

    private int pageSize;
    private boolean isKidTheme;

    public DistroSearchViewModel(AppDataManager appDataManager) {
        super(appDataManager);
        remoteRepository = appDataManager;
        contentList = new ArrayList<>();
        // Read only once, at construction, so a later change to the stored theme preference does
        // not reach this field.
        isKidTheme = getPreferencesHelper().getBoolean2("IS_KID_THEME", false);
        // Until search is first called, the query and category are empty and the page size is ten.
        query = new String();
        category = new String();
        pageSize = 10;
    }

    public final ArrayList<Content> getContentList() {
        return contentList;
    }

    public final void setContentList(ArrayList<Content> contentList) {
        this.contentList = contentList;
    }

    public final LiveData<PagingData<Content>> search(String query, String category, int pageSize) {
        this.query = query;
        this.category = category;
        this.pageSize = pageSize;
        // Each call returns a new stream; cachedIn keeps it alive until the view model is cleared,
        // and pageSize reports the size from the latest call.
        return PagingLiveData.cachedIn(getRemoteRepository().pageDistroSearch(getNetwork_state(), query, category, pageSize),
                ViewModelKt.getViewModelScope(this));
    }

    @Override
    public String getTAG() {
        return "SearchViewModel";
    }

    public final Content getSelectedContent() {
        return selectedContent;
    }

    public final void setSelectedContent(Content content) {
        selectedContent = content;
    }

    public final DistroSearchAdapter getAdapter() {
        DistroSearchAdapter distroSearchAdapter = adapter;
        return distroSearchAdapter == null ? null : distroSearchAdapter;
    }

    public final void setAdapter(DistroSearchAdapter distroSearchAdapter) {
        adapter = distroSearchAdapter;
    }

    public final boolean isSearchActive() {
        return searchActive;
    }

    public final void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }

    public final int getPageSize() {
        return pageSize;
    }
}
