/*
 * Forwards the captured forgot-password input to the service returned by getApiServiceAlt when
 * invoked, and lets any exception from the call reach the caller.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.forgotPassword.ForgotPasswordInputData
import retrofit2.Response

class ForgotPasswordSafeCall(private val api: EpicAPI, private val data: ForgotPasswordInputData) {

    suspend operator fun invoke(): Response<BaseResponse> {
        val apiService = api.getApiServiceAlt()
        return apiService.forgotPassword(data)
    }

}
