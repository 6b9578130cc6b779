/*
 * Sends the stored SetChildPinInputData to setChildPin. ChangeChildPinCall uses a separate input
 * type and endpoint.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.childPin.SetChildPinInputData
import retrofit2.Response

class SetChildPinCall constructor(
    private val api: EpicAPI,
    private val data: SetChildPinInputData
) {
    suspend operator fun invoke(): Response<BaseResponse> = api.getApiServiceAlt().setChildPin(data)
}
