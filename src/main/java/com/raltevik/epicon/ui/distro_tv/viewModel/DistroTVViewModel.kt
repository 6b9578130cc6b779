/*
 * Sends one analytics event built from the given session, stream and content identifiers to the
 * remote API in a background coroutine. The result goes to the network_state holder inherited from
 * BaseViewModel, so observers of that state see either a success carrying the response body and
 * request URL or a fixed error message.
 */
package com.raltevik.epicon.ui.distro_tv.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class DistroTVViewModel (private val dataManager: AppDataManager) : BaseViewModel(dataManager) {

    override val TAG: String get() = "DistroTVViewModel"


    fun sendDistroAnalytics(sessionId:String,action:String,deviceId:String,trackingSessionId:String,streamUrl:String,appname:String,contentProvider:String,distroId:String,episodeId:String,previousSession:String) {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            try {
                (remoteRepository.apiService.sendDistroAnalytics(
                    network_state,sessionId,action,deviceId,trackingSessionId,streamUrl,appname,contentProvider,distroId,episodeId,previousSession))?.also {
                    // Runs only when the call returns non-null; the request URL is taken from the
                    // raw response.
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (exception: Exception) {
                // Any exception is turned into one generic message, and its details are discarded.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }


}
