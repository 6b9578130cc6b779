/*
 * Holds the arguments for one content-detail request and forwards them to epicApi.apiServiceAlt
 * when invoked.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import retrofit2.Response

class ContentDetailsCall(
    private val epicApi: EpicAPI,
    private val contentId: String,
    private val contentType: String,
    private val language: String
    ) {

    /**
     * Suspends until fetchContentDetail returns; no status or body check happens here, so callers
     * inspect the Response.
     */
    suspend operator fun invoke() : Response<ContentDetailResponse> {
        return epicApi.apiServiceAlt.fetchContentDetail(contentId, contentType, language)
    }
}
