/*
 * Runs search and trending-search requests in viewModelScope and reports each outcome to the
 * shared network_state, either as a Success tagged with an api string or as an Error with a fixed
 * message. Searches are debounced: each call cancels the previous job, so only the last query in a
 * burst reaches the API.
 */
package com.raltevik.epicon.ui.search.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.search.SearchContent
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class SearchViewModel(private val dataManager: AppDataManager) : BaseViewModel(dataManager) {
    var searchResults = arrayListOf<SearchContent>()
    /**
     * Read once when the ViewModel is built, so a later theme change does not affect searches made
     * by this instance.
     */
    private val kidTheme = preferencesHelper.getBoolean2("IS_KID_THEME")
    val isKidTheme: Boolean
        get() = kidTheme

    private var searchJob: Job? = null

    fun search(query: String) {
        searchJob?.cancel() // cancel previous search
        searchJob = viewModelScope.launch {
            // Example: calls at 0 ms and 300 ms; the first job is cancelled while still in this
            // delay, so only the second query is sent, at 800 ms.
            delay(500) // 500ms debounce
            // Cancellation lands in the first catch and is dropped, so a superseded search never
            // posts an Error.
            try {
                val response = if (isKidTheme) {
                    remoteRepository.epicApi.search(network_state, query, true)
                } else {
                    remoteRepository.epicApi.search(network_state, query, false)
                }
                // The api tag here is a fixed string, while trendingSearch tags its result with
                // the request URL.
                if (response != null) network_state.value = Result.Success(response.body(), "https://content.example/index/pages/search")
            } catch (e: CancellationException) {
                // cancelled, ignore
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun trendingSearch() {
        viewModelScope.launch {
            try {
                // Not debounced or cancelled: overlapping calls each post their own result to
                // network_state.
                val response = remoteRepository.epicApi.trendingSearch(network_state)
                if (response != null) network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    override val TAG: String get() = "SearchViewModel"
}
