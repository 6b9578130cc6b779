package com.raltevik.epicon.ui.explore_midpage.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.ui.explore_midpage.adapter.ExploreMidPageAdapter;
import com.raltevik.epicon.utils.base.BaseViewModel;

/**
 * Holds the query state for the mid-page listing. Each paged getter also records the genreId and
 * limit it was called with.
 */
public final class ExploreMidPageViewModel extends BaseViewModel {
    private Content content;
    private String contentType;
    private String genreId;
    private String categoryId;
    private String sectionTitle ;
    private String sortOrder ;
    private String subtitle;
    private String filter;
    public ExploreMidPageAdapter adapter;
    private int pageNumber;
    private int pageSize;
    private int limit ;
    private final AppDataManager remoteRepository;

    /**
     * Stores genreId and limit before fetching, so getGenreId and getLimit reflect the latest
     * request. The filter is passed through but not stored, so getFilter keeps its previous value.
     */
    public final LiveData<PagingData<Content>> getPagedContentWithFilter(
            String genreId, int limit, String filter, boolean isLoginWatch) {
        this.genreId = genreId;
        this.limit = limit;
        return PagingLiveData.cachedIn(this.getRemoteRepository()
                .getContentWithFilter(this.getNetwork_state(), genreId, limit, filter, isLoginWatch), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Records genreId and limit, then returns a paged stream bound to viewModelScope.
     */
    public final LiveData<PagingData<Content>> getPagedContentByGenre(String genreId, int limit) {
        this.genreId = genreId;
        this.limit = limit;
        return PagingLiveData.cachedIn(this.getRemoteRepository()
                .getContentByGenre(this.getNetwork_state(), genreId, limit), ViewModelKt.getViewModelScope(this));
    }

    /**
     * The id is kept in the genreId field even though it is sent as a section query.
     */
    public final LiveData<PagingData<Content>> getPagedContentBySection(String genreId, int limit) {
        this.genreId = genreId;
        this.limit = limit;
        return PagingLiveData.cachedIn(this.getRemoteRepository().getContentBySection(this.getNetwork_state(), genreId, limit),
                ViewModelKt.getViewModelScope(this));
    }

    /**
     * The id is kept in the genreId field even though it is sent as a type query.
     */
    public final LiveData<PagingData<Content>> getPagedContentByType(String genreId, int limit) {
        this.genreId = genreId;
        this.limit = limit;
        return PagingLiveData.cachedIn(this.getRemoteRepository()
                .getContentByType(this.getNetwork_state(), genreId, limit), ViewModelKt.getViewModelScope(this));
    }

    public final Content getContent() {
        return this.content;
    }

    public final void setContent(Content content) {
        this.content = content;
    }

    public final ExploreMidPageAdapter getAdapter() {
        ExploreMidPageAdapter adapter = this.adapter;
        return adapter;
    }

    public final void setAdapter(ExploreMidPageAdapter adapter) {
        this.adapter = adapter;
    }

    public final String getSortOrder() {
        return this.sortOrder;
    }

    public final void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final String getGenreId() {
        return this.genreId;
    }

    public final void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public final String getSectionTitle() {
        return this.sectionTitle;
    }

    public final void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final int getLimit() {
        return this.limit;
    }

    @Override
    public String getTAG() {
        return "ExploreMidPageViewModel";
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getFilter() {
        return this.filter;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ExploreMidPageViewModel(
            AppDataManager remoteRepository) {
        super(remoteRepository);
        this.remoteRepository = remoteRepository;
        // Strings start empty rather than null, so their getters never return null unless a setter
        // is given null.
        contentType = new String();
        genreId = new String();
        sectionTitle = new String();
        categoryId = new String();
        sortOrder= new String();
        subtitle = new String();
        filter = new String();

        // Default page limit of 21, kept until a paged getter replaces it.
        limit = 21;
    }
}
