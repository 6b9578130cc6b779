package com.raltevik.epicon.ui.rewards.viewmodel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.rewards.Earn
import com.raltevik.epicon.model.rewards.Redeem
import com.raltevik.epicon.model.rewards.RedeemOfferInputData
import com.raltevik.epicon.model.rewards.Summary
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class RewardsViewModel (private val dataManager: AppDataManager) :
    BaseViewModel(dataManager) {

    var selectedRedeem: Redeem? = null

    var selectedId: String? = null

    var redeemList: ArrayList<Redeem>  = arrayListOf()

    var summaries: ArrayList<Summary>  = arrayListOf()

    /**
     * The six tiers are built once, in order, when the view model is created, because their titles
     * come from context strings. Each id from "1" to "6" pairs a title, subtitle, gradient and
     * icon.
     */
    val earnList: ArrayList<Earn> = arrayListOf(
        Earn(
            id = "1",
            title = context.getString(R.string.epic_on_coin_1),
            subtitle = context.getString(R.string.reward_subtitle_1),
            gradient = R.drawable.gradient_purple_1,
            icon = R.drawable.epic_coin_icon
        ),
        Earn(
            id = "2",
            title = context.getString(R.string.epic_on_coin_10),
            subtitle = context.getString(R.string.reward_subtitle_2),
            gradient = R.drawable.gradient_orange,
            icon = R.drawable.epic_coin_icon_10
        ),
        Earn(
            id = "3",
            title = context.getString(R.string.epic_on_coin_50),
            subtitle = context.getString(R.string.reward_subtitle_3),
            gradient = R.drawable.gradient_grey,
            icon = R.drawable.epic_coin_icon_50
        ),
        Earn(
            id = "4",
            title = context.getString(R.string.epic_on_coin_150),
            subtitle = context.getString(R.string.reward_subtitle_4),
            gradient = R.drawable.gradient_green,
            icon = R.drawable.epic_coin_icon_150
        ),
        Earn(
            id = "5",
            title = context.getString(R.string.epic_on_coin_300),
            subtitle = context.getString(R.string.reward_subtitle_5),
            gradient = R.drawable.gradient_blue,
            icon = R.drawable.epic_coin_icon_300
        ),
        Earn(
            id = "6",
            title = context.getString(R.string.epic_on_coin_600),
            subtitle = context.getString(R.string.reward_subtitle_6),
            gradient = R.drawable.gradient_pink,
            icon = R.drawable.epic_coin_icon_600
        )
    )

    fun getRewardsInfo() {
        viewModelScope.launch {
            try {
                val response = remoteRepository.getDeviceInfoProvider().getRewardsInfo(
                    network_state)
                // A null response posts nothing, so observers keep the previous state; a non-null
                // response with a null body still posts Success.
                response?.let {
                    // Both calls write to the same network_state, so the request URL carried with
                    // Success is the only field that tells a rewards-info result from a redeem
                    // result.
                    network_state.value = Result.Success( response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                // Every exception is reduced to the same fixed message, and its detail is dropped.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun redeemOffer(offerId: String) {
        viewModelScope.launch {
            try {

                // offerId is wrapped as given; an empty id is not rejected here.
                val redeemOfferInputData = RedeemOfferInputData(offerId)

                val response = remoteRepository.getDeviceInfoProvider().redeemOffer(
                    network_state, redeemOfferInputData)
                response?.let {
                    network_state.value = Result.Success( response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    override val TAG: String get() {
        return "RewardsViewModel"
    }
}
