/*
 * Fetches the Distro TV EPG, passing the stored user_sr and user_token to getDistroTvEpg on every
 * invoke.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.distro_epg.DistroEpgResponse
import retrofit2.Response

class DistroEpgCall constructor(
    private val api: EpicAPI,
    private val user_sr: String,
    private val user_token: String
) {
    suspend operator fun invoke(): Response<DistroEpgResponse> = api.getApiServiceAlt().getDistroTvEpg(user_sr, user_token)
}
