/*
 * Loads the explore page from the remote API on the view model's coroutine scope and posts the
 * outcome into network_state, which comes from BaseViewModel. Both loaders pass network_state into
 * the API call itself. When the response is non-null they post a Result.Success that carries the
 * body and a URL string. Any exception thrown inside the try block becomes a Result.Error with one
 * fixed message.
 */
package com.raltevik.epicon.ui.explore.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.explore.Genres
import com.raltevik.epicon.model.explore.Languages
import com.raltevik.epicon.model.explorePage.ExplorePage
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class ExploreViewModel(
    private val appDataManager: AppDataManager
) : BaseViewModel(appDataManager) {

    override val TAG = "ExploreViewModel"

    var mContent: Content? = null
    /**
     * Read once, when the view model is built, so a later change to the preference is not seen by
     * this instance.
     */
    val isKidTheme = preferencesHelper.getBoolean("IS_KID_THEME")

    var explorePages: ArrayList<ExplorePage> = ArrayList()
    var genres: ArrayList<Genres> = ArrayList()
    var languages: ArrayList<Languages>? = ArrayList()
    fun explorePage() {
        viewModelScope.launch {
            try {
                // A null response posts nothing, so observers keep whatever state network_state
                // already held.
                val response = remoteRepository.getApiService().explorePage(network_state)
                response?.let { data ->
                    network_state.value = Result.Success(
                        data.body(),
                        data.raw().request.url.toString()
                    )
                }
            } catch (e: Exception) {
                // The exception is dropped, so every failure reaches the UI as the same generic
                // message.
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun fetchExplorePageWithGenre(genre: String) {
        viewModelScope.launch {
            try {
                // The genre string goes straight to the API call, together with network_state.
                val response =
                    remoteRepository.getApiService().explorePageWithGenre(network_state, genre)
                // Unlike explorePage, the success carries a constant string here rather than the
                // request's own URL.
                response?.let { data ->
                    network_state.value = Result.Success(
                        data.body(),
                        "https://content-api.example/index/pages/explorepage"
                    )
                }
            } catch (e: Exception) {
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
