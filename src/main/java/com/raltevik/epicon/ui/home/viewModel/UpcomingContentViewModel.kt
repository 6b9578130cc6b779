/*
 * Fetches upcoming content and resolves a play URL over the network from viewModelScope, posting
 * each outcome to the network_state inherited from BaseViewModel. Both methods follow the same
 * path: call remoteRepository.apiService, wrap a non-null response as Result.Success, and turn any
 * exception into a fixed Result.Error message.
 */
package com.raltevik.epicon.ui.home.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.video_url.PlayUrlInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class UpcomingContentViewModel(private val appDataManager: AppDataManager) :
    BaseViewModel(appDataManager) {

    var selectedContent: Content? = null

    override val TAG: String
        get() = "UpcomingContentViewModel"

    fun getUpcomingContent() {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.getUpcomingContent(network_state)
                // A null response posts nothing, so observers keep the previous state. The request
                // URL travels with the body, which lets an observer of the shared network_state
                // tell this result apart from one posted by loadVideoUrl.
                if (response != null) {
                    network_state.value = Result.Success(
                            response.body(), response.raw().request.url.toString()
                    )
                }
            } catch (e: Exception) {
                // Any exception, including one thrown while reading the response, ends here; its
                // details are dropped and only this text reaches observers.
                network_state.value =
                        Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun loadVideoUrl(url: String) {
        viewModelScope.launch {
            try {
                // The url argument is passed unchanged as the request input for fetchPlayUrl.
                val playUrlInputData = PlayUrlInputData(url)
                val response =
                        remoteRepository.apiService.fetchPlayUrl(
                                network_state, playUrlInputData
                        )
                if (response != null) {
                    network_state.value = Result.Success(
                            response.body(), response.raw().request.url.toString()
                    )
                }
            } catch (e: Exception) {
                network_state.value =
                        Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
