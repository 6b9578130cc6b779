/*
 * On every invoke, sends the stored device-deletion input through the service from
 * getApiServiceAlt and returns the Response, typed as RegisterResponse, without checking it.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.activeDevices.DeleteDevicesInputData
import com.raltevik.epicon.model.register.RegisterResponse
import retrofit2.Response

class DeleteDevicesSafeCall(private val api: EpicAPI, private val data: DeleteDevicesInputData) {
    suspend operator fun invoke(): Response<RegisterResponse> {
        val apiService = api.getApiServiceAlt()
        return apiService.deleteDevice(data)
    }
}
