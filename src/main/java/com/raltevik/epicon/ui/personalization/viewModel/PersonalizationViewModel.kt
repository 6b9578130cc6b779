/*
 * Loads, edits and saves a user's genre choices over the network and publishes each outcome to the
 * network_state inherited from BaseViewModel. Each call launches in viewModelScope, gets the API
 * service from remoteRepository, then posts either a Success carrying the body and request URL or
 * an Error with a fixed message. All three share one state holder, so observers can tell results
 * apart only by the URL in Success.
 */
package com.raltevik.epicon.ui.personalization.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.genre.SaveGenreListInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class PersonalizationViewModel(private val appDataManager: AppDataManager) : BaseViewModel(appDataManager) {
    /**
     * The edit and save calls take user id and genres as parameters rather than reading these
     * fields.
     */
    var userId: String? = ""
    var userName: String? = ""
    var selectedGenres = arrayListOf<String>()

    override val TAG: String
        get() = "PersonalizationViewModel"

    fun loadGenreList() {
        viewModelScope.launch {
            try {
                val apiService = remoteRepository.getApiService()
                val response = apiService.getGenreList(network_state)
                // A null response posts nothing, so observers keep the previous state.
                if (response != null) {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (ex: Exception) {
                network_state.value =
                    Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                    )
            }
        }
    }

    fun editGenreList(userId: String, selectedGenres: ArrayList<String>) {
        viewModelScope.launch {
            try {
                val apiService = remoteRepository.getApiService()
                val response =
                    apiService.editGenreList(network_state, SaveGenreListInputData(userId, selectedGenres))
                if (response != null) {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (ex: Exception) {
                network_state.value =
                    Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                    )
            }
        }
    }

    fun saveGenreList(userId: String, selectedGenres: ArrayList<String>) {
        viewModelScope.launch {
            try {
                val apiService = remoteRepository.getApiService()
                val response =
                    apiService.saveGenreList(network_state, SaveGenreListInputData(userId, selectedGenres))
                if (response != null) {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (ex: Exception) {
                network_state.value =
                    Result.Error(
                        "Oops! Looks like something went wrong. Please try again.",
                    )
            }
        }
    }
}
