/*
 * Keeps the home screen's state and starts its network loads. Paged home lists come from
 * remoteRepository as LiveData cached in viewModelScope, so the same paging stream lasts as long
 * as the view model, and each fetch records the filters it used. The one-shot loads each launch a
 * coroutine in viewModelScope and write to the shared network_state. On success that is a
 * Result.Success with the body and a URL, and on any exception it is a fixed Result.Error. One
 * observer therefore receives every result, and the URL is the only part of it that marks which
 * call it came from.
 */
package com.raltevik.epicon.ui.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.distro_epg.Programme
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.spinnerContent.SpinnerContentInputData
import com.raltevik.epicon.model.video_url.PlayUrlInputData
import com.raltevik.epicon.ui.home.adapter.HomePageAdapter
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.Constants
import com.raltevik.epicon.utils.logs.LogWriter

import kotlinx.coroutines.launch

class HomeViewModel(private val repository: AppDataManager) : BaseViewModel(repository) {

    /**
     * Must be assigned before pausePlayer or releasePlayer can reach the adapter; until then both
     * only log the failed access.
     */
    lateinit var homePageAdapter: HomePageAdapter
    var isLoading = false
    var spinnerPosition = 0
    var spinnerRotation = 0f
    var homeList: HomeListData? = null
    var pageIndex = 0
    var itemCount = 0
    var selectedContent: Content? = null
    var featuredContent: Content? = null

    var category = "mythology"
    var selectedId = ""
    var typeFilter = "ALL"
    var languageFilter = "ENGLISH"
    private var pageLimit = Constants.StaticVariables.pageLimit

    var sectionTitle = ""
    var subtitle = ""

    private var programmes = ArrayList<Programme>()
    /**
     * Read once when the view model is built, so a later change to the stored flag is not seen
     * here.
     */
    val isKidTheme = preferencesHelper.getBoolean("IS_KID_THEME")
    var profileName = ""
    
    fun fetchHomeList(type: String ,language: String
    ): LiveData<PagingData<HomeListData>> {
        typeFilter = type
        languageFilter = language
        // Only the value sent is upper-cased: passing "english" stores "english" in languageFilter
        // but requests "ENGLISH".
        return remoteRepository.getHomeList(network_state, type, language.uppercase(),pageLimit).cachedIn(viewModelScope)
    }

    override val TAG: String
        get() = HomeViewModel::class.java.simpleName

    fun fetchFilteredHomeList(id: String, type: String, language: String) : LiveData<PagingData<HomeListData>> {
        selectedId = id
        typeFilter = type
        languageFilter = language
        // A missing PROFILE_ID is sent as an empty string, and unlike the unfiltered list this
        // request also carries the user id.
        return remoteRepository.getFilteredHomeList(network_state, id.toString(), type, language.uppercase(),pageLimit, preferencesHelper.getString("PROFILE_ID")?:"", ConstantFunctions.userId).cachedIn(viewModelScope)
    }

    fun pausePlayer(){
        try {
            homePageAdapter?.pauseActiveHolder()
        }catch (e:java.lang.Exception){
            LogWriter.log(TAG,"pausePlayer Exception: $e")
        }
    }

    fun releasePlayer(){
        try {
            // Resumes the adapter's active holder; as in pausePlayer, any exception is logged and
            // dropped.
            homePageAdapter?.resumeActiveHolder()
        }catch (e:java.lang.Exception){
            LogWriter.log(TAG,"releasePlayer Exception: $e")
        }
    }

    fun loadSpinnerContent(c: String)
    {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.spinnerContent(network_state, SpinnerContentInputData(c))
                // A null response posts nothing and leaves network_state as it was; otherwise the
                // result is tagged with the URL the request was actually sent to.
                response?.let { network_state.value = Result.Success(it.body(), it.raw().request.url.toString()) }
            }catch (e: Exception){
                // Any exception, including one thrown before the request is made, ends as this one
                // generic message, and the cause is not logged.
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun loadStories()
    {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.stories(network_state)
                response?.let { network_state.value = Result.Success(it.body(), it.raw().request.url.toString()) }
            }catch (e: Exception){
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun loadSuperMix()
    {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.superMix(network_state, ConstantFunctions.userId)
                // Unlike the other loads, the success is tagged with a fixed URL instead of the
                // request's own, so observers must match that exact string.
                response?.let { network_state.value = Result.Success(it.body(), "https://content.example/index/pages/superMix") }
            }catch (e: Exception){
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun loadVideoUrl(c: String)
    {
        viewModelScope.launch {
            try {
                val response = remoteRepository.apiService.fetchPlayUrl(network_state, PlayUrlInputData(c))
                response?.let { network_state.value = Result.Success(it.body(), it.raw().request.url.toString()) }
            }catch (e: Exception){
                network_state.value = Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }


    /**
     * A promo tray asks for the same play URL; the screen then plays its promo_url.
     */
    fun loadPromoUrl(c: String) = loadVideoUrl(c)

}
