package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.childPin.SetChildPinInputData
import retrofit2.Response

/*
    Sends the verifyChildPin request through the API service
 */
internal suspend fun EpicAPI.verifyChildPinContinuation(
    data: @JvmSuppressWildcards SetChildPinInputData
): @JvmSuppressWildcards Response<BaseResponse> =
    getApiServiceAlt().verifyChildPin(data)
