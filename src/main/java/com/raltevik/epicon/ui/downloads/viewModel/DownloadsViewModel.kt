/*
 * View model for the downloads screen. It keeps the state of the row in use (content, list,
 * position, index, title, URL) through plain getters and setters, so the fragment can save and
 * read it again. Both network calls post to the shared network_state LiveData from BaseViewModel.
 * A success carries the response body with its request URL, which is how the screen tells the two
 * answers apart. Any exception becomes a Result.Error with a fixed message.
 */
package com.raltevik.epicon.ui.downloads.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.video_url.PlayUrlInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * State of the downloads screen: the recently-watched list, the row a wishlist or play action
 * was started from, and the calls for the watch history and play URL.
 */
class DownloadsViewModel(private val appDataManager: AppDataManager) : BaseViewModel(appDataManager) {

    override val TAG: String
        get() = "DownloadsViewModel"

    private var content: Content? = null
    /**
     * Replaced whole by setContents, not copied, so the caller and this field share one list.
     */
    private var contents: ArrayList<Content> = ArrayList()
    private var position: Int = 0
    private var index: Int = 0
    private var loading: Boolean = false
    private var selectedTitle: String? = null
    private var selectedUrl: String? = null

    fun getContent(): Content? = content
    fun setContent(content: Content?) {
        this.content = content
    }

    fun getContents(): ArrayList<Content> = contents
    fun setContents(contents: ArrayList<Content>) {
        this.contents = contents
    }

    fun getPosition(): Int = position
    fun setPosition(position: Int) {
        this.position = position
    }

    fun getIndex(): Int = index
    fun setIndex(index: Int) {
        this.index = index
    }

    fun isLoading(): Boolean = loading
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun getSelectedTitle(): String? = selectedTitle
    fun setSelectedTitle(title: String?) {
        selectedTitle = title
    }

    fun getSelectedUrl(): String? = selectedUrl
    fun setSelectedUrl(url: String?) {
        selectedUrl = url
    }

    /**
     * Reads the preference on every call, so a theme change applies without recreating the view
     * model.
     */
    fun isKidTheme(): Boolean = preferencesHelper.getBoolean2("IS_KID_THEME")

    /**
     * Loads the recently watched list of the given profile (/index/pages/history); the screen
     * matches the response by its URL, which carries the profile id.
     */
    fun loadWatchHistory(profileId: String) {
        viewModelScope.launch {
            try {
                // network_state is passed in so the service can post its own states during the
                // call.
                val response = remoteRepository.pagingApiService.downloadsRecentWatchHistory(network_state, profileId)
                // A null response posts nothing, so the screen keeps its last state.
                response?.let {
                    // The success carries the body, which may be null, and the final request URL,
                    // which is what the screen matches on.
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun videoUrl(id: String) {
        viewModelScope.launch {
            try {
                // The id is wrapped in PlayUrlInputData as the request input; null responses and
                // exceptions are handled as in loadWatchHistory.
                val response = remoteRepository.pagingApiService.fetchPlayUrl(network_state, PlayUrlInputData(id))
                response?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
