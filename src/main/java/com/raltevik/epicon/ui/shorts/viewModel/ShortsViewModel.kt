/*
 * Sends a story clap to the remote API and reports the outcome through the shared network_state
 * value that observers read.
 */
package com.raltevik.epicon.ui.shorts.viewModel

import androidx.lifecycle.viewModelScope

import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.storiesClap.StoriesClapInputData
import com.raltevik.epicon.utils.base.BaseViewModel

import kotlinx.coroutines.launch

class ShortsViewModel(remoteRepository: AppDataManager) :
    BaseViewModel(remoteRepository) {

    override val TAG: String
        get() = "ShortsViewModel"

    var content : Content?=null
    var clapInProgress = false

    /**
     * Returns at once because the request runs in viewModelScope, so it is cancelled when the view
     * model is cleared.
     */
    fun storyClaps(storyId: String, clapType: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.storyClap(network_state, StoriesClapInputData(
                    storyId,
                    clapType
                )
                )
                response?.let {
                    // Success carries the response body together with the URL the request was sent
                    // to.
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                // Any exception becomes this fixed user-facing message, and the exception itself
                // is discarded.
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }


}
