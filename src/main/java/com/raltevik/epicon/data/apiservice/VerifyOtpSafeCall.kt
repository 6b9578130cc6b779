/*
 * Submits the stored OTP input for verification and returns the Response typed as
 * RegisterResponse, leaving status and body checks to the caller.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.otp.OtpInputData
import com.raltevik.epicon.model.register.RegisterResponse
import retrofit2.Response

class VerifyOtpSafeCall(private val api: EpicAPI, private val data: OtpInputData) {

    suspend operator fun invoke(): Response<RegisterResponse> {
        val apiService = api.getApiServiceAlt()
        return apiService.verifyOtp(data)
    }

}
