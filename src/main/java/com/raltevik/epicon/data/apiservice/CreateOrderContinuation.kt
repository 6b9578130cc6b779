/*
 * Suspending EpicAPI extension that sends an order through getApiServiceAlt and returns the raw
 * Response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.paymentMethod.order.CreateOrderInputData
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import retrofit2.Response

/**
 * Response wraps GetSetOrderData; check isSuccessful before trusting the body.
 */
suspend fun EpicAPI.createOrderContinuation(data: CreateOrderInputData): Response<GetSetOrderData> {
    // Must run inside a coroutine; it suspends until the call ends.
    return getApiServiceAlt().createOrder(data)
}
