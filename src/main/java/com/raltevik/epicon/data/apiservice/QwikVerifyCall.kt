/*
 * Sends BinVerifyInputData to verifyBin. It returns a BaseResponse wrapped in the Retrofit
 * Response, with no other payload type.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.qwikcilver.BinVerifyInputData
import retrofit2.Response

class QwikVerifyCall constructor(
    private val api: EpicAPI,
    private val data: BinVerifyInputData
) {
    suspend operator fun invoke(): Response<BaseResponse> = api.getApiServiceAlt().verifyBin(data)
}
