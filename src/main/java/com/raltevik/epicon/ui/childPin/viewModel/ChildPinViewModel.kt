/*
 * Runs the parental PIN calls on viewModelScope and reports them through the shared network_state.
 * The API call itself receives network_state, and on a response the body is posted as Success,
 * tagged with the request URL. Any exception becomes one generic Error message. changeChildPin
 * reads newPin and oldPin, so the screen must fill both before calling it.
 */
package com.raltevik.epicon.ui.childPin.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.childPin.ChangeChildPinInputData
import com.raltevik.epicon.model.childPin.SetChildPinInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Sets, checks (verifyChildPin, from BaseViewModel) and changes the parental PIN.
 */
class ChildPinViewModel(private val appDataManager: AppDataManager) : BaseViewModel(appDataManager) {

    override val TAG: String
        get() = "ChildPinViewModel"

    /**
     * The change screen first checks the current PIN, kept here, then takes the PIN to change
     * to, kept in oldPin.
     */
    var newPin: String = ""
    var oldPin: String = ""

    /**
     * A null response posts nothing, so network_state stays as the API call left it.
     */
    fun setChildPin(pin: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.pagingApiService.setChildPin(network_state, SetChildPinInputData(pin))
                response?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun changeChildPin() {
        viewModelScope.launch {
            try {
                // The request's pin is oldPin, the PIN to change to, and its old_pin is newPin,
                // the current PIN, matching how the change screen fills the two fields.
                val response = remoteRepository.pagingApiService.changeChildPin(
                    network_state, ChangeChildPinInputData(pin = oldPin, old_pin = newPin)
                )
                response?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
