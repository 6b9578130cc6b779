/*
 * Requests a PIN from the API inside the view model's coroutine scope and posts the outcome to
 * network_state for the observing screen. A success carries the response body and the request URL,
 * which screens compare to tell calls apart.
 */
package com.raltevik.epicon.ui.syncDevice.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class SyncDeviceViewModel(private val dataManager: AppDataManager) : BaseViewModel(dataManager) {
    override val TAG: String
        get() { return "SyncDeviceViewModel" }

    fun fetchPin(){
        viewModelScope.launch {
            try {
                // If getPin returns null, nothing is posted; any exception thrown in the block
                // becomes the fixed error message instead.
                remoteRepository.getApiService().getPin(network_state)?.apply {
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
