/*
 * Runs the three account-deletion requests (send a one-time code, verify it, delete the account)
 * on viewModelScope and reports every outcome through the one shared network_state LiveData. Each
 * method wraps its argument in its own input object and passes both that object and network_state
 * to the API service. A non-null response is posted as Result.Success with its body and request
 * URL, so an observer of the shared state can tell which call produced it. Any exception becomes
 * the same fixed error message.
 */
package com.raltevik.epicon.ui.deleteAccount.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.deleteAccount.DeleteAccountInputData
import com.raltevik.epicon.model.deleteAccount.SendDeleteAccountOTPInputData
import com.raltevik.epicon.model.deleteAccount.VerifyDeleteAccountOTPInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class DeleteAccountViewModel(private val dataManager: AppDataManager) :
    BaseViewModel(dataManager) {

    override val TAG: String
        get() = "DeleteAccountViewModel"


    /**
     * Sends the user's text inside DeleteAccountInputData paired with the literal key "feedback".
     */
    fun deleteAccount(feedback: String) {
        viewModelScope.launch {
            try {
                val it = remoteRepository
                val result = it.getApiService().deleteAccount(
                    network_state, DeleteAccountInputData("feedback", feedback)
                )
                // A null response posts nothing from this method, so network_state keeps whatever
                // value it last held.
                result?.let {
                    network_state.value = Result.Success(
                        it.body(),
                        it.raw().request.url.toString()
                    )
                }
            } catch (ex: Exception) {
                // The exception itself is dropped: network, parsing and any other failures all
                // surface as this one message.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Asks the server to send a deletion code, with the caller's input wrapped in
     * SendDeleteAccountOTPInputData.
     */
    fun sendDeleteAccountOtp(input: String) {
        viewModelScope.launch {
            try {
                val it = remoteRepository
                val result = it.getApiService().sendDeleteAccountOTP(
                    network_state, SendDeleteAccountOTPInputData(input)
                )
                result?.let {
                    network_state.value = Result.Success(
                        it.body(),
                        it.raw().request.url.toString()
                    )
                }
            } catch (ex: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Submits the code the user entered, with the same Success and Error handling as the other two
     * calls.
     */
    fun verifyDeleteAccountOTP(otp: String) {
        viewModelScope.launch {
            try {
                val it = remoteRepository
                val result = it.getApiService().verifyDeleteAccountOTP(
                    network_state, VerifyDeleteAccountOTPInputData(otp)
                )
                result?.let {
                    network_state.value = Result.Success(
                        it.body(),
                        it.raw().request.url.toString()
                    )
                }
            } catch (ex: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
