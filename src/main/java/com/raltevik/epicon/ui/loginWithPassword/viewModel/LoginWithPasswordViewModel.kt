/*
 * Sends a login request with email and password from the view model's coroutine scope and reports
 * the outcome through network_state, which the API call also receives. A non-null response becomes
 * a Success that carries the response body and the URL of the request that was sent. Any exception
 * thrown by the call becomes an Error with a fixed message.
 */
package com.raltevik.epicon.ui.loginWithPassword.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.login.login_with_password.LoginWithPasswordInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import kotlinx.coroutines.launch

class LoginWithPasswordViewModel (private val appDataManager: AppDataManager) : BaseViewModel(appDataManager) {
    /* ************************************************Default Fields******************************************************** */

    override val TAG: String get() {
        return "LoginWithPasswordViewModel"
    }

    /* ****************************************************Data****************************************************** */
    var loginType: String? = ""
    var email: String? = ""
    var password = ""
    var deviceId2: String? = ""
    var errorMessage: String? = ""


    /* ****************************************************************************************************************** */

    fun loginWithPassword(email: String, password: String) {
        // The work runs in a coroutine, so this method returns before any result is posted.
        viewModelScope.launch {
            try {
                val response = remoteRepository.getApiService().loginWithPassword(
                    network_state, LoginWithPasswordInputData(
                        email,
                        password,
                        ConstantFunctions.userAgent
                    )
                )
                // A null response posts nothing here, so observers get neither a Success nor an
                // Error from this method.
                response?.let {
                    network_state.value =
                        Result.Success(it.body(), it.raw().request.url.toString())

                }
            } catch (e: Exception) {
                // Every exception maps to the same user-facing text, and the exception's own
                // details are dropped.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

}
