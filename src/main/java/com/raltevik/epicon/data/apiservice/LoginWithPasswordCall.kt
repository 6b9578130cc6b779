/*
 * Posts password-login credentials to loginWithPassword on invoke. The reply is parsed as
 * RegisterResponse, not a login-specific type.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.login.login_with_password.LoginWithPasswordInputData
import com.raltevik.epicon.model.register.RegisterResponse
import retrofit2.Response

class LoginWithPasswordCall constructor(
    private val api: EpicAPI,
    private val data: LoginWithPasswordInputData
) {
    suspend operator fun invoke(): Response<RegisterResponse> = api.getApiServiceAlt().loginWithPassword(data)
}
