package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.home.MidPageChannelInputData
import retrofit2.Response

/**
 * Shares MidPageResponse with midPageContinuation, so one parser can serve both.
 */
suspend fun EpicAPI.midPageChannelDataContinuation(data: MidPageChannelInputData): Response<MidPageResponse> {
    return getApiServiceAlt().getChannelMidPageData(data)
}
