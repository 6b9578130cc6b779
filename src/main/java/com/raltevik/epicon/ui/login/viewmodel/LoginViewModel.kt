/*
 * Holds login form and social-account state and runs the login calls in viewModelScope, reporting
 * outcomes through network_state from the base class. Each call passes network_state to the API
 * method and, if a response object comes back, wraps its body and request URL in Result.Success.
 * Any exception posts a fixed Result.Error message instead. Observers of network_state see
 * whichever value was set last.
 */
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
     * isFrom and contentUrl default to "" and are overwritten from fragment arguments, possibly
     * with null.
     */
    var isFrom: String? = ""
    var contentUrl: String? = ""
    var userId=""
    var countryCode: String? = ""
    var signUpMethod: String? = ""
    var email=""
    var password=""
    /**
     * These four are written only by socialLogin and exposed through the getters at the end of the
     * class.
     */
    private var googleId: String? = ""
    private var facebookId: String? = ""
    private var twitterId: String? = ""
    private var loginType: String? = ""
     /**
      * mEmail is sent as user_id; this method does not update the email or password properties.
      */
     fun loginWithPassword(mEmail: String, mPassword: String) {
        viewModelScope.launch {
            try {
                // A null result skips the let block, so no Success is posted by this method for
                // that call.
                remoteRepository.apiService.loginWithPassword(network_state, LoginWithPasswordInputData(
                    user_id = mEmail, password = mPassword,
                    user_agent = ConstantFunctions.userAgent
                ))
                    ?.let {
                        // The request URL travels with the body so observers can tell which
                        // endpoint the result belongs to.
                        network_state.value = Result.Success(
                            it.body(),
                            it.raw().request.url.toString()
                        )
                    }
            } catch (throwable: Exception) {
                // Every exception type maps to this one message, so the cause is not passed on to
                // observers.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")

            }
        }

    }
    /**
     * Logs in with the id of one social account; loginType (GP, FB or TW) says which. The ids
     * and type are kept so a failed call can be retried with the same values.
     */
    fun socialLogin(
        googleId: String? = "",
        facebookId: String? = "",
        twitterId: String? = "",
        loginType: String
    ) {
        // Stored before the call starts, so the getters report the latest attempt even while it is
        // running or after it fails.
        this.googleId = googleId
        this.facebookId = facebookId
        this.twitterId = twitterId
        this.loginType = loginType
        viewModelScope.launch {
            try {
                // Null ids are sent as "", so all three fields are always present. For example,
                // passing only googleId "123" sends fb_id "" and tw_id "".
                remoteRepository.apiService.setSocialLogin(
                    network_state,
                    SocialLoginInputData(
                        gp_id = googleId ?: "",
                        fb_id = facebookId ?: "",
                        tw_id = twitterId ?: "",
                        user_signup_method = loginType,
                        user_agent = ConstantFunctions.userAgent,
                    )
                )
                    ?.let {
                        network_state.value = Result.Success(
                            it.body(),
                            it.raw().request.url.toString()
                        )
                    }
            } catch (throwable: Exception) {
                // Same fixed message as loginWithPassword, so observers cannot tell which login
                // failed from the error alone.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    /**
     * The getters return the values as given to socialLogin, before null is turned into "".
     */
    fun getGoogleId(): String? = googleId

    fun getFacebookId(): String? = facebookId

    fun getTwitterId(): String? = twitterId

    fun getLoginType(): String? = loginType
}
