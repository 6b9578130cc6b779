/*
 * Fetches the user's purchase history on request. It publishes the result through network_state,
 * the observable state inherited from BaseViewModel, either as a Success holding the body and
 * request URL or as an Error with a fixed message.
 */
package com.raltevik.epicon.ui.myAccount.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class TransactionHistoryViewModel(private val dataManager: AppDataManager) :
    BaseViewModel(dataManager) {

    private var query: String = ""

    override val TAG: String get() {
        return "TransactionHistoryViewModel"
    }

    /**
     * Each call starts a new coroutine. Repeated calls can therefore overlap, and whichever
     * finishes last sets network_state.
     */
    fun loadPurchaseHistory() {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.getPurchaseHistory(network_state)
                // When the response is null, network_state is not updated.
                if (response != null) {
                    network_state.value = Result.Success(
                        response.body(),
                        response.raw().request.url.toString()
                    )
                }
            } catch (exception: Exception) {
                // Any failure, including a network error, becomes one generic user-facing text.
                network_state.value = Result.Error(
                    "Oops! Looks like something went wrong. Please try again."
                )
            }
        }
    }
}
