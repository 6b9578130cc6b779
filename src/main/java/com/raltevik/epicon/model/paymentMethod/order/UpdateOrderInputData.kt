/*
 * Holds the nullable fields of an order update, from plan and order status to gateway references,
 * receipt, coupon and recurring flag, as one value.
 */
package com.raltevik.epicon.model.paymentMethod.order

data class UpdateOrderInputData(
    val plan: String?,
    val user_id: String?,
    val order_id: String?,
    val order_status: String?,
    val payment_gateway: String?,
    val bank_ref_no: String?,
    val android_receipt: String?,
    val transaction_id: String?,
    val coupon_applied: String?,
    val payment_mode: String?,
    val is_recurring: Boolean?,
    val authPayuId: String?
) {
}
