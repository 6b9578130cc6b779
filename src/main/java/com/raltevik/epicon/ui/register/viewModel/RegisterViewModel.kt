/*
 * Builds a registration request from the sign-up fields plus the value of
 * ConstantFunctions.getUserAgent(), then sends it through the API service on viewModelScope. The
 * outcome is reported by setting network_state to a Success that holds the response body and the
 * request URL. If anything in the block throws, network_state becomes an Error with a fixed
 * message instead.
 */
package com.raltevik.epicon.ui.register.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.register.RegisterInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import kotlinx.coroutines.launch

class RegisterViewModel(remoteRepository: AppDataManager): BaseViewModel(remoteRepository){
    override val TAG: String = "RegisterViewModel"
    var mobileNumber: String? = ""
    var countryCode: String? = ""

    fun registerUser(userId:String,signUpMethod:String,name:String,password:String,dateOfBirth:String,gender:String){
        viewModelScope.launch {
            try {
                val userRegister =  RegisterInputData(userId,signUpMethod,name,password,dateOfBirth,gender,ConstantFunctions.getUserAgent())
                val response = remoteRepository.apiService().registerUser(network_state,userRegister)
                // When the response is null, network_state is left as it was, so observers get no
                // update.
                if (response != null) {
                    // The request URL is stored with the body so observers can tell which call
                    // produced the result, as RewardsFragment does by comparing it.
                    network_state.value = Result.Success(response.body(), response.raw().request.url.toString())
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
