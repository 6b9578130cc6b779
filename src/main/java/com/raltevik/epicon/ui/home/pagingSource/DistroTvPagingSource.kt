/*
 * Loads one section of DistroTv rows for a Paging 3 list by calling EpicAPI.fetchDistroTv with the
 * section, page number, page size and language, and passes the shared MutableLiveData through to
 * that call. A successful load is a single page with neither a previous nor a next key, so paging
 * stops after it. A missing body or an empty list becomes a LoadResult.Error.
 */
package com.raltevik.epicon.ui.home.pagingSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.raltevik.epicon.data.apiservice.EpicAPI
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.home.HomeListData

class DistroTvPagingSource(
    private val apiService: EpicAPI,
    private val liveData: MutableLiveData<Result>,
    private val sectionId: String,
    private val language: String,
    private val pageSize: Int
) : PagingSource<Int, HomeListData>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeListData> {
        try {
            val position = params.key ?: 1 // Start from page 1 if key is null
            // The last argument is true only for refresh loads, and the first load of a Paging 3
            // source is one of these.
            val response = apiService.fetchDistroTv(
                liveData,
                sectionId,
                position.toString(),
                pageSize.toString(),
                language,
                params is LoadParams.Refresh
            )
            // A null response gives a null body and the Error on the next line, while a response
            // with a null body throws here and the catch turns that into an Error.
            val responseBody = response?.let { it.body()!! }
            val movies = responseBody?.pageData ?: return LoadResult.Error(Exception())

            return if (movies.list.isNullOrEmpty().not()) {
                LoadResult.Page(
                    data = movies.list!!,
                    prevKey = null, // We don't support going back to previous pages
                    nextKey = null // Return null to indicate end of list
                )
            } else {
                LoadResult.Error(Exception())
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, HomeListData>): Int? {
        // Returns null when there is no anchor or no loaded page near it; pages from load carry
        // null keys, so this also yields null and a refresh starts again at page 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition) ?: return@let null
            state.closestPageToPosition(anchorPosition)?.nextKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.prevKey?.minus(1)
        }
    }
}
