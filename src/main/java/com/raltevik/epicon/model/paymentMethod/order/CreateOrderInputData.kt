/*
 * Carries user id, plan id and order value, all as nullable strings.
 */
package com.raltevik.epicon.model.paymentMethod.order

data class CreateOrderInputData(
    val user_id: String?,
    val plan_id: String?,
    val order_value: String?
)
