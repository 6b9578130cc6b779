/*
 * Passes the search input to the API service's distro TV search and returns the Retrofit response
 * as is.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.distro_search.DistroSearchContent
import com.raltevik.epicon.model.distro_search.DistroSearchInputData
import retrofit2.Response

suspend fun EpicAPI.distroSearchCall(data: DistroSearchInputData): Response<DistroSearchContent> {

    return getApiService().searchDistroTv(data)
}
