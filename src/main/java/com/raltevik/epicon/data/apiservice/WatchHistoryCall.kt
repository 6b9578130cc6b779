/*
 * Fetches watch history for the given value; the body type is nullable, so callers must handle
 * null.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.watchHistory.WatchHistoryResponse
import retrofit2.Response

suspend fun EpicAPI.watchHistoryCall(value: String): Response<WatchHistoryResponse?> {

    return getApiService().getWatchHistory(value)
}
