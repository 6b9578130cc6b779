/*
 * Sends SilentLoginInputData to getApiServiceAlt's silentLogin call, typing the reply as a
 * nullable RegisterResponse inside Retrofit's Response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.silentLogin.SilentLoginInputData
import retrofit2.Response

suspend fun EpicAPI.silentLoginContinuation(data: SilentLoginInputData): Response<RegisterResponse?> {
    return getApiServiceAlt().silentLogin(data)
}
