/*
 * Requests rewards information with no input and returns the Response, whose body type is declared
 * nullable, to the caller.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.rewards.RewardsInfoResponse
import retrofit2.Response

class GetRewardsInfoSafeCall(private val api: EpicAPI) {

    suspend operator fun invoke(): Response<RewardsInfoResponse?> {
        val apiService = api.getApiServiceAlt()
        return apiService.getRewardsInfo()
    }

}
