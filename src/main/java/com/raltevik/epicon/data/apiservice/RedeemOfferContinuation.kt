package com.raltevik.epicon.data.apiservice

import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.model.rewards.RedeemOfferInputData
import retrofit2.Response

/*
    Sends the redeemOffer request through the API service
 */
internal suspend fun EpicAPI.redeemOfferContinuation(
    data: @JvmSuppressWildcards RedeemOfferInputData
): @JvmSuppressWildcards Response<BaseResponse> =
    getApiServiceAlt().redeemEpicoinsOffer(data)
