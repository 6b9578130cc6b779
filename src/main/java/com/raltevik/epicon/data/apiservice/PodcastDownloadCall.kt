/*
 * Takes the same input type as DownloadCall but calls getPodcastDownloads. The reply is parsed as
 * PodcastDownloadsResponse.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.download.DownloadUrlInputData
import com.raltevik.epicon.model.download.PodcastDownloadsResponse
import retrofit2.Response

class PodcastDownloadCall constructor(
    private val api: EpicAPI,
    private val data: DownloadUrlInputData
) {
    suspend operator fun invoke(): Response<PodcastDownloadsResponse> = api.getApiServiceAlt().getPodcastDownloads(data)
}
