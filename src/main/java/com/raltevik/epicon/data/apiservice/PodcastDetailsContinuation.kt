package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import retrofit2.Response

/*
    Sends the getPodcastDetails request through the API service
 */
internal suspend fun EpicAPI.podcastDetailsContinuation(
    first: String,
    second: String,
    third: String
): @JvmSuppressWildcards Response<ContentDetailResponse> =
    getApiServiceAlt().getContentDetail(first, second, third)
