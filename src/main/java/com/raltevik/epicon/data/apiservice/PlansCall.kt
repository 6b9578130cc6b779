/*
 * Requests plans through getPlans; it takes no arguments, so every invoke issues an identical
 * request.
 */
package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.model.plans.PlansResponse
import retrofit2.Response

class PlansCall(private val epicApi: EpicAPI) {

    suspend operator fun invoke(): Response<PlansResponse> {
        return epicApi.apiServiceAlt.getPlans()
    }
}
