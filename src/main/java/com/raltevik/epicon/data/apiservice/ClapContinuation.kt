package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.clap.ClapInputData
import com.raltevik.epicon.model.clap.ClapResponse
import retrofit2.Response

/*
    Sends the clap request through the API service
 */
internal suspend fun EpicAPI.clapContinuation(
    data: @JvmSuppressWildcards ClapInputData
): @JvmSuppressWildcards Response<ClapResponse?> =
    getApiServiceAlt().clapContent(data)
