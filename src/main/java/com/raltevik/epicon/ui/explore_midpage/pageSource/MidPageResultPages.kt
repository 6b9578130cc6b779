/*
 * Shared by all the mid-page paging sources. One helper turns a response into a page with its
 * neighbouring keys, and the other chooses which page to reload after the data is invalidated.
 */
package com.raltevik.epicon.ui.explore_midpage.pageSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import retrofit2.Response

/**
 * The page a mid-page response gives: its contents, with the next page only while a page comes
 * back full. The first page's response is also posted to the screen's network state, so it can
 * react to the envelope (errors, session expiry). Pages are numbered from 1.
 */
internal fun midPageResult(
    response: Response<MidPageResponse>?,
    page: Int,
    pageSize: Int,
    networkState: MutableLiveData<Result>
): PagingSource.LoadResult<Int, Content> {
    // A null response becomes a load error that names the page, not an empty page.
    if (response == null) return PagingSource.LoadResult.Error(Exception("No response for page $page"))
    if (page == 1) {
        networkState.value = Result.Success(response.body(), response.raw().request.url.toString())
    }
    // A missing body or data list counts as empty, which ends the listing.
    val contents = response.body()?.data ?: arrayListOf()
    // With pageSize 21, a page of 21 items gets nextKey page + 1, while a page of 20 ends paging.
    // Page 1 has no prevKey, and page 3 has prevKey 2.
    return PagingSource.LoadResult.Page(
        data = contents,
        prevKey = if (page == 1) null else page - 1,
        nextKey = if (contents.isEmpty() || contents.size < pageSize) null else page + 1
    )
}

/**
 * Reloads the page that holds the anchor: its prevKey plus one, or its nextKey minus one. For
 * example, prevKey 2 gives 3, and a first page with nextKey 2 gives 1. With no anchor or page the
 * result is null, and the sources then load page 1.
 */
internal fun midPageRefreshKey(state: PagingState<Int, Content>): Int? {
    val anchor = state.anchorPosition ?: return null
    val page = state.closestPageToPosition(anchor) ?: return null
    return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
}
