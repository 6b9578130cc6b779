/*
 * Fetches popular content with no parameters and parses it as a MidPageResponse on each invoke.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import retrofit2.Response

class NewPopularCall constructor(private val api: EpicAPI) {
    suspend operator fun invoke(): Response<MidPageResponse> = api.getApiServiceAlt().getPopularContent()

}
