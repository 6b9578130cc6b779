/*
 * Runs a content search with the stored query and boolean flag, passing both unchanged to
 * searchContent on each invoke.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.search.SearchResponse
import retrofit2.Response

class SearchSafeCall(private val api: EpicAPI, private val query: String, private val flag: Boolean) {

    suspend operator fun invoke(): Response<SearchResponse> {
        val apiService = api.getApiServiceAlt()
        return apiService.searchContent(query, flag)
    }

}
