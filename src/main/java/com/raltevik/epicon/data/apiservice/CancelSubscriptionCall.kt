/*
 * Sends a cancel-subscription request whenever the object is invoked like a suspend function.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import retrofit2.Response

class CancelSubscriptionCall(private val api: EpicAPI) {
    suspend operator fun invoke(): Response<BaseResponse> = api.getApiServiceAlt().cancelSubscription()

}
