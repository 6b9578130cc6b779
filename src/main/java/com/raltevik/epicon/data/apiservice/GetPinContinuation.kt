package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.getPin.GetPINResponse
import retrofit2.Response

/*
    Sends the getPIN request through the API service
 */
internal suspend fun EpicAPI.getPinContinuation(
): @JvmSuppressWildcards Response<GetPINResponse> =
    getApiServiceAlt().getPin()
