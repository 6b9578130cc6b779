/*
 * Holds one ChangeChildPinInputData and sends it to changeChildPin each time the instance is
 * invoked.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.childPin.ChangeChildPinInputData
import retrofit2.Response

class ChangeChildPinCall constructor(
    private val api: EpicAPI,
    private val data: ChangeChildPinInputData
) {
    /**
     * Each invoke issues a new request with the same stored data.
     */
    suspend operator fun invoke(): Response<BaseResponse> = api.getApiServiceAlt().changeChildPin(data)
}
