/*
 * Builds Paging 3 streams over one shared EpicAPI for the home, search and explore screens. Each
 * paging method wraps a Pager whose factory creates a fresh paging source from the caller's
 * arguments, the shared EpicAPI and the caller's MutableLiveData<Result>, and returns
 * Pager.liveData. Page size comes from limitPage and placeholders are off. The home lists use a
 * prefetch distance of 1, and search and explore use 2. Every call builds a new Pager, so calling
 * again starts a separate stream from the first page.
 */
package com.raltevik.epicon.data.remote

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.raltevik.epicon.R
import com.raltevik.epicon.data.apiservice.EpicAPI
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.distro_search.adapter.DistroSearchDataPagingSource
import com.raltevik.epicon.ui.explore_midpage.pageSource.MidPageChannelDataPagingSource
import com.raltevik.epicon.ui.explore_midpage.pageSource.MidPageDataPagingSource
import com.raltevik.epicon.ui.explore_midpage.pageSource.MidPagePagingSource
import com.raltevik.epicon.ui.explore_midpage.pageSource.RetroRewindDataPagingSource
import com.raltevik.epicon.ui.home.pagingSource.DistroTvPagingSource
import com.raltevik.epicon.ui.home.pagingSource.HomePagePagingSource

open class PagingRemoteDataSource(@JvmField val pagingApiService: EpicAPI, context: Context): BaseRemoteDataSource(context) {

    // The view models reach the same EpicAPI under each of these names.
    @JvmField
    val apiService: EpicAPI = pagingApiService
    @JvmField
    val epicApi: EpicAPI = pagingApiService
    @JvmField
    val deviceInfoProvider: EpicAPI = pagingApiService
    @JvmField
    val networkApiService: EpicAPI = pagingApiService

    /**
     * Each of these getters returns pagingApiService itself, so every name leads to the same
     * EpicAPI instance.
     */
    fun getPagingApiService(): EpicAPI = pagingApiService

    fun getApiService(): EpicAPI = pagingApiService

    fun apiService(): EpicAPI = pagingApiService

    fun apiHelper(): EpicAPI = pagingApiService

    fun getEpicApi(): EpicAPI = pagingApiService

    fun getDeviceInfoProvider(): EpicAPI = pagingApiService

    fun getApi(): EpicAPI = pagingApiService
    private val dialogMessage = context.resources.getString(R.string.loading_dialog_msg) ?: ""
    /**
     * The name comes from PagingRemoteDataSource::class, so a subclass that does not override this
     * still reports "PagingRemoteDataSource".
     */
    override fun getTag(): String {
        return PagingRemoteDataSource::class.java.simpleName
    }

    /**
     * Pager runs the factory lambda again on every refresh or invalidation, because a PagingSource
     * cannot be reused once invalidated. Each new DistroTvPagingSource gets the same dataResource,
     * sectionId, seeMoreSlug and limitPage.
     */
    fun getHomeList(
        dataResource: MutableLiveData<Result>,
        sectionId: String,
        seeMoreSlug: String,
        limitPage: Int
    ): LiveData<PagingData<HomeListData>> {
        // With limitPage 20, Paging's default initial load is three pages (60 items) and later
        // loads ask for 20. A prefetchDistance of 1 starts the next load only when scrolling comes
        // within one item of the loaded end.
        return Pager(
            config = PagingConfig(
                pageSize = limitPage,
                prefetchDistance = 1,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                DistroTvPagingSource(pagingApiService, dataResource, sectionId, seeMoreSlug, limitPage)
            }
        ).liveData
    }
    /**
     * A null keyword or distroCode reaches the paging source as an empty string, so the source
     * never receives null for either.
     */
    fun pageDistroSearch(
        dataResource: MutableLiveData<Result>,
        keyword: String?,
        distroCode: String?,
        limitPage: Int
    ): LiveData<PagingData<Content>> {
        // Prefetch distance 2 starts the next load within two items of the loaded end, one item
        // earlier than the home lists.
        return Pager(
            config = PagingConfig(
                pageSize = limitPage,
                prefetchDistance = 2,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                DistroSearchDataPagingSource(pagingApiService, dataResource, keyword ?: "", distroCode ?: "", limitPage)
            }
        ).liveData
    }

    /**
     * The filter arguments go unchanged into every HomePagePagingSource the factory builds.
     * Changing a filter therefore needs a new call here, not a refresh of the old stream.
     */
    fun getFilteredHomeList(
        dataResource: MutableLiveData<Result>,
        sectionId: String,
        sectionType: String,
        distroCode: String,
        limitPage: Int,
        orderBy: String,
        languagesStr: String
    ): LiveData<PagingData<HomeListData>> {
        return Pager(
            config = PagingConfig(
                pageSize = limitPage,
                prefetchDistance = 1,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                HomePagePagingSource(pagingApiService, dataResource,
                    sectionId, sectionType, distroCode, limitPage, orderBy, languagesStr)
            }
        ).liveData
    }

    /**
     * orderBy and filterEnabled are only forwarded to MidPagePagingSource. This method does not
     * read them itself.
     */
    fun pageExploreContent(
        dataResource: MutableLiveData<Result>,
        distroCode: String,
        limitPage: Int,
        orderBy: String,
        filterEnabled: Boolean
    ): LiveData<PagingData<Content>> {
        return Pager(
            config = PagingConfig(
                pageSize = limitPage,
                prefetchDistance = 2,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                MidPagePagingSource(pagingApiService, dataResource, distroCode, limitPage, orderBy, filterEnabled)
            }
        ).liveData
    }

    /**
     * Pages channel content for one distroCode through MidPageChannelDataPagingSource, with the
     * same config as pageExploreContent.
     */
    fun pageExploreMidpage(
        dataResource: MutableLiveData<Result>,
        distroCode: String,
        limitPage: Int
    ): LiveData<PagingData<Content>> {
        return Pager(
            config = PagingConfig(
                pageSize = limitPage,
                prefetchDistance = 2,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                MidPageChannelDataPagingSource(pagingApiService, dataResource, distroCode, limitPage)
            }
        ).liveData
    }

    /**
     * Keyed by sectionId instead of distroCode; otherwise it is configured like the other explore
     * pagers.
     */
    fun pageExploreMidpageAlt(
        dataResource: MutableLiveData<Result>,
        sectionId: String,
        limitPage: Int
    ): LiveData<PagingData<Content>> {
        return Pager(
            config = PagingConfig(
                pageSize = limitPage,
                prefetchDistance = 2,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                MidPageDataPagingSource(pagingApiService, dataResource, sectionId, limitPage)
            }
        ).liveData
    }

    /**
     * Pages through RetroRewindDataPagingSource for the given distroCode, with page size limitPage
     * and prefetch distance 2.
     */
    fun pageExploreMidpageDefault(
        dataResource: MutableLiveData<Result>,
        distroCode: String,
        limitPage: Int
    ): LiveData<PagingData<Content>> {
        return Pager(
            config = PagingConfig(
                pageSize = limitPage,
                prefetchDistance = 2,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                RetroRewindDataPagingSource(pagingApiService, dataResource, distroCode, limitPage)
            }
        ).liveData
    }

    companion object
}
