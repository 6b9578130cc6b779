/*
 * Sends the gift card input to getGiftCardBalance on the EpicAPI service and returns the
 * BaseResponse wrapped in Retrofit's Response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.qwikcilver.QwikBalanceAndRedeemInputData
import retrofit2.Response

suspend fun QwikBalanceCall(epicApi: EpicAPI, qwikBalanceAndRedeemInputData: QwikBalanceAndRedeemInputData): Response<BaseResponse> {
    return epicApi.getApiService().getGiftCardBalance(qwikBalanceAndRedeemInputData)
}
