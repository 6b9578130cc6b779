/*
 * Loads the top contents in a coroutine tied to the view model and posts the outcome to
 * network_state, either as a Result.Success tagged with the request URL or as a generic
 * Result.Error. spotlightTitle and wishlistAction are plain fields that this class holds but never
 * reads itself.
 */
package com.raltevik.epicon.ui.home.viewModel

import androidx.lifecycle.viewModelScope

import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel

import kotlinx.coroutines.launch

class SpotLightNewViewModel(private val repository: AppDataManager) : BaseViewModel(repository) {

    var spotlightTitle = ""

    /**
     * The wishlist call in flight, "add" or "delete", read back when its response arrives.
     */
    var wishlistAction = "add"

    fun loadTopContents()
    {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.getTopContents(network_state)
                // If the call returns null, no result is posted and observers keep the previous
                // state.
                response?.let {
                    network_state.value =
                        Result.Success(
                            it.body(),
                            it.raw().request.url.toString()
                        )
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    override val TAG: String get() {
        return "SpotlightViewModel"
    }

}
