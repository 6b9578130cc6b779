/*
 * Holds mobile, email and otp values for a contact update, each nullable.
 */
package com.raltevik.epicon.model.profile

data class UpdateEmailMobileInputData(
    val mobile: String?,
    val email: String?,
    val otp: String?
)
