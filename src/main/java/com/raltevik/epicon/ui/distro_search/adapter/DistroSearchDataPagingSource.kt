/*
 * Loads distro search results for the PagingDataAdapter one page at a time, using a 1-based page
 * number as the key. Each load builds a DistroSearchInputData from the query, category, page and
 * page size, all sent as strings. It then calls distroSearch with the shared networkState and a
 * flag marking refresh loads. Only the first page's response is also posted to networkState.
 * Paging only moves forward, because prevKey is always null.
 */
package com.raltevik.epicon.ui.distro_search.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.raltevik.epicon.data.apiservice.EpicAPI
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.distro_search.DistroSearchInputData

class DistroSearchDataPagingSource(
    private val apiService: EpicAPI,
    private val networkState: MutableLiveData<Result>,
    private val query: String,
    private val category: String,
    private val pageSize: Int
) :
    PagingSource<Int, Content>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Content> {
        return try {
            // The initial load has no key, so it starts at page 1.
            val currentPage = params.key ?: 1
            val data =
                DistroSearchInputData(query, category, currentPage.toString(), pageSize.toString())
            val response =
                apiService.distroSearch(networkState, data, params is LoadParams.Refresh)
            return when (response) {
                null -> {
                    LoadResult.Error(Exception())
                }
                else -> {
                    response.let {
                        // Posting only page 1 gives observers one success per fresh search instead
                        // of one for every appended page.
                        if (currentPage == 1) {
                            networkState.value = Result.Success(
                                it.body(),
                                it.raw().request.url.toString()
                            )
                        }
                        // An empty or missing contents list returns an Error, which stops
                        // appending at that point; a null body throws here and is caught below.
                        if (response.body()!!.contents?.isNotEmpty() == true) {
                            LoadResult.Page(
                                data = response.body()?.contents!!,
                                prevKey = null,
                                nextKey = if (response.body()?.contents?.isEmpty()!!) null else currentPage + 1
                            )
                        } else {
                            LoadResult.Error(Exception())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures from the request and from the !! unwraps, and hands the exception
            // to Paging as the error.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Content>): Int? {
        // Example: if the anchor falls in a page with nextKey 4, the refresh restarts at page 3;
        // with no nextKey, prevKey is null here, so the result is null and the refresh falls back
        // to page 1.
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null

        return if (page.nextKey != null) {
            page.nextKey!! - 1
        } else {
            page.prevKey?.plus(1)
        }
    }
}
