/*
 * Submits a help and feedback query in viewModelScope and reports the outcome through the shared
 * network_state. sendQuery packs its arguments into QueryInputData, hands it with network_state to
 * the api service, and posts either a Success or an Error.
 */
package com.raltevik.epicon.ui.help_feedback.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.helpFeedback.QueryInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class HelpAndFeedbackViewModel (private val dataManager: AppDataManager) : BaseViewModel(dataManager) {

    override val TAG: String get() {
        return "HelpAndFeedbackViewModel"
    }

    var country: String = "India"

    fun sendQuery(country: String, email: String, message: String, mobile: String, platform: String) {
        viewModelScope.launch {
            try {
                val requestInput = QueryInputData(country = country, phone = mobile, email = email, message = message, platform = platform)
                val response = remoteRepository.apiService.sendQueries(network_state, requestInput)
                // A null response leaves network_state unchanged; otherwise Success carries the
                // response body and the request URL as a string.
                if (response != null) {
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (exception: Exception) {
                // Any exception from building the request or from the call becomes this single
                // user-facing message, with no detail kept.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
