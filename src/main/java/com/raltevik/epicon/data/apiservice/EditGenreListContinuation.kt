package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.genre.SaveGenreListInputData
import retrofit2.Response

/*
    Sends the editGenreList request through the API service
 */
internal suspend fun EpicAPI.editGenreListContinuation(
    data: @JvmSuppressWildcards SaveGenreListInputData
): @JvmSuppressWildcards Response<BaseResponse> =
    getApiServiceAlt().editGenreList(data)
