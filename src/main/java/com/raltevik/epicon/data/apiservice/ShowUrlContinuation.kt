/*
 * Reuses PlayUrlInputData to request a show URL through getApiServiceAlt, declaring the Response
 * body nullable.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.show_url.ShowUrlResponse
import com.raltevik.epicon.model.video_url.PlayUrlInputData
import retrofit2.Response

suspend fun EpicAPI.showUrlContinuation(data: PlayUrlInputData): Response<ShowUrlResponse?> {
    return getApiServiceAlt().getShowUrl(data)
}
