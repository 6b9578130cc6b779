/*
 * Request body pairing a user id with a coupon code, both nullable.
 */
package com.raltevik.epicon.model.plans

data class CreateCouponOrderInputData(
    val user_id : String?,
    val coupon_code : String?
)
