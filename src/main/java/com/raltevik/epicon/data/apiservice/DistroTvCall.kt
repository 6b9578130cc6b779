/*
 * Captures language, category, page and limit for one DistroTv page request and forwards them, in
 * that order, to getDistroTvPage.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.distrotv.DistroTvResponse
import retrofit2.Response

class DistroTvCall(private val epicApi: EpicAPI,
                   private val language: String,
                   private val category: String,
                   private val page : String,
                   private val limit: String) {

    /**
     * Each invoke resends the same stored arguments.
     */
    suspend operator fun invoke() : Response<DistroTvResponse>{
        return epicApi.apiServiceAlt.getDistroTvPage(language, category, page, limit)
    }
}
