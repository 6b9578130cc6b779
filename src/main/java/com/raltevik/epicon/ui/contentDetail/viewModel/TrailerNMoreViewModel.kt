/*
 * Requests getTrailerMore data for one content id and reports the result in network_state.
 * getTrailerMore launches in viewModelScope and wraps the id in TrailerNMoreInputData for the
 * provider. On a non-null response it sets a success with the body and the URL of the request
 * actually sent. If the call throws, the state becomes a fixed error message instead. The content
 * field is not read by any code in this class.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class TrailerNMoreViewModel(private val repository: AppDataManager) :
    BaseViewModel(repository) {

    override val TAG: String
        get() = "TrailerNMoreViewModel"
    var content: Content? = null

    fun getTrailerMore(contentId : String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.deviceInfoProvider.getTrailerMore(
                    network_state,
                    TrailerNMoreInputData(contentId)
                )

                // A null response posts nothing, leaving network_state unchanged by this method.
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
