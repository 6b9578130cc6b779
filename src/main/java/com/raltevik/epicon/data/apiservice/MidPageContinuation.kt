package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import retrofit2.Response

/**
 * Arguments pass through in this order, so getMidPageContent must keep the same parameter order.
 */
suspend fun EpicAPI.midPageContinuation(lastid: String, slug: String, data: String, userID: String, custom_filter: Boolean): Response<MidPageResponse> {
    return getApiServiceAlt().getMidPageContent(lastid, slug, data, userID, custom_filter)
}
