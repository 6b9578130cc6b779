/*
 * Holds the state of a content detail screen and fetches its data from the remote API in
 * coroutines tied to the view model's lifetime. callAPIs loads details, related content and
 * trailers in parallel and hands all three results to one callback once every request has
 * finished. The play, download and show URL requests return nothing and report through the shared
 * network_state instead. The screen-facing fields are plain mutable properties set by callers, and
 * getUrlResult reads showUrls, which must be filled before it can return anything but Empty.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.UrlResult
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.model.download.DownloadUrlInputData
import com.raltevik.epicon.model.show_url.ShowUrl
import com.raltevik.epicon.model.video_url.PlayUrlInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class ContentDetailViewModel(private val appDataManager: AppDataManager) :
    BaseViewModel(appDataManager) {

    var content: Content? = null

    /**
     * The content the About sheet describes, handed over from the detail screen.
     */
    var contentDetail: Content? = null
        /**
         * The JVM name keeps the generated private setter from clashing with setContentDetail,
         * which would otherwise compile to the same setContentDetail(Content) signature.
         */
        @JvmName("assignContentDetail") private set

    fun setContentDetail(content: Content) {
        contentDetail = content
    }

    var trailerUrl: String = ""
    var showUrls: Map<String, ShowUrl>? = null
    var title: String = ""
    var subtitle: String = ""
    var extraInfo: String = ""
    var duration: String = ""
    var posterUrl: String = ""
    var rating: Float? = 0f
    var liked: Boolean? = true
    var isLive: Boolean = false
    var isSubscribed: Boolean = false
    var isAllowed: Boolean = true
    var isDownloadable: Boolean = false
    var autoPlayStatus: String = "false"

    private var showId: String = ""
    var episodeId: String = ""

    /**
     * Runs on the IO dispatcher and sends the stored display language uppercased (ENGLISH when
     * nothing is stored) with the profile id. It returns null on any exception, including a body
     * of another type failing the cast.
     */
    private suspend fun fetchContentDetails(id: String): ContentDetailResponse? {
        return withContext(Dispatchers.IO) {
            try {
                val languageDisplay = preferencesHelper.getString("SELECTED_DISPLAY_LANGUAGE", "English")
                val profileId = preferencesHelper.getString("PROFILE_ID", "")
                val response: Response<*>? = remoteRepository.apiService.getContentDetails(
                    network_state,
                    id,
                    languageDisplay.toString().uppercase(),
                    profileId.toString()
                )
                response?.body() as ContentDetailResponse?
            } catch (e: Exception) {
                null
            }
        }
    }

    fun callAPIs(
        id: String?,
        showId: String?,
        contentType: String?,
        q: (ContentDetailResponse?, Boolean, Boolean) -> Unit // Callback with all three results
    ) {

        // The three requests start together, so the total wait is about that of the slowest one.
        // The callback runs once, after every await, with the details (possibly null) and whether
        // related content and trailers were found.
        viewModelScope.launch {
            // Launch all three network calls
            val contentDetailsDeferred = async { fetchContentDetails(id!!) }
            // id must not be null. A null showId or contentType reaches the related and trailer
            // requests as the text "null".
            val relatedContentDeferred = async { fetchRelatedContent(showId.toString(), contentType.toString()) }
            val trailersNMoreDeferred = async { fetchTrailerNMore(showId.toString()) }

            // Wait for all three to complete
            val contentDetails = contentDetailsDeferred.await()
            val hasRelatedContent = relatedContentDeferred.await()
            val hasTrailersNMore = trailersNMoreDeferred.await()

            // Passing data back via the callback
            q(contentDetails, hasRelatedContent, hasTrailersNMore)
        }
    }

    fun videoUrl(id: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.fetchPlayUrl(
                    network_state,
                    PlayUrlInputData(id)
                )

                // A null response leaves network_state untouched. A success carries the body
                // together with the URL the request was sent to, so the result records which
                // endpoint produced it.
                if (response != null) {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }

            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }

        }
    }

    /**
     * Follows the same pattern as videoUrl, sending the id and the appFlow flag as the request
     * body.
     */
    fun download(id: String, appFlow: Boolean) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.download(
                    network_state,
                    DownloadUrlInputData(id, appFlow)
                )

                if (response != null) {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }

            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }

    }

    /**
     * Same pattern again; the show URL response is only published on network_state and is not
     * stored in showUrls here.
     */
    fun fetchShowUrl(id: String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.showUrl(
                    network_state,
                    PlayUrlInputData(id)
                )

                if (response != null) {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }

            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }


    /**
     * A missing map and a missing key both give Empty. With showUrls holding only "p1", asking for
     * "p2" returns Empty, while "p1" returns UrlSuccess with its ShowUrl.
     */
    fun getUrlResult(profileId: String): UrlResult {
        return if (showUrls != null) {
            val urlExist = showUrls?.get(profileId)

            if (urlExist != null)
                UrlResult.UrlSuccess(urlExist)
            else
                UrlResult.Empty
        } else
            UrlResult.Empty
    }

    override val TAG: String
        get() = "ContentDetailViewModel"
}
