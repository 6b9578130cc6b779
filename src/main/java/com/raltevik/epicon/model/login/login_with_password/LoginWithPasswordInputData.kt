/*
 * Plain holder of nullable user_id, password and user_agent strings.
 */
package com.raltevik.epicon.model.login.login_with_password

data class LoginWithPasswordInputData(
    val user_id: String?,
    val password: String?,
    val user_agent: String?
)
