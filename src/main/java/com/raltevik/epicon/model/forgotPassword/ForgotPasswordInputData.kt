/*
 * Carries five nullable strings, including user_id, password and cpassword, unchanged.
 */
package com.raltevik.epicon.model.forgotPassword

data class ForgotPasswordInputData(
	val user_id: String?,
	val user_signup_method: String?,
	val password: String?,
	val cpassword: String?,
	val user_agent: String?,
)
