/*
 * Makes three network calls for the splash screen, each in its own coroutine on viewModelScope, so
 * the work stops when the view model is cleared. The country-state and user-migration calls post a
 * Success to network_state holding the response body and the request URL, so an observer can tell
 * which call produced it. The header fetch posts nothing when it succeeds; it only stores the x-cc
 * header in a shared static. All three write to the same network_state, so whichever finishes last
 * sets its value, and any exception posts the same generic Error.
 */
package com.raltevik.epicon.ui.splash.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.migration.UserMigrationInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.Constants
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(private val appDataManager: AppDataManager) :
    BaseViewModel(appDataManager) {


    override val TAG: String
        get() = "SplashViewModel"

    fun fetchCountryState() {
        viewModelScope.launch {
            try {
                // A null result from getCountryState skips the let block, so network_state keeps
                // its previous value.
                remoteRepository.apiService.getCountryState(network_state)?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error(
                    "Oops! Looks like something went wrong. Please try again."
                )
            }
        }
    }


    fun fetchXccHeaders() {
        viewModelScope.launch {
            try {
                // Success is never posted here, so observers of network_state cannot see this call
                // finish unless it fails.
                remoteRepository.apiService.getXCCHeaders(network_state)?.let {
                    LogWriter.log(TAG,"XCC: ${it.headers()["x-cc"]}")
                    // If notNull() yields null, the static XCC is not cleared; it keeps whatever
                    // value it held before.
                    it.headers()["x-cc"].notNull()?.let { xcc ->
                        Constants.StaticVariables.XCC = xcc
                    }
                }
            } catch (e: Exception) {
                network_state.value = Result.Error(
                    "Oops! Looks like something went wrong. Please try again."
                )
            }
        }
    }


    fun migrateUser(mobileNo:String,userId:String,migrationToken:String) {
        viewModelScope.launch {
            try {
                // The three arguments are wrapped unchanged into one request object; nothing here
                // checks them first.
                val userMigrationInputData = UserMigrationInputData(mobileNo, userId, migrationToken)
                remoteRepository.apiService.userMigration(network_state, userMigrationInputData)?.let {
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error(
                    "Oops! Looks like something went wrong. Please try again."
                )
            }
        }
    }
}
