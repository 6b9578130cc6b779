/*
 * Sends a story clap built from the captured input, so invoking the same instance twice sends the
 * same request twice.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.storiesClap.StoriesClapInputData
import com.raltevik.epicon.model.storiesClap.StoriesClapResponse
import retrofit2.Response

class StoryClapSafeCall(private val api: EpicAPI, private val data: StoriesClapInputData) {

    suspend operator fun invoke(): Response<StoriesClapResponse> {
        val apiService = api.getApiServiceAlt()
        return apiService.clapStory(data)
    }

}
