/*
 * Shows one explore "mid page" as a paged two-column grid of content tiles, and routes taps on
 * those tiles to detail screens, the podcast screen, games, plans or wishlist changes. setOnClick
 * reads the fragment arguments into the view model, builds the adapter and grid, and picks one of
 * three loaders. Each loader observes a PagingData stream from the view model and submits it to
 * the shared adapter. The view model also carries the state of the last tapped tile (id, action,
 * position), which the wishlist success path and the no-internet retry both read back.
 * handleNetworkSuccess and handleNetworkException both branch on the string of the call that
 * finished.
 */
package com.raltevik.epicon.ui.explore_midpage.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.GroupedListBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.explore_midpage.adapter.ExploreMidPageAdapter
import com.raltevik.epicon.ui.explore_midpage.viewModel.ExploreMidPageViewModel
import com.raltevik.epicon.ui.games.GamesWebActivity
import com.raltevik.epicon.ui.home.adapter.LoaderAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import com.raltevik.epicon.utils.extensions.ViewUtils
import java.util.Locale

/**
 * Hilt supplies the dependencies. The host activity must be a MainActivity, because onCreateView
 * casts to it.
 */
@AndroidEntryPoint
class ExploreMidPageFragment : HiltExploreMidPageFragmentBase<GroupedListBinding>(), HomeItemClickListener {

    override val TAG = "ExploreMidPageFragment"
    override val layoutResId = R.layout.fragment_explore_mid_page

    /**
     * Pixel width of the shorter screen side, computed in setOnClick and passed to the adapter for
     * tile sizing.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Read only in the fallback branch of setOnClick, when querying the display throws.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * Scoped to this fragment. It holds the adapter and the fields that carry state between a tile
     * tap and its network result.
     */
    override val viewModel: ExploreMidPageViewModel by viewModels()

    override val viewDataBinding: GroupedListBinding
        get() = binding

    /**
     * Shows the no-internet dialog and wires its two actions. One opens the downloads screen; the
     * other repeats the call that failed.
     */
    override fun handleNetworkException(c: Result.NetworkException) {
        LogWriter.log(TAG, "callName:" + c.api + ", NetworkException:" + c.error)

        val dialog = baseActivity.noInternetDialog()
        dialog.show()

        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener { view ->
            hideKeyboard(view)
            // The result of the double-click check is not used, so navigation runs either way.
            ConstantFunctions.isDoubleClick(view)
            openFragment(Pair(DownloadsActivity.newInstance(Bundle()), true), 2)
            dialog.dismiss()
        }

        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener { view ->
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
            // Repeat the call that failed
            when (c.api) {
                "https://content-api.example/index/pages/midpage" -> {
                    // A mid page retry needs both genreId and sectionTitle. If either is missing,
                    // the retry does nothing.
                    viewModel.genreId.notNull()?.let { it1 ->
                        viewModel.sectionTitle.notNull()?.let { it2 ->
                            loadMidPage(it1, it2, true)
                        }
                    }
                }

                "https://contentapi.example/index/pages/retroContent" -> {
                    viewModel.genreId.notNull()?.let { loadRetroContent(it) }
                }

                "https://api.example/index/pages/midpageData" -> {
                    // loadContentList checks sortOrder again, so a retry goes to the same genre or
                    // section source as the first load.
                    viewModel.genreId.notNull()?.let { loadContentList(it) }
                }

                "https://api.example/index/pages/wishlist" -> {
                    // subtitle and filter are set only by onContentPositionClicked. A wishlist
                    // retry therefore resends the last add/delete for the last tapped id.
                    if (viewModel.subtitle.notNullBoolean() && viewModel.filter.notNullBoolean()) {
                        viewModel.wishlist(viewModel.subtitle.toString(), viewModel.filter.toString().trim())
                    }
                }
            }
        }
    }

    /**
     * Logs each response as pretty-printed JSON with nulls kept and no HTML escaping, then handles
     * it by call name.
     */
    override fun handleNetworkSuccess(d: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:" + d.api
                    + ", Response:" + GsonBuilder().disableHtmlEscaping().serializeNulls()
                .setPrettyPrinting().create().toJson(d.serviceResult)
        )
        when (d.api) {
            "https://content-api.example/index/pages/midpage" -> {
                val midpageResponse = d.serviceResult as MidPageResponse
                // Across all four calls, a Done state shows the server message as a snackbar. It
                // logs the user out only when handleSessionExpired accepts the error code and a
                // session id is still stored.
                when (midpageResponse.success.getStates()) {
                    is Signal.Idle -> {
                        // No UI work happens here. The grid content comes from the paging streams,
                        // not from this response.
                        midpageResponse.data
                    }

                    is Signal.Done -> {
                        midpageResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, binding.rootLayout)
                        }
                        midpageResponse.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://content-api.example/index/pages/retroContent" -> {
                val midpageResponse = d.serviceResult as MidPageResponse
                when (midpageResponse.success.getStates()) {
                    is Signal.Idle -> {}

                    is Signal.Done -> {
                        midpageResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, binding.rootLayout)
                        }
                        midpageResponse.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://content-api.example/index/pages/midpageData" -> {
                val midpageResponse = d.serviceResult as MidPageResponse
                when (midpageResponse.success.getStates()) {
                    is Signal.Idle -> {}

                    is Signal.Done -> {
                        midpageResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, binding.rootLayout)
                        }
                        midpageResponse.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://content-api.example/index/pages/wishlist" -> {
                // This is the outcome of the add/delete sent from onContentPositionClicked.
                val wishlistResponse = d.serviceResult as WishlistResponse
                when (wishlistResponse.success.getStates()) {
                    is Signal.Idle -> {
                        wishlistResponse.message.notNull()?.let {
                            baseActivity.showtoast(it)
                        }
                        // filter holds the trimmed content id and subtitle holds "add" or
                        // "delete". Both were stored at tap time, so the local id list changes to
                        // match the request.
                        ConstantFunctions.updateWishlistContendIds(
                            viewModel.filter.toString(),
                            viewModel.subtitle.toString()
                        )
                        // pageNumber holds the adapter position of the tapped tile, not a page
                        // index. Only that tile is redrawn; for example, a tap on position 4
                        // rebinds item 4.
                        viewModel.adapter.notifyItemChanged(viewModel.pageNumber)
                    }

                    is Signal.Done -> {
                        wishlistResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, binding.rootLayout)
                        }
                        wishlistResponse.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Before this screen is shown, any player still held by MainActivity is released.
     */
    override fun onCreateView(bundle: Bundle?) {
        if ((activity as MainActivity).playerManager != null) {
            (activity as MainActivity).releasePlayer()
        }
    }

    /**
     * Screen-view tracking runs on every resume, including a return from a detail screen.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    override fun onViewCreated(viewRoot: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewRoot, savedInstanceState)
        setOnClick()
    }

    /**
     * Despite its name, this method does the whole screen setup: screen size, arguments, header,
     * grid, adapter, the empty-state listener, the first load, and the click listeners.
     */
    override fun setOnClick() {
        // Width of the shorter screen side, used to size the grid items
        try {
            // Example: a 1080x2340 phone gives widthPixels 1080 in portrait. In landscape the
            // metrics read 2340x1080, so heightPixels is used and the width stays 1080.
            val display = baseActivity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            screenWidth = outMetrics.widthPixels
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = outMetrics.heightPixels
            }
        } catch (e: Exception) {
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
            e.printStackTrace()
        }

        // All five values may be null when a key is absent. The code below handles null titles and
        // a null genreId.
        arguments?.let {
            viewModel.contentType = it.getString("GENRE_MID_PAGE_TITLE")
            viewModel.categoryId = it.getString("MID_PAGE_TITLE")
            viewModel.genreId = it.getString("MID_PAGE_CATALOG")
            viewModel.sectionTitle = it.getString("CATALOG_SLUG")
            viewModel.sortOrder = it.getString("IS_FROM")
        }

        viewDataBinding.apply {
            // The header shows the GENRE_MID_PAGE_TITLE argument. If that is null or empty, it
            // falls back to MID_PAGE_TITLE.
            if (!viewModel.contentType.isNullOrEmpty()) {
                itemHeader.titleText.text = viewModel.contentType
            } else {
                itemHeader.titleText.text = viewModel.categoryId
            }
            ViewUtils.makeGone(itemHeader.actionButton)
            // The grid has two columns. MidPageSpanSizeLookup makes every seventh position fill a
            // whole row.
            rvCollectionItems.layoutManager = GridLayoutManager(baseActivity, 2)
            (rvCollectionItems.layoutManager as GridLayoutManager).spanSizeLookup = MidPageSpanSizeLookup()

            // setHasFixedSize is set before the adapter is attached.
            rvCollectionItems.setHasFixedSize(true)
            val screenMode = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")
            // The adapter is stored in the view model so that the loaders and the wishlist result
            // path all use this same instance.
            viewModel.adapter = ExploreMidPageAdapter(this@ExploreMidPageFragment, screenWidth, screenMode)
            // The LoaderAdapter footer shows paging load state below the items.
            rvCollectionItems.adapter = viewModel.adapter.withLoadStateFooter(LoaderAdapter())
            // Only a finished refresh (NotLoading) switches views. With no items, the empty group
            // is shown and the header title is cleared. Loading and error states leave the views
            // as they are.
            viewModel.adapter.addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.NotLoading) {
                    if (viewModel.adapter.itemCount > 0) {
                        ViewUtils.makeGone(groupSection)
                        ViewUtils.makeVisible(rvCollectionItems)
                    } else {
                        ViewUtils.makeVisible(groupSection)
                        itemHeader.titleText.text = ""
                        ViewUtils.makeGone(rvCollectionItems)
                    }
                }
            }

            // The IS_FROM argument picks the source, matched ignoring case. HOME and CHANNELS use
            // loadContentList, and RETRO uses loadRetroContent. Any other value, or null, uses
            // loadMidPage, which also needs sectionTitle.
            if (viewModel.sortOrder.equals("HOME", true)) {
                viewModel.genreId.notNull()?.let { loadContentList(it) }
            } else if (viewModel.sortOrder.equals("CHANNELS", true)) {
                viewModel.genreId.notNull()?.let { loadContentList(it) }
            } else if (viewModel.sortOrder.equals("RETRO", true)) {
                viewModel.genreId.notNull()?.let { loadRetroContent(it) }
            } else {
                viewModel.genreId.notNull()?.let { genreId ->
                    viewModel.sectionTitle.notNull()?.let { sectionTitle ->
                        loadMidPage(genreId, sectionTitle, true)
                    }
                }
            }

            // Clearing the root click listener means taps on empty space do not reach onClick.
            rootLayout.setOnClickListener(null)
            itemHeader.backButton.setOnClickListener(this@ExploreMidPageFragment)
            itemHeader.actionButton.setOnClickListener(this@ExploreMidPageFragment)
            itemTitle.setOnClickListener(this@ExploreMidPageFragment)
        }
    }

    /**
     * isFromMidPage is passed straight through to the view model's filtered query. This screen
     * always sends true.
     */
    private fun loadMidPage(genreId: String, sectionTitle: String, isFromMidPage: Boolean) {
        // The LiveData is observed with the fragment's view as lifecycle owner, while submitData is
        // scoped to this fragment's lifecycle.
        viewModel.getPagedContentWithFilter(name = genreId, pageSize = viewModel.limit, catalog = sectionTitle, isFromMidpage = isFromMidPage).observe(viewLifecycleOwner) { data: PagingData<Content> ->
            viewModel.adapter.submitData(lifecycle, data)
        }
    }

    /**
     * CHANNELS pages content by genre. Every other caller (the HOME path and the midpageData
     * retry) pages by section.
     */
    private fun loadContentList(genreId: String) {
        if (viewModel.sortOrder.equals("CHANNELS", true)) {
            viewModel.getPagedContentByGenre(name = genreId, pageSize = viewModel.limit).observe(viewLifecycleOwner) { data: PagingData<Content> ->
                viewModel.adapter.submitData(lifecycle, data)
            }
        } else {
            viewModel.getPagedContentBySection(name = genreId, pageSize = viewModel.limit).observe(viewLifecycleOwner) { data: PagingData<Content> ->
                viewModel.adapter.submitData(lifecycle, data)
            }
        }
    }

    /**
     * Used for the RETRO source and its retry. It pages content by type, keyed on genreId.
     */
    private fun loadRetroContent(genreId: String) {
        viewModel.getPagedContentByType(name = genreId, pageSize = viewModel.limit).observe(viewLifecycleOwner) { data: PagingData<Content> ->
            viewModel.adapter.submitData(lifecycle, data)
        }
    }

    // Every seventh item spans both columns
    class MidPageSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Positions are zero-based. Position 6 gives (6+1)%7 = 0, so it spans 2 columns; positions
         * 0 to 5 fill three rows of two. Position 7 gives 8%7 = 1, so it takes one column.
         */
        override fun getSpanSize(position: Int): Int {
            return if ((position + 1) % 7 == 0) 2 else 1
        }
    }

    /**
     * A tap on itemTitle relaunches MainActivity as a new task with the back stack cleared, and
     * closes the current screen. The action button has no handler.
     */
    override fun onClick(view: View?) {
        view?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.itemHeader.backButton -> {
                goBack()
            }

            viewDataBinding.itemHeader.actionButton -> {}

            viewDataBinding.itemTitle -> {
                openActivity(
                    com.raltevik.epicon.data.model.NavIntent.Explicit(
                        target = MainActivity::class,
                        finish = true,
                        anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        flag = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
            }
        }
    }

    /**
     * This listener callback does nothing on this screen.
     */
    override fun service(m: Pair<Intent, Boolean>) {}

    override fun openDialog(r: Triple<String, Pair<Runnable, Runnable>, String>) {}
    /**
     * Analytics runs inside try, so a failure there, including data not being a Content, is only
     * printed. Navigation then needs all three strings to pass notNullBoolean. data is cast again
     * outside the try, so it must be a Content by then.
     */
    override fun onSectionActionClicked(catalogSlug: String, runner: String, dRunner: String, data: Any?) {
        try {
            val content = data as Content
            val title = content.title.toString()
            ConstantFunctions.eventClickTile(
                context = baseActivity,
                assetsTitle = title,
                sectionName = "MidPage",
                contentType = dRunner.lowercase(Locale.ROOT)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (catalogSlug.notNullBoolean() && runner.notNullBoolean() && dRunner.notNullBoolean()) {
            val content = data as Content
            viewModel.content = content
            // dRunner is lowercased with Locale.ROOT, so "VIDEO" and "video" both match. Types
            // other than video and podcast do nothing.
            when (dRunner.lowercase(Locale.ROOT)) {
                "video" -> {
                    viewModel.content?.let { it1 ->
                        if (it1.ID.notNullBoolean() && it1.catalog_slug.notNullBoolean()) {
                            val b = Bundle().apply {
                                putString("CONTENT_URL", runner)
                                putString("CONTENT_ID", it1.ID.toString())
                                putString("CATALOG_SLUG", it1.catalog_slug.toString())
                            }
                            val m = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
                            openActivity(com.raltevik.epicon.data.model.NavIntent.Explicit(ContentDetailActivity::class, b, finish = false, anim = m))
                        } else {
                            val b = Bundle().apply {
                                putString("CONTENT_URL", runner)
                                putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                            }
                            val m = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
                            openActivity(com.raltevik.epicon.data.model.NavIntent.Explicit(ContentDetailActivity::class, b, finish = false, anim = m))
                        }
                    }
                }

                "podcast" -> {
                    val b = Bundle()
                    b.putString("CONTENT_URL", runner)
                    // For podcasts, the catalogSlug parameter is sent as CONTENT_ID, and the
                    // tile's own catalog_slug is sent as CATALOG_SLUG.
                    b.putString("CONTENT_ID", catalogSlug)
                    b.putString("CATALOG_SLUG", content.catalog_slug)
                    val f = PodcastDetailFragment.newInstance(b)
                    // The podcast screen opens as a fragment through openFragment, not as an
                    // activity.
                    openFragment(Pair(f, true), 2)
                }
            }
        }
    }

    override fun onHomeListDataSelected(data: HomeListData) {}
    override fun onSpinnerStopped(c: String, position: Int, rating: Float) {}
    /**
     * Tapping the wishlist icon of a tile works only when a session id is stored; otherwise the
     * login sheet opens. The id, action and position are saved before the request so the success
     * and retry paths can reuse them.
     */
    override fun onContentPositionClicked(content: Content?, itemPosition: Int, imagePosition: Int) {
        if (viewModel.preferencesHelper.getString("SESSION_ID").notNullBoolean()) {
            content?.let {
                it.ID.notNull()?.let { id ->
                    viewModel.pageNumber = itemPosition
                    // pageSize is overwritten with the image position of the tapped tile.
                    viewModel.pageSize = imagePosition
                    viewModel.filter = id.trim()

                    val list = ConstantFunctions.getWishlistContentIds()
                    // The action toggles against the local id list. For example, with a stored
                    // list of ["12"], a tile id of " 12 " trims to "12" and is sent as delete; any
                    // id not in the list, or any id when the list is empty, is sent as add.
                    if (!list.isEmpty()) {
                        if (list.contains(id.trim())) {
                            viewModel.subtitle = "delete"
                            viewModel.wishlist("delete", id.trim())
                        } else {
                            viewModel.subtitle = "add"
                            viewModel.wishlist("add", id.trim())
                        }
                    } else {
                        viewModel.subtitle = "add"
                        viewModel.wishlist("add", id.trim())
                    }
                }
            }
        } else {
            val login = LoginBottomSheetDialogFragment.newInstance(Bundle())
            login.show(parentFragmentManager, "LoginBottomSheetDialogFragment")
        }
    }

    companion object {
        /**
         * The bundle should carry the keys that setOnClick reads: GENRE_MID_PAGE_TITLE,
         * MID_PAGE_TITLE, MID_PAGE_CATALOG, CATALOG_SLUG and IS_FROM.
         */
        fun newInstance(bundle: Bundle) = ExploreMidPageFragment().apply { arguments = bundle }
    }

    override fun onLoadMore() {}
    /**
     * dialogHeading is the game URL, sent as redirectUrl, and isallowSlider is sent as isPortrait.
     * An empty URL stops with a toast before any analytics run.
     */
    override fun onGameClicked(isallowSlider: Boolean, dialogHeading: String, s: String, data: Content?) {
        if (dialogHeading.isEmpty()) {
            baseActivity.showtoast(getString(R.string.url_not_found))
            return
        }

        try {
            val analyzeText: String = data?.title.toString()
            ConstantFunctions.eventClickTile(
                context = baseActivity,
                assetsTitle = analyzeText,
                sectionName = "MidPage",
                contentType = s.lowercase(Locale.ROOT)
            )
        } catch (e: Exception) {
        }

        // Subscribers always open the game. Non-subscribers go to plans only when free_premium is
        // true. When it is false or null, the game opens with the same extras.
        if (ConstantFunctions.isUserSubscribed()) {
            val b = Bundle().apply {
                putBoolean("isPortrait", isallowSlider)
                putString("redirectUrl", dialogHeading)
            }
            val m = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
            openActivity(com.raltevik.epicon.data.model.NavIntent.Explicit(GamesWebActivity::class, b, finish = false, anim = m))
        } else {
            if (data?.free_premium == true) {
                openActivity(
                    com.raltevik.epicon.data.model.NavIntent.Explicit(
                        target = PlansActivity::class,
                        finish = false,
                        anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
                    )
                )
            } else {
                val b = Bundle().apply {
                    putBoolean("isPortrait", isallowSlider)
                    putString("redirectUrl", dialogHeading)
                }
                val m = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
                openActivity(com.raltevik.epicon.data.model.NavIntent.Explicit(GamesWebActivity::class, b, finish = false, anim = m))
            }
        }
    }

    /**
     * Only the analytics event is sent here; no navigation follows.
     */
    override fun onSeeMoreClicked(title: String, contentType: String, id: String, shareUrl: String) {
        ConstantFunctions.eventClickCTA(requireContext(), "see more", contentType.toString())
    }

    /**
     * Apart from calling super, this adds no cleanup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
