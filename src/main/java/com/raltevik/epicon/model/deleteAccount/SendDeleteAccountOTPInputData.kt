/*
 * Holds the nullable password sent when requesting the delete-account OTP.
 */
package com.raltevik.epicon.model.deleteAccount

data class SendDeleteAccountOTPInputData(
    val password: String?
)
