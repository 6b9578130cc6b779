/*
 * Posts the stored OtpInputData to sendOtp and returns the raw BaseResponse wrapper;
 * ForgotPasswordOtpCall takes the same input type.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.otp.OtpInputData
import retrofit2.Response

class SendOtpCall(private val epicApi: EpicAPI, private val data: OtpInputData) {
    suspend operator fun invoke(): Response<BaseResponse> {
        return epicApi.apiServiceAlt.sendOtp(data)
    }
}
