/*
 * Runs the payment screen's network requests: each public method launches a coroutine in
 * viewModelScope, builds a request object from its arguments and calls one endpoint on
 * remoteRepository.apiService. Every method passes the inherited network_state into that call and
 * then overwrites it, either with Result.Success holding the response body and request URL or, if
 * anything in the try block throws, with one fixed Result.Error message. Because all methods write
 * to the same state, a later result replaces an earlier one, and the request URL is what lets an
 * observer tell responses apart.
 */
package com.raltevik.epicon.ui.paymentMethod.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.paymentMethod.order.CreateOrderInputData
import com.raltevik.epicon.model.paymentMethod.order.UpdateOrderInputData
import com.raltevik.epicon.model.profile.UpdateEmailMobileInputData
import com.raltevik.epicon.model.qwikcilver.BinVerifyInputData
import com.raltevik.epicon.model.qwikcilver.QwikBalanceAndRedeemInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.logs.LogWriter
import kotlinx.coroutines.launch

/**
 * AppDataManager is handed to BaseViewModel; remoteRepository and network_state used below come
 * from that base class.
 */
class PaymentMethodViewModel(private val appDataManager: AppDataManager) :
    BaseViewModel(appDataManager) {
    /**
     * Used as the log tag for the LogWriter call in getCreateOrder.
     */
    override val TAG: String
        get() = "PaymentMethodViewModel"

    /**
     * Verifies a card number against a plan. If the service call returns null, the ?.let block is
     * skipped and network_state keeps whatever value the call itself left in it.
     */
    fun getBinVerify(cardNumber: String, planId: String) {
        viewModelScope.launch {
            try {
                remoteRepository.apiService.qwikVerify(
                    network_state,
                    BinVerifyInputData(
                        card_number = cardNumber,
                        plan_id = planId
                    )
                )?.let {
                    // The body is wrapped as is, even when it is null for a non-successful HTTP
                    // response, so an observer has to check the body and not only the Success
                    // type.
                    network_state.value = Result.Success(
                        it.body(),
                        it.raw().request.url.toString()
                    )
                }
            } catch (e: Exception) {
                // Any exception, from building the request or from the call, is discarded and
                // replaced by this fixed user-facing message, so observers never see the cause.
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun getCreateOrder(planId: String, orderValue: String) {
        viewModelScope.launch {
            // The user id is read before the try block.
            val userId = ConstantFunctions.getUserId()
            // When the id is empty, the coroutine only logs and returns. No request is sent and
            // network_state gets no new value, so an observer sees no change.
            if (userId.isEmpty()) {
                LogWriter.debugLog(TAG, "User Id is Empty")
                return@launch
            }
            try {
                remoteRepository.apiService.createOrder(
                    network_state,
                    CreateOrderInputData(
                        user_id = userId,
                        plan_id = planId,
                        order_value = orderValue,
                    )
                )?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url
                        .toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Balance and redeem both use QwikBalanceAndRedeemInputData with user id, card number and PIN
     * passed positionally, so the argument order must match that class's constructor.
     */
    fun getQwikBalance(userId: String, cardNumber: String, cardPin: String) {
        viewModelScope.launch {
            try {
                remoteRepository.apiService.fetchQwikBalance(
                    network_state,
                    QwikBalanceAndRedeemInputData(
                        userId,
                        cardNumber,
                        cardPin
                    )
                )?.let {
                    network_state.value = Result.Success(
                        it.body(), it.raw().request.url
                            .toString()
                    )
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Same request shape as getQwikBalance but a different endpoint. The user id comes from the
     * caller here, whereas getCreateOrder and getUpdateOrder read it through ConstantFunctions.
     */
    fun getQwikRedeem(userId: String, cardNumber: String, cardPin: String) {
        viewModelScope.launch {
            try {
                remoteRepository.apiService.qwikRedeem(
                    network_state,
                    QwikBalanceAndRedeemInputData(
                        userId,
                        cardNumber,
                        cardPin
                    )
                )?.let {
                    network_state.value = Result.Success(
                        it.body(), it.raw().request.url
                            .toString()
                    )
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun getUpdateOrder(
        orderId: String,
        subscriptionId: String,
        paymentType: String,
        paymentStatus: String,
        redeemType: String,
        planId: String,
        subscriptionValue: String,
        startDate: String,
        endDate: String,
        planCode: String,
        autoRenew: Boolean
    ) {
        viewModelScope.launch {
            try {
                // Unlike getCreateOrder, the id is read inside the try block and not checked for
                // empty, so the request goes out with whatever getUserId returns.
                val userId = ConstantFunctions.getUserId()
                // UpdateOrderInputData is built positionally, with autoRenew placed before
                // planCode, the reverse of this method's parameter order. Keep this list in step
                // with that constructor when either changes.
                remoteRepository.apiService.updateOrder(
                    network_state,
                    UpdateOrderInputData(
                        orderId,
                        userId,
                        subscriptionId,
                        paymentType,
                        paymentStatus,
                        redeemType,
                        planId,
                        subscriptionValue,
                        startDate,
                        endDate,
                        autoRenew,
                        planCode
                    )
                )?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url
                        .toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Sends the new email and mobile. verifyUpdateEmailMobile sends the same pair again with the
     * otp supplied by its caller, using the same input type and the same success and error
     * handling.
     */
    fun updateEmailMobile(emailId: String, phoneNumber: String) {
        viewModelScope.launch {
            try {
                remoteRepository.apiService.updateEmailMobile(
                    network_state,
                    UpdateEmailMobileInputData(
                        email = emailId,
                        mobile = phoneNumber,
                        otp = ""
                    )
                )?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Second step after updateEmailMobile. Its result also lands in the shared network_state, so
     * an observer must use the request URL to tell it apart from the first step's response.
     */
    fun verifyUpdateEmailMobile(emailId: String, phoneNumber: String, otp: String) {
        viewModelScope.launch {
            try {
                remoteRepository.apiService.verifyUpdateEmailMobile(
                    network_state,
                    UpdateEmailMobileInputData(
                        email = emailId,
                        mobile = phoneNumber,
                        otp = otp
                    )
                )?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

}
