package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import retrofit2.Response

/*
    Sends the logout request through the API service
 */
internal suspend fun EpicAPI.logoutContinuation(
): @JvmSuppressWildcards Response<BaseResponse> =
    getApiServiceAlt().logout()
