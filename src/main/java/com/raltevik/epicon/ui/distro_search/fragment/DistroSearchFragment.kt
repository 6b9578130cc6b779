/*
 * Runs a paged search over distro content as the user types and routes clicks on results to a TV
 * player, a games web view or a plans screen. setOnClick, called from onViewCreated, sets up the
 * adapter, the text watcher and the click listeners. Every text change of two or more trimmed
 * characters goes through observeSearchResults, which swaps the LiveData subscription that feeds
 * viewModel.adapter. Two selectable tabs, hintText and emptyText, decide whether the input is sent
 * as the query or as the crewName argument. Network results come back through
 * handleNetworkSuccess, which toggles the list, title and empty state, and handleNetworkException,
 * which offers downloads or a retry.
 */
package com.raltevik.epicon.ui.distro_search.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.SearchResultsBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.distro_search.DistroSearchContent
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.distro_search.adapter.DistroSearchAdapter
import com.raltevik.epicon.ui.distro_search.viewModel.DistroSearchViewModel
import com.raltevik.epicon.ui.distro_tv.activity.DistroTVActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.games.GamesWebActivity
import com.raltevik.epicon.ui.home.adapter.LoaderAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showKeyboard
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.gone
import com.raltevik.epicon.utils.extensions.visible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Acts as its own HomeItemClickListener, so the adapter built in setOnClick sends row clicks back
 * to the callbacks below.
 */
@AndroidEntryPoint
class DistroSearchFragment :
    DistroSearchBaseFragment<SearchResultsBinding>(),
    HomeItemClickListener {

    // ===== ViewModels =====
    override val viewModel: DistroSearchViewModel by viewModels()

    // ===== Abstract Binding =====
    override val viewDataBinding: SearchResultsBinding
        get() = binding

    // ===== State Fields =====
    private var screenHeight = 0
    /**
     * Read from the IS_KID_THEME preference each time setOnClick runs.
     */
    private var isKidTheme = false
    /**
     * Set in onCreateView: width in portrait, height in landscape.
     */
    private var screenWidth = 0
    private val displayMetrics = DisplayMetrics()
    /**
     * Holds the LiveData of the latest search so the next search can detach its observers from it
     * first.
     */
    private var searchResults: LiveData<*>? = null
    companion object {
        // ===== Companion Factory =====
        fun newInstance(bundle: Bundle?): DistroSearchFragment =
            DistroSearchFragment().apply { arguments = bundle }
    }

    // ===== Layout + TAG =====
    override val layoutResId: Int get() = R.layout.fragment_distro_search
    /**
     * Used as the log tag and as the screen name in onResume.
     */
    override val TAG: String get() = "SearchFragment"

    // ===== Lifecycle =====
    override fun onCreateView(bundle: Bundle?) {
        // Any failure while reading metrics falls back to the field displayMetrics, and the stack
        // trace is printed.
        try {
            val displayMetrics = DisplayMetrics()
            baseActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            // Get screen width in pixels
            screenWidth = displayMetrics.widthPixels

            // Example: a 1080x2340 display in portrait gives widthPixels 1080. In landscape the
            // metrics read 2340x1080, and heightPixels gives 1080, so screenWidth stays the short
            // side.
            val currentOrientation = resources.configuration.orientation

            // In landscape, use the height as the screen width
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = displayMetrics.heightPixels
            }
        } catch (e: Exception) {
            // Fallback if something goes wrong, use DisplayMetrics' properties
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
            // Print stack trace for debugging
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen views are reported under TAG, "SearchFragment", not under the class name.
        MyApplication.trackScreenView(TAG)
    }

    /**
     * Runs after super so that viewDataBinding is available to setOnClick.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setOnClick()
    }

    // ===== UI Setup =====
    override fun setOnClick() = with(viewDataBinding) {
        // Reloaded on every setOnClick call, so a preference change shows on the next view
        // creation.
        isKidTheme = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")
        // The adapter is stored on the viewModel so observeSearchResults can submit pages to it.
        viewModel.adapter = DistroSearchAdapter(this@DistroSearchFragment)
        // The LoaderAdapter footer shows the paging load state under the results.
        resultsList.adapter = viewModel.adapter.withLoadStateFooter(LoaderAdapter())
        viewModel.adapter.addLoadStateListener {
            // No-op
        }
        val view = searchInput
        // The input gets focus and the keyboard opens as soon as the screen appears.
        view.requestFocus()

        showKeyboard(
            baseActivity,
            view
        )

        // Handle text changes in the search input field
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the text, including through setText("") in onClick, hides the search
                // icon and the results list.
                if (s.toString().isEmpty()) {
                    searchIcon.gone()
                    resultsList.gone()
                } else {
                    searchIcon.visible()
                }

                // Perform search if the trimmed input has more than 1 character
                val inputString = s.toString().trim()
                // Example: " a " trims to "a", length 1, so no search runs. "ab" has length 2 and
                // starts one search per keystroke.
                if (inputString.length > 1) {
                    // When emptyText is the selected tab, the input goes in the crewName slot with
                    // an empty query. Otherwise it is sent as the query.
                    if (emptyText.isSelected)
                         observeSearchResults("", inputString)

                    else
                        observeSearchResults(inputString, "")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // Start state: empty state hidden and hintText selected, so typing searches by query until
        // emptyText is tapped.
        setShowEmptyState(false)
        hintText.isSelected = true

        searchIcon.setOnClickListener(this@DistroSearchFragment)
        clearIcon.setOnClickListener(this@DistroSearchFragment)
        backIcon.setOnClickListener(this@DistroSearchFragment)
        hintText.setOnClickListener(this@DistroSearchFragment)
        emptyText.setOnClickListener(this@DistroSearchFragment)
        includedHeader.backButton.setOnClickListener(this@DistroSearchFragment)
    }

    /**
     * Every click hides the keyboard first, then dispatches on which bound view was tapped.
     */
    override fun onClick(view: View?) {
        view?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(view)

        with(viewDataBinding) {
            when (view) {
                includedHeader.backButton -> goBack()

                searchIcon -> {
                    // Clearing the text also fires the watcher with an empty string, which hides
                    // the search icon.
                    searchInput.text?.clear()
                    resultsList.gone()
                }


                // Toggles viewModel.isSearchActive. Turning it off hides the empty state and sets
                // backIcon to 180°. Turning it on shows the empty state and sets it to 0°.
                clearIcon, backIcon -> {
                    if (viewModel.isSearchActive) {
                        setShowEmptyState(false)
                        viewModel.isSearchActive = false
                        backIcon.rotation = 180f
                    } else {
                        setShowEmptyState(true)
                        viewModel.isSearchActive = true
                        backIcon.rotation = 0f
                    }
                }

                // Switches to crewName mode. Resetting the text fires the watcher with an empty
                // string, so nothing is searched until new input arrives.
                emptyText -> {
                    resultsList.gone()
                    emptyGroup.gone()
                    viewModel.isSearchActive = false
                    emptyText.isSelected = true
                    hintText.isSelected = false
                    searchInput.setText("")
                }

                // Switches back to query mode, mirroring the emptyText branch.
                hintText -> {
                    resultsList.gone()
                    emptyGroup.gone()
                    viewModel.isSearchActive = false
                    hintText.isSelected = true
                    emptyText.isSelected = false
                    searchInput.setText("")
                }
            }
        }
    }

    // ===== Search Logic =====
    private fun observeSearchResults(query: String, crewName: String) {
        // Old observers are removed first so pages from an earlier query cannot be submitted after
        // a newer one.
        searchResults?.removeObservers(viewLifecycleOwner)
        // Pages come from viewModel.search with viewModel.pageSize. Each emission is handed to the
        // paging adapter bound to the fragment lifecycle.
        val results = viewModel.search(query, crewName,viewModel.pageSize)
        searchResults = results
        results
            .observe(viewLifecycleOwner) { result ->
                viewModel.adapter.submitData(lifecycle, result)
            }
    }

    /**
     * Sends an analytics event, then opens content only when all three strings pass notNullBoolean
     * and the lowercased type is "distro-tv".
     */
    override fun onSectionActionClicked(
        fragmentNumber: String, sectionTitle: String, type: String, data: Any
    ) {
        // The analytics call is wrapped so its failure cannot stop the navigation below.
        try {
            val searchString: String = viewDataBinding.searchInput.text.toString().trim()
            ConstantFunctions.eventDistroSearch(
                baseActivity,
                type.lowercase(Locale.ROOT),
                searchString
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (fragmentNumber.notNullBoolean() && sectionTitle.notNullBoolean() && type.notNullBoolean()) {
            // An active player is released before any non-podcast content opens.
            if ((activity as MainActivity).playerManager != null && type.lowercase(
                    Locale.ROOT
                ) != "podcast"
            ) {
                (activity as MainActivity).releasePlayer()
            }

            // If data is not a Content, the selected content becomes null and the let block below
            // opens nothing.
            viewModel.setSelectedContent(data as? Content)
            when (type.lowercase(Locale.ROOT)) {
                "distro-tv" -> {
                    viewModel.getSelectedContent()?.let { data->
                        openActivity(
                            NavIntent.Explicit(
                                DistroTVActivity::class, Bundle().apply {
                                    // These DISTRO_* extras carry the stream, title, description
                                    // and ids to DistroTVActivity.
                                    putString("DISTRO_DAI", data.episodes_content?.dai)
                                    putString("DISTRO_URL", data.episodes_content?.url)
                                    putString("DISTRO_TITLE", data.episodes_title)
                                    putString("DISTRO_DESCRIPTION", data.root_description)
                                    putString("DISTRO_ID", data.ID)
                                    putString("DISTRO_EPISODE_ID", data.episodes_id)
                                    putString(
                                        "DISTRO_CONTENT_PROVIDER",
                                        data.root_content_provider
                                    )
                                }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                            )
                        )
                    }
                }

            }
        }
    }

    // ===== Network Responses =====
    override fun handleNetworkException(exception: Result.NetworkException) {
        // Logs the failing call name and error before the dialog opens.
        LogWriter.log(
            TAG,
            "callName:${exception.api}, NetworkException:${exception.error}"
        )

        val dialog = noInternetDialog // show alert
        dialog.show()

        val downloadsTv =
            dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)

        // Opens downloads through openFragment with the pair flag true and the number 2, then
        // closes the dialog.
        downloadsTv.setOnClickListener { v ->
            hideKeyboard(v)

            ConstantFunctions.isDoubleClick(v)

            // open offline videos
            openFragment(
                Pair(
                    DownloadsActivity.newInstance(Bundle()), true
                ), 2
            )
            dialog.dismiss()
        }

        val tapToRetryTv = dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)

        // Closes the dialog and reruns the search only if the failed call was the search endpoint.
        tapToRetryTv.setOnClickListener { v ->
            hideKeyboard(v)

            ConstantFunctions.isDoubleClick(v)

            dialog.dismiss()
            // retry the failed call
            searchFromInput(exception.api)
        }

    }

    /**
     * Retries only when api equals this exact string.
     */
    private fun searchFromInput(api: String) {
        if (api == "https://contentapiprod-njsapi.example/index/pages/distrotv/search"){
            val searchString: String = viewDataBinding.searchInput.text.toString().trim()
            // Needs three or more trimmed characters, one more than the text watcher needs. The
            // retry always searches by query with an empty crewName, whichever tab is selected.
            if (searchString.length > 2) {
                observeSearchResults(searchString.trim(), "")
            }
        }
    }

    /**
     * Writes the whole service result to the log as pretty-printed JSON with nulls and no HTML
     * escaping.
     */
    override fun handleNetworkSuccess(success: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:${success.api}, Response:" +
                    GsonBuilder()
                        .disableHtmlEscaping()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create()
                        .toJson(success.serviceResult)
        )
            // Only responses whose api equals this string are handled, and serviceResult is then
            // cast to DistroSearchContent.
            if (success.api == "https://content-api.example/index/pages/distrotv/search") {
                val data: DistroSearchContent = success.serviceResult as DistroSearchContent
                when (val states = getStates(data.success)) {
                    is Signal.Idle -> {
                        // A null contents list is treated as empty and only shows titleText.
                        if (data.contents.orEmpty().isNotEmpty()){
                            viewDataBinding.apply {
                                resultsList.visible()
                                titleText.gone()
                                setShowEmptyState(false)
                                viewModel.isSearchActive = false
                                backIcon.rotation = 0f
                            }
                            // The contents are kept on the viewModel. Rows shown in the list still
                            // come from the paging flow.
                            viewModel.contentList = data.contents
                        } else{
                            viewDataBinding.titleText.visible()
                        }
                    }

                    is Signal.Done -> {
                        // Any message shows titleText and hides the list.
                        if (data.message.notNull() != null) {
                            viewDataBinding.apply {
                                titleText.visible()
                                resultsList.gone()
                            }
                        }
                        // If handleSessionExpired accepts the error code and a session id is
                        // present, the user is logged out.
                        data.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode)) {
                                if (ConstantFunctions.sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                }
            }
        }


    /**
     * Service and dialog requests from the base fragment do nothing here.
     */
    override fun service(serviceData: Pair<Intent, Boolean>) {

    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }
    // ===== RecyclerView Adapter Callbacks (Distro Search) =====
    override fun onContentPositionClicked(content: Content, position: Int, filteredSize: Int) {}

    /**
     * fragmentNumber is used as the games redirect URL. If it is empty, a toast is shown and
     * nothing opens.
     */
    override fun onGameClicked(
        iswatchList: Boolean,
        fragmentNumber: String,
        sectionTitle: String, data: Content?
    ) {
        if (fragmentNumber.isEmpty()) {
            baseActivity.showtoast(
                getString(R.string.url_not_found)
            )
            return
        }
        // An analytics failure is swallowed so the game still opens.
        try {
            val searchString: String = viewDataBinding.searchInput.text.toString().trim()
            ConstantFunctions.eventDistroSearch(
                baseActivity,
                sectionTitle.lowercase(Locale.ROOT),
                searchString
            )
        } catch (e: Exception) {
            //ignored
        }
        // Subscribers open the game. Non-subscribers open PlansActivity only when free_premium is
        // true, and otherwise open the game as well.
        if (ConstantFunctions.isUserSubscribed()) {
            openActivity(
                NavIntent.Explicit(
                    GamesWebActivity::class, Bundle().apply {
                        putBoolean("isPortrait", iswatchList)
                        putString("redirectUrl", fragmentNumber)
                    }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                )
            )
        } else if (data?.free_premium == true) {
            openActivity(
                NavIntent.Explicit(
                    PlansActivity::class, null, false,
                    Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                )
            )
        }
        else {
            openActivity(
                NavIntent.Explicit(
                    GamesWebActivity::class, Bundle().apply {
                        putBoolean("isPortrait", iswatchList)
                        putString("redirectUrl", fragmentNumber)
                    }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                )
            )
        }

    }

    override fun onSpinnerStopped(fragmentNumber: String, adapterPosition: Int, rating: Float) {}

    override fun onSeeMoreClicked(
        id: String,
        description: String,
        image: String,
        title: String
    ) {
        // Only records a "see more" CTA event with the description. No screen is opened.
        ConstantFunctions.eventClickCTA(requireContext(), "see more", description.toString())
    }

    /**
     * Load-more and home-list selection callbacks have no behaviour on this screen.
     */
    override fun onLoadMore() {
    }


    override fun onHomeListDataSelected(data: HomeListData) {
    }

    /**
     * Adds nothing to the base cleanup. searchResults observers are tied to viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
