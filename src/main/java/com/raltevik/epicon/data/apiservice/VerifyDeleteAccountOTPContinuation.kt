/*
 * Sends the delete-account OTP data to getApiServiceAlt; its BaseResponse type is non-null, yet
 * Retrofit's body() can still be null.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.deleteAccount.VerifyDeleteAccountOTPInputData
import retrofit2.Response

suspend fun EpicAPI.verifyDeleteAccountOTPContinuation(data: VerifyDeleteAccountOTPInputData): Response<BaseResponse> {
    return getApiServiceAlt().verifyDeleteAccountOtp(data)
}
