/*
 * Fetches onboarding content from the remote API inside viewModelScope and publishes the outcome
 * through the inherited network_state: the response body with its request URL on success, or a
 * fixed message on failure.
 */
package com.raltevik.epicon.ui.welcome.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.onboarding.Onboard
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class WelcomeViewModel(
    private val appDataManager: AppDataManager
) : BaseViewModel(appDataManager) {

    var onboardings =ArrayList<Onboard>()

    fun onboarding() {
        viewModelScope.launch {
            try {
                val api = remoteRepository.getApi()
                // If onboarding returns null, nothing is written, so network_state keeps its
                // previous value.
                api.onboarding(network_state)?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                // Every exception, whatever its cause, is turned into the same user-facing
                // message, and the exception itself is dropped.
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /*LOG TAG*/
    override val TAG: String get() {
        return "WelcomeViewModel"
    }
}
