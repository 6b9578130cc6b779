/*
 * Sends a password-change request from a coroutine tied to the view model and reports the outcome
 * through the shared network_state. A non-null response is published as a success carrying its
 * body and request URL. Any exception is published as a generic error message instead.
 */
package com.raltevik.epicon.ui.changePassword.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.changePassword.ChangePasswordInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(private val dataManager: AppDataManager) :
    BaseViewModel(dataManager) {

    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            try {
                // The constructor arguments are positional, so the new password goes first and the
                // old one second. Swapping them here would send the values in each other's places.
                val inputData = ChangePasswordInputData(
                    newPassword,
                    oldPassword,
                    ConstantFunctions.userAgent
                )
                val serviceResult = remoteRepository.apiService.changePassword(
                    network_state,
                    inputData
                )
                if (serviceResult != null) {
                    // The URL of the request that was actually sent is attached to the success so
                    // that observers can tell which call this result belongs to.
                    val url = serviceResult.raw().request.url.toString()
                    network_state.value = Result.Success(serviceResult.body(), url)
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    override val TAG: String
        get() = "ChangePasswordViewModel"
}
