/*
 * Fetches the country and state list through the shared EpicAPI service and returns the raw
 * Retrofit response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.countryState.GetCountryStateResponse
import retrofit2.Response

suspend fun GetCountryStateCall(epicApi: EpicAPI): Response<GetCountryStateResponse> {
    return epicApi.getApiService().getCountryStates()
}
