/*
 * Fetches the new-and-popular list once per loadNewPopular call, in a coroutine tied to the view
 * model. It reports the outcome through the shared network_state as a Result.Success tagged with
 * the request URL, or as a generic Result.Error on any exception.
 */
package com.raltevik.epicon.ui.home.viewModel

import androidx.lifecycle.viewModelScope

import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel

import kotlinx.coroutines.launch

class NewPopularViewModel(private val repository: AppDataManager) : BaseViewModel(repository) {

    fun loadNewPopular()
    {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.getNewPopular(network_state)
                // A null response posts nothing, so observers keep the previous state.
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

    /**
     * The log tag is a fixed string rather than the class name.
     */
    override val TAG: String get() {
        return "UpcomingContentViewModel"
    }
}
