/*
 * Loads the watch history for the current profile and reports the outcome through network_state,
 * either as a Success holding the response body or as an Error.
 */
package com.raltevik.epicon.ui.library.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.wishlist.Wishlist
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class LibraryViewModel(private val dataManager: AppDataManager) : BaseViewModel(dataManager) {
    override val TAG: String
        get() {
            return "LibraryViewModel"
        }

    var wishlist: Wishlist = Wishlist()

    fun watchHistory() {
        viewModelScope.launch {
            try {
                val profileId = preferencesHelper.getStringValue("PROFILE_ID")
                // The profile ID comes from preferences, and the call also receives network_state.
                // A null response posts nothing, and any exception from the preferences read or
                // the call becomes an Error with a fixed message.
                remoteRepository.getApiService().watchHistory(network_state, profileId)?.let { response ->
                    network_state.value = Result.Success(
                        response.body(),
                        "https://api.example/index/pages/user/watch_history"
                    )
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. " +
                        "Please try again.")
            }
        }
    }
}
