/*
 * Forwards the stored PlayUrlInputData to getPlayUrl and returns the raw
 * Response<PlayUrlResponse>, leaving status and body checks to the caller.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.video_url.PlayUrlInputData
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import retrofit2.Response

class PlayUrlCall(private val epicApi: EpicAPI, private val data : PlayUrlInputData){
    suspend operator fun invoke(): Response<PlayUrlResponse> {
        return epicApi.apiServiceAlt.getPlayUrl(data)
    }
}
