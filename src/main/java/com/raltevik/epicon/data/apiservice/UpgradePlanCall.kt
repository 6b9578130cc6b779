/*
 * Fetches upgrade plans with no arguments, parsed as PlansResponse, whenever invoked.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.plans.PlansResponse
import retrofit2.Response

class UpgradePlanCall constructor(private val api: EpicAPI) {
    suspend operator fun invoke(): Response<PlansResponse> = api.getApiServiceAlt().getUpgradePlans()
}
