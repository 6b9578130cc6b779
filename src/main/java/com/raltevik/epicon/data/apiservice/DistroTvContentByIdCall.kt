/*
 * Fetches DistroTv content for the stored id via getDistroTvContent, returning the same
 * DistroTvResponse type as DistroTvCall.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.distrotv.DistroTvResponse
import retrofit2.Response

class DistroTvContentByIdCall(private val epicApi: EpicAPI, private val id: String) {
    suspend operator fun invoke() : Response<DistroTvResponse> {
        return epicApi.apiServiceAlt.getDistroTvContent(id)
    }
}
