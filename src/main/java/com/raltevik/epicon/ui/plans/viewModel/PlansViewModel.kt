/*
 * Runs the plan screen's network requests (listing plans, upgrading, creating a coupon order) on
 * the view model's coroutine scope. It reports every outcome through the network_state holder
 * inherited from BaseViewModel. Each method gets the API service, passes network_state into the
 * call, and on a non-null response posts a Result.Success with the body and the request URL. The
 * URL is what lets an observer tell the three results apart, since all three share one holder. Any
 * exception posts one fixed Result.Error message.
 */
package com.raltevik.epicon.ui.plans.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.plans.CreateCouponOrderInputData
import com.raltevik.epicon.model.plans.Plan
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class PlansViewModel(private val appDataManager: AppDataManager) : BaseViewModel(appDataManager) {

    override val TAG: String
        get() = "PlansViewModel"

    var selectedPlan : Plan? = null
    var couponMessage : String = ""
    var couponCode : String = ""
    var planPrice : String = ""
    var couponApplied : Boolean? = false

    fun plans()
    {
        viewModelScope.launch {
            try {
                val apiService = remoteRepository.getApiService()
                val response = apiService.fetchPlans(network_state)
                // A null response posts nothing from this method, so network_state keeps whatever
                // value it had before.
                if(response != null)
                {
                    // The URL comes from the raw request that was actually sent, so observers can
                    // match the result to the endpoint.
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                // Catching inside the launched coroutine keeps a failed request from escaping the
                // scope, and every failure type gets the same user-facing message.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
    fun upgradePlan()
    {
        viewModelScope.launch {
            try {
                val apiService = remoteRepository.getApiService()
                // Follows the same steps as plans(), and only the endpoint differs.
                val response = apiService.upgradePlan(network_state)
                if(response != null)
                {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
    fun createCouponOrder(couponCode : String, planId : String)
    {
        viewModelScope.launch {
            try {
                val apiService = remoteRepository.getApiService()
                // The order input holds the user and the coupon code (sent as given, with no blank check here).
                val createCouponOrderInputData = CreateCouponOrderInputData(ConstantFunctions.getUserId(), couponCode)
                // The network_state holder goes in alongside the input data, as in the other two
                // calls.
                val response = apiService.createCouponOrder(network_state, createCouponOrderInputData)
                if(response != null)
                {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
