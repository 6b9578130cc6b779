package com.raltevik.epicon.ui.login.viewmodel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.login.login_with_password.LoginWithPasswordInputData
import com.raltevik.epicon.model.login.social_login.SocialLoginInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import kotlinx.coroutines.launch

class LoginViewModel(private val appDataManager: AppDataManager) : BaseViewModel(appDataManager) {
    override val TAG: String
        get() = LoginViewModel::class.java.simpleName

    /**
     * These become null when copied from a bundle that lacks the key.
     */
    var isFrom: String? = ""
    var contentUrl: String? = ""
    var userId=""
    var email=""
    var password=""
    var socialId: String? =""
    var socialEmail: String? =""
    var socialName: String? =""
    var socialToken=""
     fun loginWithPassword(mEmail: String, mPassword: String) {
        viewModelScope.launch {
            try {
                remoteRepository.apiService.loginWithPassword(network_state, LoginWithPasswordInputData(
                    username = mEmail, password = mPassword,
                    userAgent = ConstantFunctions.userAgent
                ))
                    ?.let {
                        network_state.value = Result.Success(
                            it.body(),
                            it.raw().request.url.toString()
                        )
                    }
            } catch (throwable: Exception) {
                // Any Exception from the call ends as this one generic Result.Error, with no
                // detail about the cause.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")

            }
        }

    }
      /**
       * Only the token is required; the other three default to empty strings.
       */
      fun setSocialLogin(
                         mSocialId: String?="",
                         mSocialEmail: String?="",
                         mSocialName: String?="",
                         mSocialToken: String) {
        viewModelScope.launch {
            try {
                // Nulls are kept as given in these fields, while the request below sends an empty
                // string for each null.
                socialId=mSocialId
                socialEmail=mSocialEmail
                socialName=mSocialName
                socialToken=mSocialToken
                remoteRepository.apiService.setSocialLogin(
                    network_state,
                    SocialLoginInputData(
                        social_id = mSocialId ?: "",
                        email = mSocialEmail ?: "",
                        name = mSocialName ?: "",
                        social_token = mSocialToken,
                        userAgent = ConstantFunctions.userAgent,
                    )
                )
                    ?.let {
                        network_state.value = Result.Success(
                            it.body(),
                            it.raw().request.url.toString()
                        )
                    }
            } catch (throwable: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")

            }
        }

    }}
