/*
 * Fetches trending searches via getTrendingSearch; it holds no request arguments, only the epicApi
 * used to reach apiServiceAlt.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.search.TrendingSearchResponse
import retrofit2.Response

class TrendingSearchCall (private val epicApi: EpicAPI) {
    suspend operator fun invoke(): Response<TrendingSearchResponse>{
        return epicApi.apiServiceAlt.getTrendingSearch()
    }
}
