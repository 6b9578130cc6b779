/*
 * Fetches the genre list with no arguments, getting the service again from getApiServiceAlt on
 * each invoke.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.genre.GenreResponse
import retrofit2.Response

class GenreListSafeCall(private val api: EpicAPI) {

    suspend operator fun invoke(): Response<GenreResponse> {
        val apiService = api.getApiServiceAlt()
        return apiService.getGenreList()
    }

}
