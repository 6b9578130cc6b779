/*
 * Asks the API service to send a one-time code for account deletion and returns the base response
 * unchanged.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.deleteAccount.SendDeleteAccountOTPInputData
import retrofit2.Response

suspend fun EpicAPI.sendDeleteAccountOtpCall(data: SendDeleteAccountOTPInputData): Response<BaseResponse> {

    return getApiService().sendDeleteAccountOtp(data)
}
