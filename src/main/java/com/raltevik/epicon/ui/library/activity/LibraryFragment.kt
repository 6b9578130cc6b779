/*
 * Drives the library screen from two tab rows and one shared grid. setOnClick builds the adapter
 * and the tabs and triggers the first load. load asks the view model for either the watch history
 * or the list, and handleNetworkSuccess routes each answer by response type, dropping one that no
 * longer matches showingHistory. The list response is cached in viewModel.wishlist, so switching
 * between the secondary watch and listen tabs regroups it without a new request. showContents is
 * the single place that swaps the grid for the empty-state views, and openContent picks the
 * podcast or content detail page.
 */
package com.raltevik.epicon.ui.library.activity

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.LibraryBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.watchHistory.WatchHistoryResponse
import com.raltevik.epicon.model.wishlist.Wishlist
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.library.adapter.LibraryAdapter
import com.raltevik.epicon.ui.library.viewModel.LibraryViewModel
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.logs.LogWriter

/**
 * The Library of the account hub: the profile's watch history and its list (My List), split
 * into what is watched and what is listened to. A title opens its detail page.
 */
class LibraryFragment : HiltLibraryFragment<LibraryBinding>() {

    private val libraryViewModel: LibraryViewModel by viewModels()

    override val viewModel: LibraryViewModel
        get() = libraryViewModel

    override val viewDataBinding: LibraryBinding
        get() = binding

    override val layoutResId: Int
        get() = R.layout.fragment_library

    override val TAG: String
        get() = "LibraryFragment2"

    private lateinit var adapter: LibraryAdapter
    /**
     * True while the first primary tab is selected. It is set before load runs and checked again
     * when a response arrives, so a late answer for the other tab is ignored.
     */
    private var showingHistory = true

    companion object {
        fun newInstance(bundle: Bundle): LibraryFragment = LibraryFragment().apply { arguments = bundle }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun setOnClick() {
        val metrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(metrics)
        // The adapter receives the display width in pixels along with the tap callback; the
        // callback's second argument is ignored.
        adapter = LibraryAdapter({ content, _ -> openContent(content) }, metrics.widthPixels)
        viewDataBinding.apply {
            includedToolbar.titleText.text = getString(R.string.library)
            includedToolbar.backButton.setOnClickListener(this@LibraryFragment)
            headerText.setOnClickListener(this@LibraryFragment)
            // Three columns for both the history and the list.
            tabRecycler.layoutManager = GridLayoutManager(baseActivity, 3)
            tabRecycler.adapter = adapter

            primaryTabs.addTab(primaryTabs.newTab().setText(getString(R.string.watch_history)))
            primaryTabs.addTab(primaryTabs.newTab().setText(getString(R.string.mylist)))
            // The mylist array must hold at least two entries; index 1 is the listen tab that
            // showWishlist checks for.
            val myList = resources.getStringArray(R.array.mylist)
            secondaryTabs.addTab(secondaryTabs.newTab().setText(myList[0]))
            secondaryTabs.addTab(secondaryTabs.newTab().setText(myList[1]))

            // Only a change of tab reloads; reselecting the current tab does nothing.
            primaryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    showingHistory = tab.position == 0
                    load()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // Switching secondary tabs never makes a request; it regroups the cached wishlist.
            secondaryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showWishlist()
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // The listeners are attached after the tabs are added, so TabLayout's automatic selection
        // of the first tab calls nothing; this call does the first fetch, of the history.
        load()
    }

    private fun load() {
        // The watch and listen row applies only to the list, so it is hidden while the history is
        // shown.
        viewDataBinding.secondaryTabs.visibility = if (showingHistory) View.GONE else View.VISIBLE
        if (showingHistory) {
            viewModel.watchHistory()
        } else {
            // The list action returns the profile's list without changing it.
            viewModel.wishlist("list", "")
        }
    }

    private fun showWishlist() {
        // Position 1 means listen; any other position, including -1 when nothing is selected,
        // falls back to the watch group.
        val list = if (viewDataBinding.secondaryTabs.selectedTabPosition == 1) viewModel.wishlist.LISTEN
        else viewModel.wishlist.WATCH
        // A missing group shows as the empty state. View type 1 is used for list items, while
        // history uses 0.
        showContents(list ?: arrayListOf(), 1)
    }

    /**
     * Empty input hides the grid and shows the background image, count text and header text
     * instead. countText keeps whatever handleError last wrote, and a tap on headerText leaves the
     * screen.
     */
    private fun showContents(contents: List<Content>, viewType: Int) {
        adapter.submitListWithViewType(contents, viewType)
        val empty = contents.isEmpty()
        viewDataBinding.apply {
            tabRecycler.visibility = if (empty) View.GONE else View.VISIBLE
            backImage.visibility = if (empty) View.VISIBLE else View.GONE
            countText.visibility = if (empty) View.VISIBLE else View.GONE
            headerText.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    private fun openContent(content: Content) {
        // Items without a URL do nothing when tapped.
        val url = content.url ?: return
        val bundle = Bundle().apply {
            putString("CONTENT_URL", url)
            putString("CONTENT_ID", content.ID)
            putString("CATALOG_SLUG", content.catalog_slug)
        }
        // Case-insensitive: a LISTEN asset type or a podcast content type opens
        // PodcastDetailFragment inside this host. Everything else starts ContentDetailActivity
        // with a right-to-left slide.
        if (content.asset_type.equals("LISTEN", true) || content.content_type.equals("podcast", true)) {
            openFragment(Pair(PodcastDetailFragment.newInstance(bundle), true), 1)
        } else {
            openActivity(
                NavIntent.Explicit(
                    ContentDetailActivity::class, bundle, false,
                    Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                )
            )
        }
    }

    override fun onClick(view: View?) {
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.includedToolbar.backButton, viewDataBinding.headerText -> goBack()
        }
    }

    override fun handleNetworkSuccess(networkState: Result.Success) {
        when (val response = networkState.serviceResult) {
            is WatchHistoryResponse -> if (showingHistory) {
                // Only Signal.Idle from getStates counts as success; any other state goes to
                // handleError.
                if (response.success.getStates() is Signal.Idle) {
                    showContents(response.data ?: arrayListOf(), 0)
                } else {
                    handleError(response.errorcode, response.message)
                }
            }

            is WishlistResponse -> if (!showingHistory) {
                if (response.success.getStates() is Signal.Idle) {
                    // Missing contents are cached as an empty Wishlist, so showWishlist then
                    // renders the empty state rather than keeping the old list.
                    viewModel.wishlist = response.contents ?: Wishlist()
                    showWishlist()
                } else {
                    handleError(response.errorcode, response.message)
                }
            }
        }
    }

    private fun handleError(errorCode: String?, message: String?) {
        // An expired-session code logs the user out only while ConstantFunctions.isSession reports
        // a session. Otherwise the server message, or blank text, is shown with the empty state.
        if (viewModel.handleSessionExpired(errorCode) && ConstantFunctions.isSession()) {
            viewModel.logoutUser()
        } else {
            viewDataBinding.countText.text = message ?: ""
            showContents(arrayListOf(), 0)
        }
    }

    override fun handleNetworkException(networkState: Result.NetworkException) {
        // Failures are only logged; the grid keeps what it showed before.
        LogWriter.log(TAG, "callName:${networkState.api}, NetworkException:${networkState.error}")
    }

    override fun openDialog(dialogToStart: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun service(serviceToStart: Pair<Intent, Boolean>) {}
}
