/*
 * Suspending EpicAPI extension that requests one page of mid-page content and returns the raw
 * Response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import retrofit2.Response

/**
 * Arguments pass through in this order, so getMidPageContent must keep the same parameter order.
 */
suspend fun EpicAPI.midPageContinuation(genre: String, page: String, limit: String, catalogSlug: String, viewAll: Boolean): Response<MidPageResponse> {
    // page and limit travel as strings, so nothing here checks that they are numeric.
    return getApiServiceAlt().getMidPageContent(genre, page, limit, catalogSlug, viewAll)
}
