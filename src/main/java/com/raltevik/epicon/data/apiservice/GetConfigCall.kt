/*
 * Fetches the config response from the API service and returns it without inspecting it.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.config.ConfigResponse
import retrofit2.Response

suspend fun EpicAPI.getConfigCall(): Response<ConfigResponse> {

    return getApiService().getConfig()
}
