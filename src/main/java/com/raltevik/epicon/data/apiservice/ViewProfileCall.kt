/*
 * Fetches profile details from the API service, whose body is typed as a register response.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.register.RegisterResponse
import retrofit2.Response

suspend fun EpicAPI.viewProfileCall(): Response<RegisterResponse> {

    return getApiService().viewProfile()
}
