package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.setDevice.SetDeviceInputData
import retrofit2.Response

/*
    Sends the setDevice request through the API service
 */
internal suspend fun EpicAPI.setDeviceContinuation(
    data: @JvmSuppressWildcards SetDeviceInputData
): @JvmSuppressWildcards Response<BaseResponse> =
    getApiServiceAlt().setDevice(data)
