package com.raltevik.epicon.ui.distro_tv.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class DistroTVViewModel (private val dataManager: AppDataManager) : BaseViewModel(dataManager) {

    override val TAG: String get() = "DistroTVViewModel"


    /**
     * Results go to network_state: the response on success, a fixed error message on any
     * exception.
     */
    fun sendDistroAnalytics(param1:String,param2:String,param3:String,param4:String,param5:String,param6:String,param7:String,param8:String,param9:String,param10:String) {
        viewModelScope.launch {
            try {
                (remoteRepository.apiService.sendDistroAnalytics(
                    network_state,param1,param2,param3,param4,param5,param6,param7,param8,param9,param10))?.also {
                    // Stores the body together with the full request URL.
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (exception: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }


}
