/*
 * Sends a profile deletion request through the API service and returns the Retrofit response
 * unchanged.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.profile.DeleteProfileInputData
import retrofit2.Response

suspend fun EpicAPI.deleteProfileCall(data: DeleteProfileInputData): Response<BaseResponse> {

    return getApiService().deleteProfile(data)
}
