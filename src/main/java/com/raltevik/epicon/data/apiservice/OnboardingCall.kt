/*
 * Fetches onboarding content from the API service and returns the Retrofit response directly.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.onboarding.OnboardingResponse
import retrofit2.Response

suspend fun EpicAPI.onboardingCall(): Response<OnboardingResponse> {

    return getApiService().getOnboarding()
}
