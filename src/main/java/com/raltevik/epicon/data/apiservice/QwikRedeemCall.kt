/*
 * Redeems a gift card by posting QwikBalanceAndRedeemInputData to redeemGiftCard. The result is
 * parsed as GetSetOrderData rather than BaseResponse.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.qwikcilver.QwikBalanceAndRedeemInputData
import retrofit2.Response

class QwikRedeemCall constructor(
    private val api: EpicAPI,
    private val data: QwikBalanceAndRedeemInputData
) {
    suspend operator fun invoke(): Response<GetSetOrderData> = api.getApiServiceAlt().redeemGiftCard(data)
}
