/*
 * Loads a home page from seven string parameters fixed at construction. Invoking the instance
 * sends them to getHomePage.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.home.HomeResponse
import retrofit2.Response

class HomePageCall constructor(
    private val api: EpicAPI,
    private val page_sr: String,
    private val private_device_id: String,
    private val user_sr: String,
    private val user_token: String,
    private val user_sr_profile: String,
    private val page: String,
    private val source_app_id_from_rt: String
) {
    /**
     * Values are passed by position in constructor order. Reordering either list sends values
     * under the wrong parameter.
     */
    suspend operator fun invoke(): Response<HomeResponse> = api.getApiServiceAlt().getHomePage(
        page_sr, private_device_id, user_sr, user_token, user_sr_profile, page, source_app_id_from_rt
    )
}
