/*
 * Asks getApiServiceAlt for a new token and returns the raw Response; nothing is stored here.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.refreshToken.RefreshTokenResponse
import retrofit2.Response

/**
 * HTTP error statuses don't throw here; callers must check isSuccessful first.
 */
suspend fun EpicAPI.refreshTokenContinuation(): Response<RefreshTokenResponse?> {
    return getApiServiceAlt().refreshToken()
}
