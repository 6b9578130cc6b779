/*
 * Sends a password reset from the stored email and mobile number plus a new password, and
 * publishes the outcome on network_state for the observing screen.
 */
package com.raltevik.epicon.ui.createPassword.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.forgotPassword.ForgotPasswordInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import kotlinx.coroutines.launch

class CreatePasswordViewModel(private val dataManager: AppDataManager):BaseViewModel(dataManager) {
    override val TAG: String = "CreatePasswordViewModel"
    /**
     * userEmail and userMobile start empty and are sent as they are, so the caller must set both
     * before forgotPassword runs.
     */
    var userEmail  = ""
    var userMobile = ""
    fun forgotPassword(newPassword:String){
        viewModelScope.launch {
            try {
                // The same new password fills both password slots of the request, so the
                // confirmation always matches.
                val response = remoteRepository.apiService().forgotPassword(network_state,
                    ForgotPasswordInputData(
                        userEmail,
                        userMobile,
                        newPassword,
                        newPassword,
                        ConstantFunctions.userAgent
                    )
                )
                // A non-null response becomes Success with the body and the full request URL,
                // which serves as the call name.
                response?.let {network_state.value = Result.Success(it.body(),it.raw().request.url.toString())  }
            }
            catch (e:Exception){
                // Any exception becomes one generic Error message.
                network_state.value=  Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
