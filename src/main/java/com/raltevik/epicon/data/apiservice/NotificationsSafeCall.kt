package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.notification.NotificationResponse
import retrofit2.Response

class NotificationsSafeCall(private val api: EpicAPI, private val param: String, private val page: Int) {

    suspend operator fun invoke(): Response<NotificationResponse?> {
        // Notifications go through the primary service, unlike the other calls
        val apiService = api.getApiService()
        // The page is passed as given; zero or negative values reach the service unchecked.
        return apiService.getNotifications(param, page)
    }

}
