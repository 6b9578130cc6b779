/*
 * Runs a content search screen. The screen starts with stored recent searches and a trending list.
 * Typing more than two trimmed characters, or a speech result written into the input, sends a
 * query through SearchViewModel. Replies come back to handleNetworkSuccess, keyed by API address.
 * It builds one tab per result category and passes the selected title to showSearchResults, which
 * draws a top result and a grid. Recent searches are a JSON list in preferences under one key:
 * getRecentSearches reads it and addRecentSearch rewrites it when an item is opened. Taps route
 * through onSectionActionClicked, openTopResult or onGameClicked to detail, podcast, games or
 * plans screens.
 */
package com.raltevik.epicon.ui.search.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.SearchResultsBinding2
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.search.RecentSearch
import com.raltevik.epicon.model.search.SearchContent
import com.raltevik.epicon.model.search.SearchResponse
import com.raltevik.epicon.model.search.TrendingSearchResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.games.GamesWebActivity
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.ui.search.adapter.RecentSearchAdapter
import com.raltevik.epicon.ui.search.adapter.SearchResultsAdapter
import com.raltevik.epicon.ui.search.adapter.TrendingSearchAdapter
import com.raltevik.epicon.ui.search.viewModel.SearchViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * The result, recent and trending adapters receive this fragment as their HomeItemClickListener
 * and call back into it. Several of the listener's callbacks are left empty here.
 */
@UnstableApi
class SearchFragment : SearchFragmentBase<SearchResultsBinding2>(),
    HomeItemClickListener{

    /**
     * Read from preferences in setOnClick. It picks the screen background, and when true it keeps
     * the trending group4 hidden after trending results arrive.
     */
    private var isKidTheme: Boolean = false
    /**
     * Set to true when the first tab title is "All" (any case), then updated on every tab
     * selection. While true, showSearchResults passes 0 as the adapter's first argument whatever
     * the asset type.
     */
    private var isAllTabSelected: Boolean = false
    /**
     * Titles of the categories that have content, in response order. The selected tab's position
     * indexes into this list, so it must stay parallel to the tabs added from it.
     */
    private var tabTitles: MutableList<String>? = mutableListOf()
    /**
     * Categories left after dropping those with null or empty content. It is cleared and rebuilt
     * on each successful search reply.
     */
    private var searchResults: MutableList<SearchContent>? = mutableListOf()
    /**
     * Replaced by a new adapter every time showSearchResults draws a non-empty category.
     */
    private var searchAdapter: SearchResultsAdapter? = null


    companion object {
        /**
         * The given bundle becomes the fragment arguments as is; passing null leaves the fragment
         * with no arguments.
         */
        fun newInstance(bundle: Bundle?) = SearchFragment().apply {
            arguments = bundle
        }
    }



    /**
     * The view model's owner is this fragment itself. The lazy does no locking and is resolved
     * only when the view model is first requested.
     */
    private val ownerLazy: Lazy<SearchFragment> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Builds the view model on first access through this fragment's own store, extras and factory.
     * It is therefore scoped to this fragment and not shared with the activity.
     */
    private val viewModelLazy: Lazy<SearchViewModel> = createViewModelLazy(
        SearchViewModel::class,
        { ownerLazy.value.viewModelStore },
        { ownerLazy.value.defaultViewModelCreationExtras },
        { ownerLazy.value.defaultViewModelProviderFactory }
    )



    /**
     * Returns an empty list when notNull() yields null or when parsing throws; parse errors are
     * logged. Otherwise it returns whatever Gson builds from the stored JSON.
     */
    private fun getRecentSearches(): ArrayList<RecentSearch> {
        return viewModel.preferencesHelper.getString("RECENT_SEARCHES", "").notNull()?.let { string ->
            try {
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // RecentSearch objects and not untyped maps.
                val typeOfT = object : TypeToken<ArrayList<RecentSearch>>() {}.type
                Gson().fromJson<ArrayList<RecentSearch>>(string, typeOfT)
            } catch (ex: Exception) {
                LogWriter.log(TAG, "getRecentSearch Exception: $ex")
                arrayListOf()
            }
        } ?: arrayListOf()
    }

    /**
     * With stored entries, sets a fresh RecentSearchAdapter, shows group2 and hides the tabs, top
     * result, grid and text1. With none, only group2 is hidden and the other groups keep their
     * state.
     */
    private fun refreshRecentSearches() {
        getRecentSearches().also {
            if (it.isNotEmpty()) {
                viewDataBinding.recyclerView2.adapter = RecentSearchAdapter(it, this)
                makeGone(viewDataBinding.tabLayout)
                makeGone(viewDataBinding.group3)
                makeGone(viewDataBinding.group1)
                makeGone(viewDataBinding.text1)
                makeVisible(viewDataBinding.group2)
            } else {
                makeGone(viewDataBinding.group2)
            }
        }
    }

    // Repeats the request named by the failed call when the user taps retry.
    private fun reloadByUrl(tag: String?) {
        // Only these two call addresses are retried; any other tag does nothing. A search is
        // repeated only when the trimmed input is longer than two characters, the same threshold
        // the text watcher uses. For example, "ab" sends nothing.
        if (tag == "https://catalog.example/index/pages/trendingsearch") {
            viewModel.trendingSearch()
        } else if (tag == "https://catalog.example/index/pages/search") {
            val query = viewDataBinding.searchInput.text.toString().trim()
            if (query.length > 2) {
                viewModel.search(query.trim())
            }
        }
    }

    /**
     * Stores the whole list as JSON, replacing the previous value. A serialisation failure is
     * logged and leaves the stored value untouched.
     */
    private fun saveRecentSearches(list: ArrayList<RecentSearch>) {
        try {
            viewModel.preferencesHelper.putString("RECENT_SEARCHES", Gson().toJson(list))
        } catch (ex: Exception) {
            LogWriter.log(TAG, "setRecentSearch Exception: $ex")
        }
    }



    /**
     * Keeps the categories whose title equals the requested title, ignoring case, and draws only
     * the first match. When nothing matches, every section is hidden and text1 is shown instead.
     */
    private fun showSearchResults(it: ArrayList<SearchContent>?, title: String) {
        it?.filter { searchContent ->
            searchContent.title.equals(title, true)
        }.also { searchContents ->
            if (!searchContents.isNullOrEmpty()) {
                // Becomes true when a top result exists and later when the grid gets items. If it
                // stays false, text1 is shown below. The let block yields true after drawing the
                // top result; the run branch yields false and hides group3.
                var showTopResult = searchContents[0].topResult?.let { content ->
                    viewDataBinding.let { binding ->
                        if (content.asset_type.contains("LISTEN")) {
                            binding.text5.text = getString(R.string.listen_now)
                        } else if (
                            content.asset_type.equals("PLAY", true) ||
                            content.asset_type.equals("WIN", true)
                        ) {
                            binding.text5.text = getString(R.string.play_now)
                        } else {
                            binding.text5.text = getString(R.string.watch_now)
                        }
                        // LISTEN, PLAY and WIN items use the cover image; every other type uses
                        // the vertical cover. A missing URL falls back to the standard
                        // placeholder.
                        if (content.asset_type.equals("LISTEN", true) ||
                            content.asset_type.equals("PLAY", true) ||
                            content.asset_type.equals("WIN", true)
                        ) {
                            content.cover_image?.original.notNull()?.let { url ->
                                loadImage(binding.avatar, url, R.drawable.placeholder_standard)
                            } ?: binding.avatar.setImageResource(R.drawable.placeholder_standard)
                        } else {
                            content.vertical_cover_image?.original.notNull()?.let { url ->
                                loadImage(binding.avatar, url, R.drawable.placeholder_standard)
                            } ?: binding.avatar.setImageResource(R.drawable.placeholder_standard)
                        }
                        content.title.notNull()?.let { title ->
                            binding.boldTitle.text = title
                        }
                        // The caption joins duration, release year and language, each added only
                        // when present, with " • " after the first two. When only duration and
                        // year exist, the text ends with a trailing separator.
                        val data = buildString {
                            content.duration.notNull()?.let { duration ->
                                append(Utils.calculateDurationNew(duration))
                                append(" • ")
                            }
                            content.release_date.notNull()?.let { releaseDate ->
                                append(Utils.convertToDateT(releaseDate, "YEAR"))
                                append(" • ")
                            }
                            content.language.notNull()?.let { language ->
                                append(language)
                            }
                        }
                        binding.caption.text = data
                        // The button passes itself to openTopResult, which hides the keyboard from
                        // that view before navigating.
                        binding.text5.setOnClickListener {
                            openTopResult(content, it)
                        }
                        makeVisible(binding.group3)
                    }
                    true
                } ?: run {
                    makeGone(viewDataBinding.group3)
                    false
                }
                searchContents[0].content?.let { contents ->
                    if (contents.isNotEmpty()) {
                        // The first constructor argument is 0 on the All tab. On other tabs the
                        // first item alone decides for the whole list: 1 if its asset type
                        // contains "LISTEN" or "PLAY", otherwise 0.
                        searchAdapter = SearchResultsAdapter(
                            if (isAllTabSelected) 0 else {
                                if (
                                    contents[0].asset_type.contains("LISTEN") ||
                                    contents[0].asset_type.contains("PLAY")
                                ) 1 else 0
                            },
                            this
                        )
                        viewDataBinding.recyclerView1.adapter = searchAdapter
                        // A new adapter is attached before the list is submitted, so the grid
                        // always shows only this category's items.
                        searchAdapter?.submitList(contents)
                        makeVisible(viewDataBinding.group1)
                        showTopResult = true
                    } else {
                        makeGone(viewDataBinding.group1)
                    }
                } ?: makeGone(viewDataBinding.group1)
                // Shows the no-results text only when neither a top result nor grid items were
                // drawn. For example, a category with no top result and an empty content list ends
                // here with text1 visible.
                if (!showTopResult) {
                    makeVisible(viewDataBinding.text1)
                } else {
                    makeGone(viewDataBinding.text1)
                }
            } else {
                // No category with this title: tabs, recent, trending, top result and grid are all
                // hidden and text1 is shown.
                makeGone(viewDataBinding.tabLayout)
                makeGone(viewDataBinding.group2)
                makeGone(viewDataBinding.group4)
                makeGone(viewDataBinding.group3)
                makeGone(viewDataBinding.group1)
                makeVisible(viewDataBinding.text1)
            }
        }
    }

    /**
     * Runs only while the search input holds non-blank text. It drops stored entries whose title
     * matches the opened item's title (ignoring case, null titles read as ""), puts the new entry
     * first, appends the rest and saves. For example, stored [A, B] followed by opening B becomes
     * [B, A].
     */
    private fun addRecentSearch(content: Any?) {
        if (viewDataBinding.searchInput.text.toString().trim().isNotEmpty()) {
            getRecentSearches().let { recentSearch ->
                recentSearch.filter {
                    if (content is Content) {
                        (it.title ?: "").equals(
                            content.title,
                            true
                        )
                    } else if (content is RecentSearch) {
                        (it.title ?: "").equals(
                            content.title,
                            true
                        )
                    } else false
                }.let { filteredList ->
                    recentSearch.minus(filteredList)
                }.let { updatedRecentSearch ->
                    arrayListOf<RecentSearch>().also {
                        // A Content item is converted to a RecentSearch from its banner image (or
                        // ""), title, URL, asset type and catalog slug (or ""). A RecentSearch is
                        // reinserted as is. Any other type adds nothing, and the stored list is
                        // saved again unchanged.
                        if (content is Content) {
                            it.add(
                                RecentSearch(
                                    content.banner_image?.original ?: "",
                                    content.title,
                                    content.url,
                                    content.asset_type,
                                    content.catalog_slug ?: ""
                                )
                            )
                        } else if (content is RecentSearch) {
                            it.add(content)
                        }
                        it.addAll(updatedRecentSearch)
                        if (it.size > 5)
                            it.removeAt(4)
                    }.let { list ->
                        saveRecentSearches(list)
                    }
                }
            }
        }
    }

    /**
     * Sends a "click_search_results" analytics event. The element text and search type are
     * lowercased; the search term is kept as given.
     */
    fun logSearchResultClick(
        content: String,
        searchTerm: String,
        searchType: String
    ) {
        val param = Bundle()
        param.putString("element_text", content.lowercase())
        param.putString("search_term", searchTerm)
        param.putString("search_type", searchType.lowercase())
        MyApplication.logEventFirebase(baseActivity, "click_search_results", param)
    }

    /**
     * Records the item in recent searches and sends analytics from the trimmed input text;
     * analytics errors are printed and ignored. It navigates only when id, url and type all pass
     * notNullBoolean. Types other than video and podcast navigate nowhere.
     */
    override fun onSectionActionClicked(
        id: String,
        url: String,
        type: String,
        content: Any?
    ) {
        addRecentSearch(content)
        try {
            viewDataBinding.searchInput.text.toString().trim().run {
                ConstantFunctions.eventSearch(baseActivity, type.lowercase(), this)
                // Both the element text and the search term come from the same trimmed input text.
                logSearchResultClick(
                    this, viewDataBinding.searchInput.text.toString().trim(), type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (id.notNullBoolean() && url.notNullBoolean() && type.notNullBoolean()) {
            // The host activity is cast to MainActivity. An existing player is released before
            // opening anything except a podcast, so podcast playback is left running.
            if ((activity as MainActivity?)!!.playerManager != null && type.lowercase() != "podcast") {
                (activity as MainActivity?)!!.releasePlayer()
            }
            when (type.lowercase()) {
                "video" -> {
                    // With a Content that has both ID and catalog slug, the detail screen gets all
                    // three values. Otherwise it gets only the URL plus a false flag marking the
                    // ID and slug as absent.
                    if (content is Content && content.ID.notNullBoolean() && content.catalog_slug.notNullBoolean()) {
                        openActivity(
                            NavIntent.Explicit(
                                target = ContentDetailActivity::class,
                                bundle = Bundle().apply {
                                    putString("CONTENT_URL", url)
                                    putString(
                                        "CONTENT_ID", content.ID.toString()
                                    )
                                    putString(
                                        "CATALOG_SLUG", content.catalog_slug.toString()
                                    )
                                },
                                false,
                                anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    } else {
                        openActivity(
                            NavIntent.Explicit(
                                target = ContentDetailActivity::class,
                                bundle = Bundle().apply {
                                    putString("CONTENT_URL", url)
                                    putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                },
                                false,
                                anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    }
                }

                "podcast" -> {
                    // The podcast fragment gets the URL and id. The catalog slug comes from a
                    // RecentSearch or Content item; any other item type sends no slug.
                    openFragment(
                        Pair(
                            PodcastDetailFragment.newInstance(Bundle().apply {
                                putString("CONTENT_URL", url)
                                putString("CONTENT_ID", id)
                                when (content) {
                                    is RecentSearch -> {
                                        putString(
                                            "CATALOG_SLUG",
                                            content.catalog_slug
                                        )
                                    }

                                    is Content -> {
                                        putString("CATALOG_SLUG", content.catalog_slug)
                                    }

                                    else -> {}
                                }
                            }), true
                        ),
                        1
                    )
                }
            }
        }
    }

    /**
     * Logs the failure and shows the no-internet dialog. Its click listeners are set again each
     * time, replacing earlier ones. The downloads option opens the downloads screen as a fragment.
     * Retry dismisses the dialog and passes the failed call's address to reloadByUrl, so only that
     * request is repeated.
     */
    override fun handleNetworkException(it: Result.NetworkException) {
        LogWriter.log(TAG, "callName:" + it.api + ", NetworkException:" + it.error)
        noInternetDialog.also { dialog ->
            dialog.show()
            dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener { view ->
                view.hideKeyboard()
                ConstantFunctions.isDoubleClick(view)
                openFragment(Pair(DownloadsActivity.newInstance(Bundle()), true), 2)
                dialog.dismiss()
            }
            dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener { view ->
                view.hideKeyboard()
                ConstantFunctions.isDoubleClick(view)
                dialog.dismiss()
                reloadByUrl(tag = it.api)
            }
        }
    }

    /**
     * Logs the full result as pretty-printed JSON with nulls included, then picks a branch by API
     * address and casts the payload to that call's response type. Addresses not listed here are
     * ignored.
     */
    override fun handleNetworkSuccess(it: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:" + it.api + ", Response:" + GsonBuilder().disableHtmlEscaping().serializeNulls()
                .setPrettyPrinting().create().toJson(it.serviceResult)
        )
        when (it.api) {
            "https://content-api.example/index/pages/trendingsearch" -> {
                (it.serviceResult as TrendingSearchResponse).let { response ->
                    response.success.getStates().let { it ->
                        when (it) {
                            is Signal.Idle -> {
                                // Trending items replace the list only when contents are
                                // non-empty. The trending group is then shown unless the kid theme
                                // is on, and the result sections are hidden. Empty contents change
                                // nothing on screen.
                                response.contents.isNullOrEmpty().not().let { b ->
                                    if (b) {
                                        viewDataBinding.run {
                                            recyclerView3.adapter =
                                                TrendingSearchAdapter(response.contents!!, this@SearchFragment)
                                            makeGone(tabLayout)
                                            makeGone(group3)
                                            makeGone(group1)
                                            makeGone(text1)
                                            if (isKidTheme) {
                                                makeGone(group4)
                                            } else {
                                                makeVisible(group4)
                                            }
                                        }
                                    }
                                }
                            }

                            is Signal.Done -> {
                                response.message.notNull()?.let {
                                    baseActivity.showSnackBar(it, viewDataBinding.rootLayout)
                                }
                                response.errorcode.notNull()?.let {
                                    // Logs the user out only when the view model treats the error
                                    // code as an expired session and a session id exists.
                                    if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                        viewModel.logoutUser()
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            "https://content.example/index/pages/search" -> {
                (it.serviceResult as SearchResponse).let { response ->
                    response.success.getStates().let { it ->
                        when (it) {
                            is Signal.Idle -> {
                                // The full reply is stored in the view model, and tab selection
                                // later filters from that stored list. Old tabs, categories and
                                // titles are cleared before rebuilding, so nothing from the
                                // previous query remains.
                                response.contents.isNullOrEmpty().not().let { b ->
                                    if (b) {
                                        viewModel.searchResults = response.contents!!
                                        viewDataBinding.tabLayout.removeAllTabs()
                                        searchResults?.clear()
                                        tabTitles?.clear()
                                        searchResults =
                                            viewModel.searchResults?.filter { it2 ->
                                                !it2.content.isNullOrEmpty()
                                            }?.toMutableList()
                                        // mapNotNull skips categories without a title. Tabs are
                                        // created from these titles alone, so a tab's position
                                        // always matches its title here.
                                        tabTitles = searchResults?.mapNotNull { it2 ->
                                            it2.title
                                        }?.toMutableList()
                                        tabTitles?.let {
                                            // Only the first title is checked. "All" in the first
                                            // position turns on the All mode before anything is
                                            // drawn.
                                            if (it.isNotEmpty() && it[0].equals("All", true)) {
                                                isAllTabSelected = true
                                            }
                                            for (title in it)
                                                viewDataBinding.tabLayout.addTab(
                                                    viewDataBinding.tabLayout.newTab()
                                                        .setText(title)
                                                )
                                        }
                                        // Tabs are added before this listener is attached, so the
                                        // automatic selection of the first added tab does not
                                        // reach it. The first category is drawn explicitly further
                                        // down.
                                        viewDataBinding.tabLayout.addOnTabSelectedListener(
                                            object : TabLayout.OnTabSelectedListener {
                                                override fun onTabSelected(tab: TabLayout.Tab?) {
                                                    // Selecting a tab recomputes the All flag from its
                                                    // text and then draws the category whose title sits
                                                    // at the tab's position. A null tab falls back to
                                                    // position 0.
                                                    isAllTabSelected =
                                                        ("" + tab?.text).equals("All", true)
                                                    tabTitles?.get(tab?.position ?: 0)?.let {
                                                        showSearchResults(
                                                            viewModel.searchResults,
                                                            it
                                                        )
                                                    }
                                                }

                                                override fun onTabUnselected(tab: TabLayout.Tab?) {

                                                }

                                                override fun onTabReselected(tab: TabLayout.Tab?) {

                                                }

                                            }
                                        )
                                        // Search results take over the screen: recent and trending
                                        // groups are hidden and the tab bar is shown.
                                        makeGone(viewDataBinding.group2)
                                        makeGone(viewDataBinding.group4)
                                        makeVisible(viewDataBinding.tabLayout)
                                        tabTitles?.let {
                                            if (it.isNotEmpty()) {
                                                showSearchResults(viewModel.searchResults, it[0])
                                            }
                                        }
                                    } else {
                                        // A successful reply with no contents shows only the
                                        // no-results text.
                                        makeGone(viewDataBinding.tabLayout)
                                        makeGone(viewDataBinding.group2)
                                        makeGone(viewDataBinding.group4)
                                        makeGone(viewDataBinding.group3)
                                        makeGone(viewDataBinding.group1)
                                        makeVisible(viewDataBinding.text1)
                                    }
                                }
                            }

                            is Signal.Done -> {
                                // A message hides the trending group and shows the no-results
                                // text, but only while trending is visible. Otherwise the message
                                // has no effect on this screen.
                                if (response.message.notNull() != null &&
                                    viewDataBinding.group4.visibility == View.VISIBLE
                                ) {
                                    makeGone(viewDataBinding.group4)
                                    makeVisible(viewDataBinding.text1)
                                }
                                response.errorcode.notNull()?.let {
                                    if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                        viewModel.logoutUser()
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * An empty URL only shows a toast. Otherwise it sends the search analytics event, ignoring
     * errors silently, then chooses the screen. Subscribed users open the game. Unsubscribed users
     * with free_premium true go to plans. Everyone else, including a null item, opens the game.
     * For example, unsubscribed with free_premium null opens the game.
     */
    override fun onGameClicked(
        isPortrait: Boolean,
        url: String,
        assetType: String,
        item: Content?
    ) {
        if (url.isEmpty()) {
            baseActivity.showtoast(getString(R.string.url_not_found))
        } else {
            try {
                run {
                    viewDataBinding.searchInput.text.toString().trim().run {
                        ConstantFunctions.eventSearch(baseActivity, assetType.lowercase(), this)
                    }
                }
            } catch (e: Exception) {
            }
            if (ConstantFunctions.isUserSubscribed())
                openActivity(
                    NavIntent.Explicit(
                        target = GamesWebActivity::class,
                        bundle = Bundle().apply {
                            putBoolean("isPortrait", isPortrait)
                            putString("redirectUrl", url)
                        }, false, anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                    )
                )
            else if (item?.free_premium == true)
                openActivity(
                    NavIntent.Explicit(
                        target = PlansActivity::class,
                        bundle = null,
                        false,
                        anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        null
                    )
                )
            else
                openActivity(
                    NavIntent.Explicit(
                        target = GamesWebActivity::class,
                        bundle = Bundle().apply {
                            putBoolean("isPortrait", isPortrait)
                            putString("redirectUrl", url)
                        }, false, anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                    )
                )
        }
    }

    /**
     * Every tap first hides the keyboard and runs the double-click check, then acts on the tapped
     * view.
     */
    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.icon1 -> {
                // Clearing the input fires the text watcher with empty text, which hides this
                // clear icon. The screen then returns to recent searches and asks for trending
                // again.
                viewDataBinding.searchInput.text?.clear()
                refreshRecentSearches()
                viewModel.trendingSearch()
            }

            // The microphone asks the system's speech recogniser for the query.
            viewDataBinding.icon2 -> {
                // The recogniser's answer comes back through speechLauncher to onSpeechResult.
                speechLauncher.launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
            }

            viewDataBinding.heading -> {
                // Overwrites the stored recent list; refreshRecentSearches then re-reads it to
                // decide whether group2 stays visible.
                viewModel.preferencesHelper.putString("RECENT_SEARCHES", "")
                refreshRecentSearches()
            }
        }
    }

    /**
     * Sends analytics with the lowercased asset type, then checks substrings in order: "WATCH",
     * then "LISTEN", then "PLAY" or "WIN". Only the WATCH path records a recent search. Other
     * types open nothing.
     */
    private fun openTopResult(content: Content, v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        try {
            run {
                viewDataBinding.searchInput.text.toString().trim().run {
                    ConstantFunctions.eventSearch(
                        baseActivity, "${content.asset_type}".lowercase(), this
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (content.asset_type.contains("WATCH")) {
            // Watch items need a URL. With both ID and slug the detail screen gets all three;
            // otherwise it gets the URL and a false flag.
            content.url.notNull()?.let { url ->
                addRecentSearch(content)
                if (content.ID.notNullBoolean() && content.catalog_slug.notNullBoolean()) {
                    openActivity(
                        NavIntent.Explicit(
                            target = ContentDetailActivity::class,
                            bundle = Bundle().apply {
                                putString("CONTENT_URL", url)
                                putString("CONTENT_ID", "${content.ID}")
                                putString("CATALOG_SLUG", "${content.catalog_slug}")
                            }, false, anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                        )
                    )
                } else {
                    openActivity(
                        NavIntent.Explicit(
                            target = ContentDetailActivity::class,
                            bundle = Bundle().apply {
                                putString("CONTENT_URL", url)
                                putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                            }, false, anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                        )
                    )
                }
            }
        } else if (content.asset_type.contains("LISTEN")) {
            // Listen items open the podcast fragment only when both ID and catalog slug are
            // present; otherwise nothing happens.
            content.ID.notNull()?.let { id ->
                content.catalog_slug.notNull()?.let { catalogSlug ->
                    openFragment(
                        Pair(
                            PodcastDetailFragment.newInstance(Bundle().apply {
                                putString("CONTENT_URL", content.url)
                                putString("CONTENT_ID", id)
                                putString("CATALOG_SLUG", catalogSlug)
                            }), true
                        ), 2
                    )
                }
            }
        } else if (content.asset_type.contains("PLAY") || content.asset_type.contains("WIN")) {
            openActivity(
                NavIntent.Explicit(
                    target = GamesWebActivity::class, bundle = Bundle().apply {
                        // The orientation extra is added only when isPortrait is known. The
                        // redirect URL is the item's game_url, not its content URL.
                        content.isPortrait?.let { isPortrait ->
                            putBoolean("isPortrait", isPortrait)
                        }
                        putString("redirectUrl", content.game_url)
                    },
                    false,
                    anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                    null
                )
            )
        }
    }

    private var displayMetrics: DisplayMetrics = DisplayMetrics()

    /**
     * Records the display width in pixels. In landscape it takes the height instead, so the
     * shorter side is kept. For example, a 2400×1080 landscape display gives 1080. On failure it
     * falls back to the empty metrics field.
     */
    override fun onCreateView(bundle: Bundle?) {
        try {
            val metrics = DisplayMetrics()
            baseActivity.windowManager.defaultDisplay.getMetrics(metrics)
            screenWidth = metrics.widthPixels
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = metrics.heightPixels
            }
        } catch (e: Exception) {
            displayMetrics.let { metrics ->
                screenWidth = metrics.widthPixels
                screenHeight = metrics.heightPixels
            }
            e.printStackTrace()
        }
    }

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0


    /**
     * Reports a screen view under TAG every time the fragment resumes, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    /**
     * The view is created by the time super returns, so setOnClick can safely reach the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Acts only on RESULT_OK with data. The first recognised phrase is written into the input.
     * That triggers the text watcher, which searches if the phrase is longer than two trimmed
     * characters.
     */
    private fun onSpeechResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            result.data?.let { intent ->
                val text = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                text?.let { viewDataBinding.searchInput.setText(it[0]) }
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, because activity-result callbacks must
     * be registered before the fragment starts.
     */
    private val speechLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSpeechResult(it)
        }

    /**
     * Applies the kid or regular background and installs the search text watcher. It gives the
     * recent and trending lists vertical layouts and the results a three-column grid, shows stored
     * recents, requests trending and wires the clear, heading and microphone taps.
     */
    override fun setOnClick() {
        viewDataBinding.also { binding ->
            isKidTheme= viewModel.preferencesHelper.getBoolean("IS_KID_THEME")
            if (isKidTheme)
               viewDataBinding.root.background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_kids_epicon)
            else
                viewDataBinding.root.background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_epicon)
            binding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i1: Int, i2: Int
                ) {
                }

                // The clear icon is shown whenever the raw text is non-empty. Every change whose
                // trimmed text exceeds two characters sends a new search, so each keystroke past
                // that point sends a request. For example, "ab " trims to "ab" and sends nothing,
                // while "abc" searches.
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    if (charSequence.toString().isEmpty()) {
                        makeGone(binding.icon1)
                    } else {
                        makeVisible(binding.icon1)
                    }
                    if (charSequence.toString().trim().length > 2) {
                        viewModel.search(charSequence.toString().trim())
                    }
                }

                override fun afterTextChanged(editable: Editable?) {

                }
            })

            binding.recyclerView2.layoutManager =
                LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
            binding.recyclerView3.layoutManager =
                LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
            binding.recyclerView1.layoutManager = GridLayoutManager(baseActivity, 3)
            refreshRecentSearches()
            viewModel.trendingSearch()

            binding.icon1.setOnClickListener(this)

            binding.heading.setOnClickListener(this)

            binding.icon2.setOnClickListener(this)
        }
    }

    /**
     * These listener callbacks have no effect on this screen.
     */
    override fun onHomeListDataSelected(data: HomeListData) {}

    override fun onSpinnerStopped(id: String, position: Int, value: Float) {}

    /**
     * Sends a "see more" CTA event with the title; a null title is sent as the text "null".
     */
    override fun onSeeMoreClicked(id: String?, title: String?, url: String?, type: String?) {
        ConstantFunctions.eventClickCTA(requireContext(), "see more", title.toString())
    }

    override fun onLoadMore() {}

    override fun onContentPositionClicked(content: Content, position: Int, sectionPosition: Int) {}

    override fun openDialog(data: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun service(data: Pair<Intent, Boolean>) {}

    /**
     * Binding instance supplied by the base class.
     */
    override val viewDataBinding: SearchResultsBinding2
        get() = binding

    /**
     * Name used as the log tag and as the tracked screen name in onResume.
     */
    override val TAG: String
        get() = "SearchFragment"

    override val layoutResId: Int
        get() = R.layout.fragment_search

    /**
     * Resolved through viewModelLazy, so the first access creates the fragment-scoped instance.
     */
    override val viewModel: SearchViewModel
        get() = viewModelLazy.value
}
