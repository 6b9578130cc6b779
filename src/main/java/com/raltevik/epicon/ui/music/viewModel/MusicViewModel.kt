/*
 * Backs a music screen by holding its state and running its network calls. Each fetch method
 * starts a coroutine on viewModelScope, hands network_state to an apiHelper call, and on a
 * non-null response posts Result.Success with the body and a URL string. Any exception posts
 * Result.Error with a fixed message. All calls report through the same network_state, so observers
 * tell results apart by that URL string. resolveUrl only finds entries once showUrls has been
 * assigned.
 */
package com.raltevik.epicon.ui.music.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.UrlResult
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.download.DownloadUrlInputData
import com.raltevik.epicon.model.show_url.ShowUrl
import com.raltevik.epicon.model.video_url.PlayUrlInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class MusicViewModel(private val dataManager: AppDataManager) : BaseViewModel(dataManager) {

    var content: Content? = null
    /**
     * Starts as "add"; nothing shown here changes it.
     */
    var wishlistAction = "add"
    /**
     * Stays unset until a caller assigns it, which is why resolveUrl checks isInitialized before
     * reading.
     */
    lateinit var showUrls: Map<String, ShowUrl>
    var loaded = false
    var title = ""
    var contentId = ""
    var slug = ""
    val playUrl: String = ""
    val progress: Float? = 0f
    val downloaded: Boolean = false

    /**
     * Read once when the ViewModel is built, so a later change to the preference is not seen here.
     */
    val kidTheme: Boolean = preferencesHelper.getBoolean2("IS_KID_THEME")

    override val TAG: String
        get() = "MusicViewModel"

    /**
     * Returns UrlSuccess only if showUrls is set and holds the key. An unset map or a missing key
     * both give Empty, so callers cannot tell those cases apart.
     */
    fun resolveUrl(key: String): UrlResult {
        return if (this::showUrls.isInitialized) {
            val url = showUrls[key]
            if (url != null) UrlResult.UrlSuccess(url) else UrlResult.Empty
        } else {
            UrlResult.Empty
        }
    }

    fun download(id: String, iosDownload: Boolean) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiHelper().download(
                    network_state,
                    DownloadUrlInputData(id, iosDownload)
                )
                // A null response posts nothing from here, so observers get no Success for this
                // call.
                if (response != null) {
                    network_state.value = Result.Success(
                        response.body(),
                        response.raw().request.url.toString()
                    )
                }
            } catch (e: Exception) {
                // Any failure inside the launch, whether from the request or from reading the
                // response, ends up as this one generic error.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun fetchShowUrl(id: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiHelper().showUrl(
                    network_state,
                    PlayUrlInputData(id)
                )
                if (response != null) {
                    // The request URL is the tag that observers use to match this result to the
                    // show-URL call.
                    network_state.value = Result.Success(
                        response.body(),
                        response.raw().request.url.toString()
                    )
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun musicBySlug(id: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiHelper().musicBySlug(
                    network_state,
                    id
                )
                if (response != null) {
                    // The tag comes from the actual request, so it carries the slug that was
                    // passed in.
                    network_state.value = Result.Success(
                        response.body(),
                        response.raw().request.url.toString()
                    )
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun fetchMusicDetail(showId: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiHelper().musicDetail(
                    network_state,
                    showId
                )
                if (response != null) {
                    network_state.value = Result.Success(
                        response.body(),
                        "https://content-api.example/index/pages/musicDetail"
                    )
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
