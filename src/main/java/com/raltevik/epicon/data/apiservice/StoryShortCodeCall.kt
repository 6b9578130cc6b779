/*
 * Looks up a story video by its short code through the API service and returns the raw response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.storiesShortCode.ShortCodeResponse
import retrofit2.Response

suspend fun EpicAPI.storyShortCodeCall(shortCode: String): Response<ShortCodeResponse> {

    return getApiService().getStoryVideo(shortCode)
}
