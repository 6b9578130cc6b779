/*
 * Loads the user's rewards data and submits offer redemptions, reporting each outcome through the
 * inherited network_state that observers watch. Both requests run in viewModelScope and go through
 * remoteRepository's device info provider. A response becomes Result.Success carrying the body and
 * the request URL; any thrown exception becomes Result.Error with one fixed message. The class
 * also keeps screen state (a selected redeem, an id, the redeem and summary lists) and a fixed
 * six-entry earn list built from string and drawable resources.
 */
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

    /**
     * Nothing in this class assigns selectedRedeem, selectedId, redeemList or summaries; callers
     * set and read them. Because they live on the view model, they outlast configuration changes
     * that recreate the screen.
     */
    var selectedRedeem: Redeem? = null

    var selectedId: String? = null

    var redeemList: ArrayList<Redeem>  = arrayListOf()

    var summaries: ArrayList<Summary>  = arrayListOf()

    /**
     * The six tiers are built once, in order, when the view model is created, because their titles
     * come from context strings. Each id from "1" to "6" pairs a title, subtitle, background
     * gradient and coin icon.
     */
    val earnList: ArrayList<Earn> = arrayListOf(
        Earn(
            _id = "1",
            title = context.getString(R.string.epic_on_coin_1),
            subTitle = context.getString(R.string.reward_subtitle_1),
            resId = R.drawable.gradient_purple_1,
            coinsImage = R.drawable.epic_coin_icon
        ),
        Earn(
            _id = "2",
            title = context.getString(R.string.epic_on_coin_10),
            subTitle = context.getString(R.string.reward_subtitle_2),
            resId = R.drawable.gradient_orange,
            coinsImage = R.drawable.epic_coin_icon_10
        ),
        Earn(
            _id = "3",
            title = context.getString(R.string.epic_on_coin_50),
            subTitle = context.getString(R.string.reward_subtitle_3),
            resId = R.drawable.gradient_grey,
            coinsImage = R.drawable.epic_coin_icon_50
        ),
        Earn(
            _id = "4",
            title = context.getString(R.string.epic_on_coin_150),
            subTitle = context.getString(R.string.reward_subtitle_4),
            resId = R.drawable.gradient_green,
            coinsImage = R.drawable.epic_coin_icon_150
        ),
        Earn(
            _id = "5",
            title = context.getString(R.string.epic_on_coin_300),
            subTitle = context.getString(R.string.reward_subtitle_5),
            resId = R.drawable.gradient_blue,
            coinsImage = R.drawable.epic_coin_icon_300
        ),
        Earn(
            _id = "6",
            title = context.getString(R.string.epic_on_coin_600),
            subTitle = context.getString(R.string.reward_subtitle_6),
            resId = R.drawable.gradient_pink,
            coinsImage = R.drawable.epic_coin_icon_600
        )
    )

    /**
     * network_state is handed to the provider and is also written here. redeemOffer writes the
     * same state, so an observer sees whichever result arrives last, with the request URL carried
     * alongside the body in Success.
     */
    fun getRewardsInfo() {
        viewModelScope.launch {
            try {
                val response = remoteRepository.getDeviceInfoProvider().getRewardsInfo(
                    network_state)
                // A null response publishes nothing, so network_state keeps whatever value it held
                // before.
                response?.let {
                    network_state.value = Result.Success( response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                // Any exception, including one thrown while reading the response, becomes this
                // same user-facing text; the exception itself is neither logged nor kept.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun redeemOffer(offerId: String) {
        viewModelScope.launch {
            try {

                // The offer id is wrapped in RedeemOfferInputData, the request object the
                // provider's redeemOffer takes.
                val redeemOfferInputData = RedeemOfferInputData(offerId)

                val response = remoteRepository.getDeviceInfoProvider().redeemOffer(
                    network_state, redeemOfferInputData)
                response?.let {
                    // Same success shape as getRewardsInfo, so only the body and URL distinguish a
                    // redemption answer from a rewards-info answer.
                    network_state.value = Result.Success( response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Fixed tag, used by BaseViewModel wherever it reads TAG.
     */
    override val TAG: String get() {
        return "RewardsViewModel"
    }
}
