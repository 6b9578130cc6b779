/*
 * Sends the stored DownloadUrlInputData to getDownloads. The raw Retrofit Response comes back, so
 * callers check status and body themselves.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.download.DownloadUrlInputData
import com.raltevik.epicon.model.download.DownloadsResponse
import retrofit2.Response

class DownloadCall constructor(
    private val api: EpicAPI,
    private val data: DownloadUrlInputData
) {
    suspend operator fun invoke(): Response<DownloadsResponse> = api.getApiServiceAlt().getDownloads(data)
}
