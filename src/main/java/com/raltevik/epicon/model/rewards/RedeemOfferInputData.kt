/*
 * Carries one nullable coupon code string as a data class value.
 */
package com.raltevik.epicon.model.rewards

data class RedeemOfferInputData(val offer_coupon_code:String?)
