/*
 * Loads podcast detail data from the network API, using the display language and profile ID stored
 * in preferences. callAPIs starts the detail fetch and the related-content fetch together and
 * passes both results to one callback. callPodcastDetails instead publishes its outcome as a
 * Success or Error through network_state.
 */
package com.raltevik.epicon.ui.podcast.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PodcastDetailViewModel(private val dataManager: AppDataManager) :
    BaseViewModel(dataManager) {

    /**
     * Read from preferences once, when the view model is built; the private setter stops outside
     * code from changing it.
     */
    var isKidTheme: Boolean =
        preferencesHelper.getBoolean("IS_KID_THEME")
        private set

    var contentId: String = ""
    var podcastId: String = ""
    var language: String = ""
    var autoPlay: Boolean? = true
    var content: Content? = null
    var categoryName: String = ""

    override val TAG: String get() = "PodcastDetailViewModel"

    /**
     * Runs on the IO dispatcher and returns the response body; any exception becomes null, so
     * callers see a failure the same way as a missing body.
     */
    private suspend fun fetchPodcastDetails(contentId: String): ContentDetailResponse? {
        return withContext(Dispatchers.IO) {
            try {
                // Uppercased before sending, so the default "English" goes out as "ENGLISH".
                val displayLanguage = preferencesHelper.getString(
                    "SELECTED_DISPLAY_LANGUAGE",
                    "English"
                )
                val profileId = preferencesHelper.getString("PROFILE_ID", "")

                val response = remoteRepository.networkApiService.getPodcastDetails(
                    network_state,
                    contentId,
                    displayLanguage.toString().uppercase(),
                    profileId.toString()
                )
                response?.body()
            } catch (e: Exception) {
                null
            }
        }
    }

    // Loads the podcast details and the related content in parallel and reports both results
    fun callAPIs(
        contentId: String,
        podcastId: String?,
        categoryName: String?,
        callback: (ContentDetailResponse?, Boolean?) -> Unit
    ) {
        viewModelScope.launch {
            // Both async blocks start before either is awaited, so the two requests run
            // concurrently; a null podcastId or categoryName becomes the string "null".
            val podcastDetailsDeferred = async { fetchPodcastDetails(contentId) }
            val relatedDeferred = async { fetchRelatedContent(podcastId.toString(), categoryName.toString()) }

            val podcastDetailsResponse = podcastDetailsDeferred.await()
            val relatedContentSuccess = relatedDeferred.await()

            // Runs only after both results are in, on viewModelScope's main dispatcher.
            callback(podcastDetailsResponse, relatedContentSuccess)
        }
    }

    fun callPodcastDetails(contentId: String) {
        viewModelScope.launch {
            try {
                val displayLanguage = preferencesHelper.getString(
                    "SELECTED_DISPLAY_LANGUAGE",
                    "English"
                )
                val profileId = preferencesHelper.getString("PROFILE_ID", "")

                val response = remoteRepository.networkApiService.getPodcastDetails(
                    network_state,
                    contentId,
                    displayLanguage.toString().uppercase(),
                    profileId.toString()
                )
                // A null response leaves network_state unchanged.
                response?.let {
                    network_state.value = Result.Success(
                        it.body(),
                        "https://contentapi.example/index/pages/episode/"
                    )
                }
            } catch (e: Exception) {
                // Any exception thrown by the request replaces network_state with a generic error
                // message.
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

}
