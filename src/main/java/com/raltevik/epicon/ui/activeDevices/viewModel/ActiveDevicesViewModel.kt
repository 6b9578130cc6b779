/*
 * Fetches the user's active devices from the remote API and publishes the outcome through
 * network_state. A success carries the response body and the request URL, and any exception yields
 * an error message. The class also holds the selected device and sort order for the screen.
 */
package com.raltevik.epicon.ui.activeDevices.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class ActiveDevicesViewModel
@Inject constructor(private val dataManager: AppDataManager) :
    BaseViewModel(dataManager) {

    var selectedDeviceId: String? = ""
    var sortOrder: String? = ""
    // Read once when the view model is created, so later changes to the preference are not seen
    // here.
    val isKidTheme = preferencesHelper.getBoolean("IS_KID_THEME")
    fun getActiveDevices() {
        viewModelScope.launch {
            try {
                val response = remoteRepository.getApiService().getActiveDevices(network_state)
                // A null response leaves network_state unchanged.
                response?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    override val TAG get() ="ActiveDevicesViewModel"
}
