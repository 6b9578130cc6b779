/*
 * Bundles user id, signup method, OTP and user agent as nullable strings; @Keep stops shrinking
 * from renaming the fields.
 */
package com.raltevik.epicon.model.otp

import androidx.annotation.Keep

@Keep
data class  OtpInputData(
    val user_id               : String?,
    val user_signup_method    : String?,
    val otp                   : String?,
    val user_agent            : String?,
)
