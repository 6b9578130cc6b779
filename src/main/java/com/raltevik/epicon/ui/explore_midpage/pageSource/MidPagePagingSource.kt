/*
 * Loads a genre or catalog listing through midPageContinuation, one page per load, starting at 1.
 * The catalog slug and viewAll flag go with every request. midPageResult builds the page and posts
 * page 1 to the network state. Any exception becomes a load error.
 */
package com.raltevik.epicon.ui.explore_midpage.pageSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.raltevik.epicon.data.apiservice.EpicAPI
import com.raltevik.epicon.data.apiservice.midPageContinuation
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.content.Content

/**
 * Pages of a genre or catalog mid-page (/midpage/{genre}), ordered by catalog slug; viewAll asks
 * for the full listing.
 */
class MidPagePagingSource(
    private val apiService: EpicAPI,
    private val networkState: MutableLiveData<Result>,
    private val genre: String,
    private val pageSize: Int,
    private val catalogSlug: String,
    private val viewAll: Boolean
) : PagingSource<Int, Content>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Content> {
        // A null key is the first load and maps to page 1.
        val page = params.key ?: 1
        return try {
            // Unlike the other sources, this request takes no network state; midPageResult still
            // posts page 1's response to it.
            val response = apiService.midPageContinuation(genre, page.toString(), pageSize.toString(), catalogSlug, viewAll)
            midPageResult(response, page, pageSize, networkState)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Content>): Int? = midPageRefreshKey(state)
}
