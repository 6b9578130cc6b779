/*
 * Requests details for the music item whose id was given at construction, passing that id to
 * getMusicDetail exactly as stored.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.music.MusicDetailResponse
import retrofit2.Response

class MusicDetailSafeCall(private val api: EpicAPI, private val id: String) {

    suspend operator fun invoke(): Response<MusicDetailResponse?> {
        val apiService = api.getApiServiceAlt()
        return apiService.getMusicDetail(id)
    }

}
