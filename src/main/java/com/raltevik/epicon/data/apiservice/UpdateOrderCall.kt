/*
 * Sends the order update input to the EpicAPI service's updateOrder and returns the resulting
 * order data in Retrofit's Response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.paymentMethod.order.UpdateOrderInputData
import retrofit2.Response

suspend fun UpdateOrderCall(epicApi: EpicAPI, updateOrderInputData: UpdateOrderInputData): Response<GetSetOrderData> {
    return epicApi.getApiService().updateOrder(updateOrderInputData)
}
