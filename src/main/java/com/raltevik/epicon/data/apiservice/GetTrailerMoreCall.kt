/*
 * Requests trailer-and-more content by passing the input to the API service's getPlans2 call and
 * returns that response unchanged.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.trailerNMore.TrailerNMoreInputData
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreResponse
import retrofit2.Response

suspend fun EpicAPI.getTrailerMoreCall(data: TrailerNMoreInputData): Response<TrailerNMoreResponse> {

    return getApiService().getPlans2(data)
}
