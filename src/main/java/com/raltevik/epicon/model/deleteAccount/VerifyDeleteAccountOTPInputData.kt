/*
 * Holds the nullable OTP value submitted to verify the account deletion.
 */
package com.raltevik.epicon.model.deleteAccount

data class VerifyDeleteAccountOTPInputData(
    val otp: String?
)
