/*
 * Sends the stored UpdateEmailMobileInputData to requestContactDetailsOtp; its reply is typed as
 * GetSetOrderData, a payment-order model, so callers read that shape.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.profile.UpdateEmailMobileInputData
import retrofit2.Response

class UpdateEmailMobileCall(private val epicApi: EpicAPI, private val data: UpdateEmailMobileInputData) {
    suspend operator fun invoke() : Response<GetSetOrderData> {
        return epicApi.apiServiceAlt.requestContactDetailsOtp(data)
    }
}
