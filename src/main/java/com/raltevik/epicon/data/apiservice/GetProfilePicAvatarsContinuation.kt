/*
 * Fetches profile icons via getApiServiceAlt's getProfileIcons and returns its Retrofit Response
 * unchanged.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.profile.ProfileIconsResponse
import retrofit2.Response

suspend fun EpicAPI.getProfilePicAvatarsContinuation(): Response<ProfileIconsResponse> {
    return getApiServiceAlt().getProfileIcons()
}
