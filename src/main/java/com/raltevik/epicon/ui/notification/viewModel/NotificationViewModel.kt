/*
 * Fetches notifications on viewModelScope and publishes the outcome to network_state as a Result.
 * The app id and the fixed page size of 10 are passed to the notifications call together with
 * network_state itself. A response becomes Result.Success carrying its body and request URL, and a
 * thrown exception becomes Result.Error.
 */
package com.raltevik.epicon.ui.notification.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class NotificationViewModel(private val appDataManager: AppDataManager) :
    BaseViewModel(appDataManager) {
    private val pageSize = 10
    /**
     * Read once from string resources when the view model is built, so context must already be
     * usable at that point.
     */
    private val appId = context.resources.getString(R.string.onesignal_app_id)
    fun getAppId(): String {
        return appId
    }

    fun getLimit(): Int {
        return pageSize
    }

    override val TAG: String
        get() = NotificationViewModel::class.java.simpleName

    fun fetchNotifications() {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.notifications(
                    network_state,
                    getAppId(),
                    getLimit()
                )
                // A null response leaves network_state as it was, so no Success or Error is
                // posted.
                response?.let {
                    network_state.value = Result.Success(
                        it.body(),
                        it.raw().request.url.toString()
                    )
                }
            } catch (e: Exception) {
                // Every exception from the call ends up here with one fixed user-facing message,
                // and its details are dropped.
                network_state.value =
                    Result.Error("Oops! Looks like something went wrong. Please try again.")


            }
        }
    }

}
