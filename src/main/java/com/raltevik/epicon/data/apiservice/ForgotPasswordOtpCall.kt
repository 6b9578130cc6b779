/*
 * Sends the stored OtpInputData to sendForgotPassOtp, the forgot-password counterpart of
 * SendOtpCall, which takes the same input type.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.otp.OtpInputData
import retrofit2.Response

class ForgotPasswordOtpCall(
    private val epicApi: EpicAPI,
    private val data: OtpInputData,
) {
    suspend operator fun invoke(): Response<BaseResponse> {
        return epicApi.apiServiceAlt.sendForgotPassOtp(data)
    }
}
