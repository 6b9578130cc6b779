/*
 * Fetches the super-mix playlist via getSuperMixStandalone, passing the stored isStandalone flag
 * straight through and returning a SuperMixResponse.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.supermix.SuperMixResponse
import retrofit2.Response

class VideoPlayListCall(private val epicApi: EpicAPI, private val isStandalone: Boolean) {
    suspend operator fun invoke() : Response<SuperMixResponse> {
        return epicApi.apiServiceAlt.getSuperMixStandalone(isStandalone)
    }
}
