package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.changePassword.ChangePasswordInputData
import retrofit2.Response

/*
    Sends the changePassword request through the API service
 */
internal suspend fun EpicAPI.changePasswordContinuation(
    data: @JvmSuppressWildcards ChangePasswordInputData
): @JvmSuppressWildcards Response<BaseResponse> =
    getApiServiceAlt().changePassword(data)
