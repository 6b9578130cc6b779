/*
 * Fetches items related to one id within a catalog and publishes the outcome through
 * network_state. loadRelated first records the request address in catalogSlug, then awaits the
 * provider's related call. A non-null response becomes a success holding the body and the request
 * URL, and any exception becomes a fixed error message.
 */
package com.raltevik.epicon.ui.contentDetail.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class MoreLikeThisViewModel(private val repository: AppDataManager) : BaseViewModel(repository) {

    override val TAG: String
        get() = "MoreLikeThisViewModel"
    var contentId: String? = ""
    var title: String? = ""
    var catalogSlug = ""

    fun loadRelated(id: String?, slug :String?) {
        viewModelScope.launch {
            try {
                catalogSlug = "https://content-api.example/index/v2Content/related/${id}?catalog_slug=${slug}"
                // A null id or slug is sent as the text "null", because toString on a null String?
                // returns that.
                val response = remoteRepository.deviceInfoProvider.related(network_state, id.toString(), slug.toString())
                response?.let {
                    network_state.value =
                        Result.success(
                            it.body(),
                            requestUrl = it.raw().request.url.toString()
                        )
                }
            }catch(ex: Exception) {
                network_state.value = Result.error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }
}
