/*
 * Fetches top contents as a HomeResponse, taking no input and returning the service's Response as
 * is.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.home.HomeResponse
import retrofit2.Response

class GetTopContentsSafeCall(private val api: EpicAPI) {

    suspend operator fun invoke(): Response<HomeResponse> {
        val apiService = api.getApiServiceAlt()
        return apiService.getTopContents()
    }

}
