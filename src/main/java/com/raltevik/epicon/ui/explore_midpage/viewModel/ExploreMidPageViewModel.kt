/*
 * Keeps the listing screen's query state and hands out paged listings from the remote repository.
 * Each listing is cached in viewModelScope, so collected pages are kept across re-observation for
 * as long as the view model lives. Every getter overwrites genreId and limit with its arguments,
 * so both always reflect the listing requested last.
 */
package com.raltevik.epicon.ui.explore_midpage.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.explore_midpage.adapter.ExploreMidPageAdapter
import com.raltevik.epicon.utils.base.BaseViewModel

/**
 * Holds the query state for the mid-page listing. Each paged getter also records the id and
 * page size it was called with.
 */
class ExploreMidPageViewModel(private val appDataManager: AppDataManager) : BaseViewModel(appDataManager) {

    override val TAG: String
        get() = "ExploreMidPageViewModel"

    var content: Content? = null
    // Strings start empty; the screen's arguments may leave them null (a page opened without IS_FROM).
    var contentType: String? = ""
    var genreId: String? = ""
    var categoryId: String? = ""
    var sectionTitle: String? = ""
    var sortOrder: String? = ""
    var subtitle: String = ""
    var filter: String = ""
    lateinit var adapter: ExploreMidPageAdapter
    /**
     * The paged getters leave these two alone and record their size in limit instead.
     */
    var pageNumber: Int = 0
    var pageSize: Int = 0

    /**
     * Default page limit of 21, kept until a paged getter replaces it.
     */
    var limit: Int = 21

    /**
     * The listing of a catalog or genre page, ordered by catalog; isFromMidpage turns on the
     * filtered variant of the request.
     */
    fun getPagedContentWithFilter(
        name: String,
        pageSize: Int,
        catalog: String,
        isFromMidpage: Boolean
    ): LiveData<PagingData<Content>> {
        // genreId holds whichever key was used last, whether a genre name, a slug or a catalog id.
        genreId = name
        limit = pageSize
        // Every getter passes the same network_state, so the screen watches one state whichever
        // listing it shows.
        return remoteRepository.pageExploreContent(network_state, name, pageSize, catalog, isFromMidpage)
            .cachedIn(viewModelScope)
    }

    /**
     * A channel's listing (CHANNELS), by slug.
     */
    fun getPagedContentByGenre(name: String, pageSize: Int): LiveData<PagingData<Content>> {
        genreId = name
        limit = pageSize
        // cachedIn keeps the loaded pages in viewModelScope, so a new observer sees them without
        // loading again.
        return remoteRepository.pageExploreMidpage(network_state, name, pageSize).cachedIn(viewModelScope)
    }

    /**
     * A section's listing, by catalog id.
     */
    fun getPagedContentBySection(name: String, pageSize: Int): LiveData<PagingData<Content>> {
        genreId = name
        limit = pageSize
        return remoteRepository.pageExploreMidpageAlt(network_state, name, pageSize).cachedIn(viewModelScope)
    }

    /**
     * The retro rewind listing, by slug.
     */
    fun getPagedContentByType(name: String, pageSize: Int): LiveData<PagingData<Content>> {
        genreId = name
        limit = pageSize
        return remoteRepository.pageExploreMidpageDefault(network_state, name, pageSize).cachedIn(viewModelScope)
    }
}
