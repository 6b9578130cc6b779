/*
 * Holds the state of an episode list screen in plain mutable fields and issues download requests
 * for it. findUrlState reads showUrls, which is assigned after construction, and answers Empty
 * until then. download and downloadPodcast each launch a coroutine in viewModelScope and pass
 * network_state to the provider call. They then replace network_state's value with a success
 * carrying the response body and request URL, or with a fixed error message if the call throws.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.UrlResult
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.content.Season
import com.raltevik.epicon.model.download.DownloadUrlInputData
import com.raltevik.epicon.model.show_url.ShowUrl
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class EpisodesViewModel(private val repository: AppDataManager) :
    BaseViewModel(repository) {

    override val TAG: String
        get() = "EpisodesViewModel"

    var position = 0
    var episodeTitle = ""
    var title = ""
    var seasonNumber : Int?= null
    var episodeNumber: Int = 0
    var episodeIndex : Int = 0
    var episodeUrl = ""
    var loading: Boolean = false
    var contentId = ""
    var slug = ""
    var language: String? = null
    var content: Content? = null
    var seasons : ArrayList<Season> = ArrayList()
    /**
     * Assigned from outside after construction; reading it before then throws, which is why
     * findUrlState checks isInitialized first.
     */
    lateinit var showUrls : Map<String, ShowUrl>
    var showTitle: String? = null
    /**
     * Held as text, so checks must compare against the string "false" rather than a Boolean.
     */
    var downloadFlag: String = "false"

    fun findUrlState(key: String) : UrlResult {
        // showUrls may not have been set yet
        return if (this::showUrls.isInitialized) {
            // A key with no entry also yields Empty, so callers cannot tell an absent key from an
            // unset map.
            showUrls[key]?.let { url ->
                UrlResult.UrlSuccess(url)
            } ?: UrlResult.Empty
        } else UrlResult.Empty
    }

    fun download(url: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.deviceInfoProvider.download(
                    network_state,
                    DownloadUrlInputData(url, false)
                )
                // When the response is null this method posts nothing, so network_state keeps
                // whatever value it already had.
                response?.let {
                    network_state.value =
                        Result.success(
                            it.body(),
                            requestUrl = it.raw().request.url.toString()
                        )
                }
            } catch (ex: Exception) {
                // Any exception from the call or from reading the response ends here, and the same
                // message is shown for every failure.
                network_state.value = Result.error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * Same flow as download; only the provider method called differs.
     */
    fun downloadPodcast(url: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.deviceInfoProvider.downloadPodcast(
                    network_state,
                    DownloadUrlInputData(url, false)
                )
                response?.let {
                    network_state.value =
                        Result.success(
                            it.body(),
                            requestUrl = it.raw().request.url.toString()
                        )
                }
            } catch (ex: Exception) {
                network_state.value = Result.error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }


}
