/*
 * Sends OTP verification requests, one for sign-up and one for a forgotten password, from the view
 * model's coroutine scope and posts the outcome to network_state. Both paths build the same
 * OtpInputData with the device user agent and differ only in which API call they make.
 */
package com.raltevik.epicon.ui.verifyOTP.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.otp.OtpInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import kotlinx.coroutines.launch

class VerifyOTPViewModel(private val dataManager: AppDataManager) : BaseViewModel(dataManager) {
    override val TAG: String
        get() { return "VerifyOTPViewModel" }

    var otp: String? = ""
    var password: String? = ""
    var mobile: String? = ""
    var countryCode: String? = ""
    var email: String? = ""

    fun verifyOtp(mobile: String, countryCode: String, email:String){
        viewModelScope.launch {
            try {
                val otpInputData = OtpInputData(mobile, countryCode, email, ConstantFunctions.getUserAgent())
                // network_state is also handed to the call. A null response posts nothing here,
                // and any exception thrown inside the launch is replaced by the fixed error
                // message below.
                remoteRepository.getApiService().verifyOTP(network_state, otpInputData)?.apply {
                    // The request URL is kept with the body so the observer can tell which of the
                    // two calls answered.
                    network_state.value = Result.Success(
                        serviceResult = body(),
                        api = raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun verifyForgotPasswordOtp(mobile: String, countryCode: String, email:String){
        viewModelScope.launch {
            try {
                val forgotPasswordOtpInputData = OtpInputData(mobile, countryCode, email, ConstantFunctions.getUserAgent())
                // The input is identical to verifyOtp, so the observer can only tell the two
                // results apart by the api URL in the Success.
                remoteRepository.getApiService().verifyForgotPasswordOTP(network_state, forgotPasswordOtpInputData)?.apply {
                    network_state.value = Result.Success(
                        serviceResult = body(),
                        api = raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
