/*
 * Suspending EpicAPI extension that sends a coupon order through getApiServiceAlt and returns
 * Retrofit's raw Response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.plans.CreateCouponOrderInputData
import com.raltevik.epicon.model.plans.PlansResponse
import retrofit2.Response

/**
 * data is sent as given; nothing is validated before the request.
 */
suspend fun EpicAPI.createCouponOrderContinuation(data: CreateCouponOrderInputData): Response<PlansResponse?> {
    // body() can be null, including on error statuses.
    return getApiServiceAlt().createCouponOrder(data)
}
