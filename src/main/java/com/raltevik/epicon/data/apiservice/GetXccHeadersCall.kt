/*
 * Calls getTrackingPixel on the EpicAPI service and returns its untyped response body.
 */
package com.raltevik.epicon.data.apiservice

import okhttp3.ResponseBody
import retrofit2.Response

suspend fun GetXccHeadersCall(epicApi: EpicAPI): Response<ResponseBody> {
    return epicApi.getApiService().getTrackingPixel()
}
