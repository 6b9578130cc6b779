package com.raltevik.epicon.data.apiservice

import okhttp3.ResponseBody
import retrofit2.Response

suspend fun EpicAPI.sendDistroAnalyticsCall(
    email: String,
    customerId: String,
    film: String,
    category: String,
    seasonNo: String,
    episodeNo: String,
    type: String,
    partnerId: String,
): Response<ResponseBody> {
    // status and episodeTitle are always "epicon", source is always "mobileapp", and genre repeats
    // category. The reply stays an unparsed ResponseBody.
    return getApiService().trackAnalytics(
        status = "epicon",
        email = email,
        customerId = customerId,
        film = film,
        category = category,
        genre = category,
        seasonNo = seasonNo,
        episodeTitle = "epicon",
        episodeNo = episodeNo,
        type = type,
        partner_id = partnerId,
        source = "mobileapp"
    )
}
