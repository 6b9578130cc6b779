/*
 * Loads a home section's listing by catalog id, page by page from 1. The API gets the network
 * state, and its last flag is true only on page 1. midPageResult builds the page from the
 * response. A thrown exception is returned as a load error, not rethrown.
 */
package com.raltevik.epicon.ui.explore_midpage.pageSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.raltevik.epicon.data.apiservice.EpicAPI
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.MidPageInputData

/**
 * Pages of a home section's listing (midpageData by catalog id).
 */
class MidPageDataPagingSource(
    private val apiService: EpicAPI,
    private val networkState: MutableLiveData<Result>,
    private val catalogId: String,
    private val pageSize: Int
) : PagingSource<Int, Content>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Content> {
        // A null key marks the initial load, which maps to page 1.
        val page = params.key ?: 1
        return try {
            val response = apiService.midPageData(
                networkState, MidPageInputData(catalogId, page.toString(), pageSize.toString()), page == 1
            )
            midPageResult(response, page, pageSize, networkState)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Content>): Int? = midPageRefreshKey(state)
}
