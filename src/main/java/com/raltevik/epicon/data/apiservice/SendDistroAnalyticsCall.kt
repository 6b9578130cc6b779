/*
 * Reports a distro analytics event by forwarding the caller's fields to the API service's tracking
 * call, with fixed values filled in.
 */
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
    // The arguments are positional, so their order must match trackAnalytics: category fills two
    // slots, and "epicon" fills two others.
    return getApiService().trackAnalytics(
        "epicon",
        email,
        customerId,
        film,
        category,
        category,
        seasonNo,
        "epicon",
        episodeNo,
        type,
        partnerId,
        "mobileapp"
    )
}
