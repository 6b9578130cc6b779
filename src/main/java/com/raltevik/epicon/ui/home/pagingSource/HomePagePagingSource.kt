/*
 * Serves paged home-screen rows for one section by calling EpicAPI.homePage with section, type,
 * slug, genre, language, page number and page size. Each response body is posted to the shared
 * MutableLiveData as Result.Success before its data is checked, so observers receive it even when
 * that page then fails. Pages run forward from 1 and never backward. A null response, null data or
 * an empty list ends in LoadResult.Error.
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

class HomePagePagingSource(
    private val apiService: EpicAPI,
    private val liveData: MutableLiveData<Result>,
    private val sectionId: String,
    private val type: String,
    private val slug: String,
    private val pageSize: Int,
    private val genre: String,
    private val language: String,
) :
    PagingSource<Int, HomeListData>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeListData> {
        return try {
            val position = params.key ?: 1 // Start from page 1 if key is null
            // The last argument is true only for refresh loads, which include the first load.
            val response = apiService.homePage(
                liveData,
                sectionId,
                type,
                slug,
                position.toString(),
                pageSize.toString(),
                genre,
                language,
                params is LoadParams.Refresh
            )
            if (response == null) return LoadResult.Error(Exception())
            val responseBody = response.body()
            liveData.value = Result.Success(
                responseBody,
                "https://content.example/index/pages/homepage"
            )
            // A null body throws here, and the catch returns that exception as an Error.
            val homeData = responseBody!!.data
                ?: return LoadResult.Error(Exception())

            if (homeData.list.isNullOrEmpty().not()) {
                // Inside this branch the list is non-empty, so nextKey is always position + 1;
                // loading page 2 gives nextKey 3.
                return LoadResult.Page(
                    data = homeData.list!!,
                    prevKey = null, // We don't support going back to previous pages
                    nextKey = if (homeData.list.isNullOrEmpty().not()) position + 1 else null // Return null to indicate end of list
                )
            } else {
                LoadResult.Error(Exception())
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Same derivation as the DistroTv source. A page with nextKey 3 gives a refresh key of 2.
     */
    override fun getRefreshKey(state: PagingState<Int, HomeListData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition) ?: return@let null
            state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
                ?: state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        }
    }
}
