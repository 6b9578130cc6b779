/*
 * Lets the account screen cancel the user's subscription and reports the outcome through
 * network_state, which comes from BaseViewModel. It also reads the IS_KID_THEME flag from
 * preferencesHelper once, when the view model is built.
 */
package com.raltevik.epicon.ui.myAccount.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class ManageProfileViewModel(
    private val dataManager: AppDataManager,
) : BaseViewModel(dataManager) {

    var query: String? = ""
    /**
     * Because this is read only at construction, a later change to the stored flag is not seen by
     * this instance.
     */
    val kidTheme =
        preferencesHelper.getBoolean("IS_KID_THEME")

    override val TAG: String get() {
        return "ManageProfileViewModel"
    }

    /**
     * The request runs in viewModelScope, so it is cancelled when the view model is cleared. Its
     * outcome reaches observers through network_state rather than as a return value.
     */
    fun cancelSubscription() {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.cancelSubscription(network_state)
                // A null response leaves network_state untouched here.
                if (response != null) {
                    // Success pairs the body with the URL that was called.
                    network_state.value = Result.Success(
                        response.body(),
                        response.raw().request.url.toString()
                    )
                }
            } catch (exception: Exception) {
                // Every exception maps to the same fixed message, and its details are dropped.
                network_state.value = Result.Error(
                    "Oops! Looks like something went wrong. Please try again."
                )
            }
        }
    }
}
