/*
 * Sends one account-deletion request. The input captured at construction is sent on every invoke,
 * and the Retrofit Response comes back with its status unchecked.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.deleteAccount.DeleteAccountInputData
import retrofit2.Response

class DeleteAccountSafeCall(private val api: EpicAPI, private val data: DeleteAccountInputData) {

    suspend operator fun invoke(): Response<BaseResponse> {
        val apiService = api.getApiServiceAlt()
        return apiService.deleteAccount(data)
    }

}
