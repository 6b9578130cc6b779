/*
 * Holds new_password, current_password and user_agent, all as nullable strings.
 */
package com.raltevik.epicon.model.changePassword

data class ChangePasswordInputData(
    val new_password: String?,
    val current_password: String?,
    val user_agent: String?
)
