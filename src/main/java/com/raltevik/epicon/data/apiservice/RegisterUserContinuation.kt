/*
 * Suspending EpicAPI extension that sends registration data through getApiServiceAlt and returns
 * the raw Response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.register.RegisterInputData
import com.raltevik.epicon.model.register.RegisterResponse
import retrofit2.Response

/**
 * Returns the same RegisterResponse type as verifyCode and silentLogin.
 */
suspend fun EpicAPI.registerUserContinuation(data: RegisterInputData): Response<RegisterResponse> {
    // The input goes out as given, without checks.
    return getApiServiceAlt().register(data)
}
