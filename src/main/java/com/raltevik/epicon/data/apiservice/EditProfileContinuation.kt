/*
 * Sends edited profile data through getApiServiceAlt's editProfile call and hands the Retrofit
 * Response back for callers to inspect.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.profile.EditProfileInputData
import retrofit2.Response

suspend fun EpicAPI.editProfileContinuation(data: EditProfileInputData): Response<BaseResponse?> {
    return getApiServiceAlt().editProfile(data)
}
