/*
 * Suspending EpicAPI extension that sends a code for checking and returns the raw Response, whose
 * body has the RegisterResponse type.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.activateTv.VerifyCodeInputData
import com.raltevik.epicon.model.register.RegisterResponse
import retrofit2.Response

/**
 * Network failures still throw; only HTTP error statuses return normally here.
 */
suspend fun EpicAPI.verifyCodeContinuation(data: VerifyCodeInputData): Response<RegisterResponse> {
    return getApiServiceAlt().verifyCode(data)
}
