package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.login.social_login.SocialLoginInputData
import com.raltevik.epicon.model.register.RegisterResponse
import retrofit2.Response

/*
    Sends the setSocialLogin request through the API service
 */
internal suspend fun EpicAPI.socialLoginContinuation(
    data: @JvmSuppressWildcards SocialLoginInputData
): @JvmSuppressWildcards Response<RegisterResponse> =
    getApiServiceAlt().socialLogin(data)
