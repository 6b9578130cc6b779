package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.watchHistory.WatchHistoryResponse
import retrofit2.Response

/*
    Sends the downloadsRecentWatchHistory request through the API service
 */
internal suspend fun EpicAPI.watchHistoryContinuation(
    data: String
): @JvmSuppressWildcards Response<WatchHistoryResponse> =
    getApiServiceAlt().getHistory(data)
