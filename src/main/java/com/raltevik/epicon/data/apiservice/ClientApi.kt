/*
 * Thin suspend wrappers that forward OTP checks, the rewards lookup and contact-update OTP checks
 * to an EpicApiService; inputs go through unchanged, nulls included, and another service can be
 * passed to the constructor.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.retrofit.RetrofitClient
import com.raltevik.epicon.model.otp.OtpInputData
import com.raltevik.epicon.model.profile.UpdateEmailMobileInputData

/**
 * The OTP, rewards and contact-update requests that EpicAPI sends through clientApi.
 */
class ClientApi(private val service: EpicApiService = RetrofitClient.apiService) {

    suspend fun verifyOTP(input: OtpInputData?) = service.verifyOtp(input)

    suspend fun getRewardsInfo() = service.getRewardsInfo()

    suspend fun verifyUpdateEmailMobile(input: UpdateEmailMobileInputData?) = service.verifyContactDetailsOtp(input)
}
