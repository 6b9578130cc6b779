/*
 * Holds the video player screen's state and loads its data from the remote API. The public vars
 * keep playback position, the current and related content lists, subtitles and queue details for
 * the screen. The four fetch methods each start a coroutine on viewModelScope and pass
 * network_state to the API call. Each posts a Success on a non-null response or a generic Error
 * when an exception is thrown, so observers get all these results through one stream. findShowUrl
 * reads showUrlMap, which must be assigned from outside before it returns anything other than
 * Empty.
 */
package com.raltevik.epicon.ui.exoplayer.ui

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.UrlResult
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.show_url.ShowUrl
import com.raltevik.epicon.model.subtitle.Subtitle
import com.raltevik.epicon.model.video_url.PlayUrlInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class NewVideoViewActivityViewModel(
    remoteRepository: AppDataManager
) : BaseViewModel(remoteRepository) {

    override val TAG: String
        get() = "NewVideoViewActivityViewModel"

    var startPosition: Long = 0L
    var currentContent: Content? = null
    var seekPosition: Long = 0
    var currentIndex: Int = 0
    var contentList = arrayListOf<Content>()
    var subtitleList = arrayListOf<Subtitle>()
    var relatedContentList = arrayListOf<Content>()
    var playlistUrl: String = ""
    /**
     * Read once when the ViewModel is built; later changes to the preference do not reach
     * fetchSuperMix.
     */
    val isKidTheme: Boolean = preferencesHelper.getBoolean("IS_KID_THEME")

    /**
     * lateinit, so reading it before assignment throws; findShowUrl checks isInitialized first for
     * that reason.
     */
    lateinit var showUrlMap: Map<String, ShowUrl>
    var showTitle: String? = null
    var isPlaying: Boolean = false
    var episodeId: String? = null
    var videoUrl: String = ""

    var isSubtitleEnabled = false

    var totalCount = 0
    var position = 0

    var selectedIndex: Int = 0
    var playbackSpeed: Float? = 0.0f
    var superMixLoaded = false
    var queuePosition = 0
    var contentOrder = 0
    var seasonsSaved = false

    /**
     * Requests the video playlist for the current theme. The same pattern repeats in the following
     * fetch methods: a null response posts nothing, and a thrown exception posts the shared error
     * message.
     */
    fun fetchSuperMix() {
        viewModelScope.launch {
            try {
                remoteRepository.getEpicApi()
                    .getVideoPlayList(
                        network_state,
                        isKidTheme
                    )
                    ?.let {
                        // The Success carries the body and the URL of the request that was
                        // actually sent.
                        network_state.setValue(
                            Result.Success(
                                it.body(),
                                it.raw().request.url.toString()
                            )
                        )
                    }

            } catch (e: Exception) {
                network_state.setValue(
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
                )
            }
        }
    }

    fun fetchContentDetails(id: String) {
        viewModelScope.launch {
            try {
                // Falls back to "English", which is sent uppercased as "ENGLISH".
                val language = preferencesHelper.getString("SELECTED_DISPLAY_LANGUAGE", "English")
                val profileId = preferencesHelper.getString("PROFILE_ID", "")
                remoteRepository.getEpicApi()
                    .getContentDetails(
                        network_state,
                        id,
                        language.toString().uppercase(),
                        profileId.toString()
                    )
                    ?.let {
                        // Unlike the other fetches, the second value is a fixed string rather than
                        // the request URL.
                        network_state.setValue(
                            Result.Success(
                                it.body(),
                                "https://api.example/index/pages/episode/"
                            )
                        )
                    }

            } catch (e: Exception) {
                network_state.setValue(
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
                )
            }
        }
    }

    /**
     * Sends the episode id wrapped in PlayUrlInputData; the response arrives through
     * network_state.
     */
    fun fetchShowUrl(episodeId: String) {
        viewModelScope.launch {
            try {
                remoteRepository.getEpicApi()
                    .showUrl(
                        network_state,
                        PlayUrlInputData(episodeId)
                    )
                    ?.let {
                        network_state.setValue(
                            Result.Success(
                                it.body(),
                                it.raw().request.url.toString()
                            )
                        )
                    }

            } catch (e: Exception) {
                network_state.setValue(
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
                )
            }
        }
    }


    /**
     * Built the same way as fetchShowUrl but calls a different endpoint, so an observer gets both
     * results through the same network_state.
     */
    fun fetchPlayUrl(id: String) {
        viewModelScope.launch {
            try {
                remoteRepository.getEpicApi()
                    .fetchPlayUrl(
                        network_state,
                        PlayUrlInputData(id)
                    )
                    ?.let {
                        network_state.setValue(
                            Result.Success(
                                it.body(),
                                it.raw().request.url.toString()
                            )
                        )
                    }

            } catch (e: Exception) {
                network_state.setValue(
                    Result.Error("Oops! Looks like something went wrong. Please try again.")
                )
            }
        }
    }

    /**
     * Returns UrlSuccess only when the map has been assigned and has an entry for videoQuality.
     * For example, a map with only a "720p" key gives Empty for "480p".
     */
    fun findShowUrl(videoQuality: String): UrlResult {
        return if (this::showUrlMap.isInitialized) {
            showUrlMap[videoQuality]?.let { UrlResult.UrlSuccess(it) } ?: UrlResult.Empty
        } else {
            UrlResult.Empty
        }
    }


}
