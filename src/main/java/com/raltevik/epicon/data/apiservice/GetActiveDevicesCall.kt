/*
 * Fetches the active device list from the API service and returns the Retrofit response directly.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.activeDevices.ActiveDevicesResponse
import retrofit2.Response

suspend fun EpicAPI.getActiveDevicesCall(): Response<ActiveDevicesResponse> {

    return getApiService().getActiveDevices()
}
