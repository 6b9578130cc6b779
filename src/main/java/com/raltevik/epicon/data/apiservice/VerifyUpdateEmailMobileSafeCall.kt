/*
 * Sends the stored email-or-mobile update input to verifyContactDetailsOtp on every invoke and
 * returns the reply, typed as nullable GetSetOrderData, without checking it.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.profile.UpdateEmailMobileInputData
import retrofit2.Response

class VerifyUpdateEmailMobileSafeCall(private val api: EpicAPI, private val data: UpdateEmailMobileInputData) {

    suspend operator fun invoke(): Response<GetSetOrderData?> {
        val apiService = api.getApiServiceAlt()
        return apiService.verifyContactDetailsOtp(data)
    }

}
