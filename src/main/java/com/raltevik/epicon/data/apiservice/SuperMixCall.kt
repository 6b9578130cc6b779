/*
 * Fetches super mix content for the given value from the API service and returns the response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.supermix.SuperMixResponse
import retrofit2.Response

suspend fun EpicAPI.superMixCall(value: String): Response<SuperMixResponse> {

    return getApiService().getSuperMix(value)
}
