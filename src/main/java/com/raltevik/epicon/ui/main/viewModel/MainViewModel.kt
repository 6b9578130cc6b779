/*
 * Collects what the plans screen needs by starting four IO-bound fetches at once and passing all
 * four results to a single callback. It also runs silent login and a content lookup by id, posting
 * their outcomes into the network_state inherited from BaseViewModel. getDeviceDetails writes
 * ConstantFunctions.userAgent, which silentLogin reads, so silentLogin sends the device string
 * only after that fetch has succeeded. The fetch helpers catch their own exceptions and return
 * null or false instead.
 */
package com.raltevik.epicon.ui.main.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.countryState.GetCountryStateResponse
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.silentLogin.SilentLoginInputData
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.logs.LogWriter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(private val appDataManager: AppDataManager):
    BaseViewModel(appDataManager) {

    var ready = false
    var selectedCountry  =""


    var xccHeader =""

    // Deep-link state MainActivity keeps here: the selected home tab, the content link and where it came from.
    var homeSlug: String? = null
    var contentUrl: String? = null
    var isFromDeepLink = false
    override val TAG: String
        get() = "MainViewModel"


    /**
     * All four async blocks start before any await, so the requests run concurrently. The callback
     * fires once, on the viewModelScope dispatcher, after the slowest one finishes.
     */
    fun fetchPlansPrerequisites(callback: (cStateResponse: GetCountryStateResponse?, xccResponse: String?, deviceDetails: Boolean, profileResponse: RegisterResponse?) -> Unit) {
        viewModelScope.launch {
            val cState = async {
                getCountryState()
            }

            val xcc = async {
                getXCCHeaders()
            }

            val ddDeferred: Deferred<Boolean> = async {
                getDeviceDetails()
            }

            val profile = async {
                viewProfileLauncher()
            }

            // Arguments follow the callback signature's order. A failed fetch arrives as null, or
            // as false for device details, rather than stopping the others.
            callback(cState.await(), xcc.await(), ddDeferred.await(), profile.await())
        }
    }


    fun silentLogin(userId: String, token: String) {
        viewModelScope.launch {
            try {
                // userAgent stays empty until getDeviceDetails has succeeded. Until then the
                // server receives the fallback "Android".
                val userAgent = ConstantFunctions.userAgent.ifEmpty { "Android" }

                val response = remoteRepository.getApiService().silentLogin(network_state, SilentLoginInputData(userId, token, userAgent))
                response?.let {
                    // A null response posts nothing. Otherwise the body is posted together with
                    // the URL of the request that was actually sent.
                    network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                }
            } catch (e: Exception) {
                // Any exception from the call is replaced by one generic message, so the cause is
                // not passed on to observers.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    private suspend fun getCountryState(): GetCountryStateResponse? {
        return withContext(Dispatchers.IO) {
            try {
               return@withContext  remoteRepository.getApiService().getCountryState(network_state)?.body()
            }catch (e:Exception){}

            return@withContext null
        }
    }


    private suspend fun getDeviceDetails(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // The !! throws when no device info is available. The catch below turns that into
                // a false result.
                val deviceDetails = deviceDetail.getDeviceInfo()!!
                LogWriter.log(TAG,"deviceDetails: ${deviceDetails.manufacturer} ${deviceDetails.model}|${deviceDetails.androidId}")
                // For example, manufacturer "Acme", model "X1" and id "abc" give the string "Acme
                // X1|abc".
                ConstantFunctions.userAgent = "${deviceDetails.manufacturer} ${deviceDetails.model}|${deviceDetails.androidId}"
                return@withContext true
            }catch (e:Exception){}

            return@withContext false
        }
    }

    suspend fun viewProfileLauncher():RegisterResponse? {
        return withContext(Dispatchers.IO) {
            try {
               return@withContext remoteRepository.getApiService().viewProfile(network_state)?.body()
            }catch (e:Exception){}

            return@withContext null
        }
    }


     suspend fun getXCCHeaders():String? {
        return withContext(Dispatchers.IO){
            try {
                val response = remoteRepository.getApiService().getXCCHeaders(network_state)
                // Only the x-cc response header is returned; the body is ignored. A null response
                // yields null.
                return@withContext response?.let { it.headers().get("x-cc").notNull() }
            }catch (e:Exception){
                return@withContext null
            }
        }
    }

    fun callDistroTv(contentId:String) {
        viewModelScope.launch {
            try {
                val response = remoteRepository.getApiService().distroTVContentById(network_state, contentId)
                response?.let {
                    // Unlike silentLogin, the success result is tagged with a fixed URL instead of
                    // the request's URL.
                    network_state.value = Result.Success(it.body(), "https://api.streamco.example/index/pages/distrotv/page")
                }
            } catch (e: Exception) {
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

}
