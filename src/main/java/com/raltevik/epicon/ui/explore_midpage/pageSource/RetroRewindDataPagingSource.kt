package com.raltevik.epicon.ui.explore_midpage.pageSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.raltevik.epicon.data.apiservice.EpicAPI
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.RetroRewindInputData

/**
 * Pages of the retro rewind listing (retroContent by slug).
 */
class RetroRewindDataPagingSource(
    private val apiService: EpicAPI,
    private val networkState: MutableLiveData<Result>,
    private val slug: String,
    private val pageSize: Int
) : PagingSource<Int, Content>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Content> {
        val page = params.key ?: 1
        return try {
            val response = apiService.getRetroRewindContent(
                networkState, RetroRewindInputData(slug, page.toString(), pageSize.toString()), true
            )
            midPageResult(response, page, pageSize, networkState)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Content>): Int? = midPageRefreshKey(state)
}
