/*
 * Loads upcoming content through getUpcomingContent as a MidPageResponse whose type parameter is
 * nullable, so callers must allow a null body.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import retrofit2.Response

class UpcomingContentCall(private val epicApi: EpicAPI) {
    suspend operator fun invoke(): Response<MidPageResponse?> {
        return epicApi.apiServiceAlt.getUpcomingContent()
    }
}
