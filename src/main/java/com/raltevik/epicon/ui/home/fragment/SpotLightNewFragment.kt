/*
 * Shows a content screen with two lists: a strip of section titles in secondaryRecycler and one
 * flat list of every section's items in primaryRecycler. After the view is created it asks the
 * view model for top contents, and handleNetworkSuccess builds both adapters from that response.
 * Tapping a title scrolls the flat list to that section's first item. When the flat list comes to
 * rest, the title of the section under its first fully visible item is highlighted. An item click
 * opens a promo player or a detail screen, and a reminder click either adds a calendar event or
 * toggles the wishlist. The item clicked last is stored in selectedContent and selectedPosition
 * and read back when the wishlist response arrives, so the update goes to whichever item was
 * clicked before that response.
 */
package com.raltevik.epicon.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.ListScreenBinding2
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.home.HomeResponse
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.home.adapter.ContentGridAdapter
import com.raltevik.epicon.ui.home.adapter.HomeListAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewModel.SpotLightNewViewModel
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import com.raltevik.epicon.utils.extensions.ViewUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

/**
 * Implements HomeItemClickListener only to meet the base class and interface, and most of its
 * callbacks are empty. Item and reminder clicks arrive through the ContentGridAdapter lambdas set
 * in bindHomeRows.
 */
@UnstableApi
class SpotLightNewFragment : HiltSpotLightBaseFragment<ListScreenBinding2>(), HomeItemClickListener {

    companion object {
        /**
         * Attaches the bundle as the fragment's arguments, and a null bundle leaves the arguments
         * null.
         */
        fun newInstance(bundle: Bundle?): SpotLightNewFragment {
            return SpotLightNewFragment().apply { arguments = bundle }
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, and the viewModel override hands this
     * same instance to the base class.
     */
    private val viewModelDelegate: SpotLightNewViewModel by viewModels()
    private var titleAdapter: HomeListAdapter? = null
    private var rowAdapter: ContentGridAdapter? = null
    /**
     * Holds the items of every section joined in section order, so an index here matches the
     * position in rowAdapter. It is rebuilt on each bindHomeRows call.
     */
    private var contentList: ArrayList<Content>? = null
    /**
     * Maps a section index to that section's content list. A section whose content is null gets no
     * entry.
     */
    private var contentIndexMap: HashMap<Int, ArrayList<Content>>? = null
    /**
     * Set by both item clicks and reminder clicks, then read by updateWishlist and by the wishlist
     * success branch.
     */
    private var selectedContent: Content? = null
    /**
     * Only a reminder click sets this, so it stays -1 until one happens. The wishlist branch
     * redraws the row at this position.
     */
    private var selectedPosition: Int = -1

    override val viewModel: SpotLightNewViewModel get() = viewModelDelegate
    override val viewDataBinding: ListScreenBinding2 get() = binding
    override val layoutResId: Int get() = R.layout.fragment_spotlight_new

    /**
     * The toolbar is set first, then the top-contents request is started and the click listeners
     * are attached. The response is handled in handleNetworkSuccess.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        viewModel.loadTopContents()
        setOnClick()
    }

    private fun setupToolbar() {
        viewDataBinding.includedToolbar.titleText.text = getString(R.string.hot_new)
        ViewUtils.makeGone(viewDataBinding.includedToolbar.backButton)
    }

    private fun setupTitleAdapter(
        homeListData: ArrayList<HomeListData>,
    ) {
        // For a tapped title p, total already holds the sizes of sections 0 to p-1 when i reaches
        // p, which is the flat index of section p's first item. With sizes 4, 3 and 5, tapping
        // title 2 gives total 4, then 7, and scrolls to 7. Each tap installs a new
        // LinearLayoutManager on the flat list, and a negative position does nothing.
        titleAdapter = HomeListAdapter { position ->
            if (position >= 0) {
                var total = 0
                for (i in 0..position) {
                    if (i == position) {
                        val layoutManager =
                            LinearLayoutManager(context)
                        viewDataBinding.primaryRecycler.layoutManager = layoutManager
                        layoutManager.scrollToPositionWithOffset(total, 0)
                    }
                    // A section with no map entry adds 0. The size added on the last pass is never
                    // used.
                    total += contentIndexMap?.get(i)?.size ?: 0
                }
            }
        }
        viewDataBinding.secondaryRecycler.adapter = titleAdapter
        titleAdapter?.submitList(homeListData)
    }

    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.includedToolbar.backButton -> {
                goBack()
            }
        }
    }

    override fun setOnClick() {
        viewDataBinding.includedToolbar.backButton.setOnClickListener(this)
    }

    /**
     * Picks the branch by the API string on the result and casts serviceResult to the response
     * type for that call. The full response is logged as pretty-printed JSON with nulls included.
     */
    override fun handleNetworkSuccess(apiResult: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:" + apiResult.api + ", Response:" + GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting()
                .create().toJson(apiResult.serviceResult))
        when (apiResult.api) {
            "https://content-api.example/index/pages/topContents" -> {
                val serviceData = apiResult.serviceResult as HomeResponse
                // Signal.Idle is handled as the data branch and Signal.Done as the message and
                // error branch. Any other state is ignored.
                when (serviceData.success.getStates()) {
                    is Signal.Idle -> {
                        try {
                            val pageData = serviceData.data
                            // A null list shows a toast, but an empty list shows neither the lists
                            // nor a toast.
                            if (pageData?.list != null) {
                                if (pageData.list!!.size > 0) {
                                    setupTitleAdapter(pageData.list!!)
                                    bindHomeRows(homeListData = pageData.list!!)
                                }
                            } else {
                                baseActivity.showtoast("no data found")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    is Signal.Done -> {
                        serviceData.message.notNull()?.let {
                            baseActivity.showSnackBar(
                                it,
                                viewDataBinding.rootLayout
                            )
                        }
                        // Logs the user out only when the view model accepts the error code as a
                        // session expiry and a session id is stored.
                        serviceData.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
            "https://content-api.example/index/pages/wishlist" -> {
                val serviceData = apiResult.serviceResult as WishlistResponse
                when (serviceData.success.getStates()) {
                    is Signal.Idle -> {
                        val responseMessage = serviceData.message
                        responseMessage.notNull()
                            ?.let { baseActivity.showSnackBar(it, viewDataBinding.rootLayout) }
                        // The id comes from the item clicked last, not from the request itself.
                        val watchlistContent: Content? = selectedContent
                        val contentId = watchlistContent?.ID.notNull()
                        if (contentId != null) {
                            // The stored wishlist ids are updated first, so the next
                            // updateWishlist call on the same item takes the other branch and
                            // toggles back.
                            ConstantFunctions.updateWishlistContendIds(
                                contentId,
                                viewModel.wishlistAction.toString()
                            )
                            // toList copies the list but not its items. Setting isWishList on a
                            // found item therefore changes the object the adapter shows, and
                            // notifyItemChanged redraws it at selectedPosition.
                            val oldList = rowAdapter?.currentList?.toList()
                            val action = viewModel.wishlistAction
                            if (action == "add") {
                                ConstantFunctions.addToWatchListEvent(baseActivity, contentId)
                                val item = oldList?.find { it.ID == contentId }
                                item?.isWishList = true
                                rowAdapter?.notifyItemChanged(selectedPosition)
                            } else if (action == "delete") {
                                // contentList holds the same item objects that were submitted to
                                // rowAdapter, so this lookup also changes the item the adapter
                                // displays.
                                val item = contentList?.find { it.ID == contentId }
                                item?.isWishList = false
                                rowAdapter?.notifyItemChanged(selectedPosition)
                            }
                        }
                    }
                    is Signal.Done -> {
                        serviceData.message.notNull()?.let {
                            baseActivity.showSnackBar(
                                it,
                                viewDataBinding.rootLayout
                            )
                        }
                        serviceData.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * These three overrides are empty, so their base hooks do nothing on this screen.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {

    }

    override fun openDialog(info: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(info: Pair<Intent, Boolean>) {

    }

    /**
     * Shows the no-internet dialog and sets its two buttons each time a call fails. One button
     * hands a downloads intent to openFragment and closes the dialog. The other closes the dialog
     * and retries the failed call by its API string.
     */
    override fun handleNetworkException(apiResult: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:" + apiResult.api + ", NetworkException:" + apiResult.error)
        val noInternetDialog = this.noInternetDialog
        noInternetDialog.show()
        noInternetDialog.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_internet_go_to_downloads)
            .setOnClickListener { goDownloadsView ->
                goDownloadsView.hideKeyboard()
                ConstantFunctions.isDoubleClick(goDownloadsView)
                openFragment(Pair(DownloadsActivity.newInstance(Bundle()), true), 2)
                noInternetDialog.dismiss()
            }
        noInternetDialog.findViewById<OutfitRegularTextView>(R.id.tv_no_internet_tap_to_retry)
            .setOnClickListener { retryView ->
                retryView.hideKeyboard()
                ConstantFunctions.isDoubleClick(retryView)
                noInternetDialog.dismiss()
                retryCall(apiResult.api)
            }
    }

    private fun retryCall(callName: String?) {
        // Only the two listed call names are retried, and any other name does nothing.
        when (callName) {
            "https://contentapiprod-njsapi.epicon.in/index/pages/topContents" -> {
                viewModel.loadTopContents()
            }
            "https://api.example/index/pages/wishlist" -> {
                updateWishlist()
            }

        }
    }

    /**
     * Used as the tag for every LogWriter entry from this fragment.
     */
    override val TAG: String get() {
        return "SpotLightNewFragment"
    }

    /**
     * Empty because this screen does not handle these interface callbacks.
     */
    override fun onHomeListDataSelected(homeListData: HomeListData?) {

    }

    override fun onSectionActionClicked(
        actionType: String?,
        sectionId: String?,
        link: String?,
        content: Any?,
    ) {
    }

    override fun onGameClicked(
        wish: Boolean,
        actionType: String?,
        sectionId: String?,
        content: Content?,
    ) {

    }

    override fun onSpinnerStopped(
        actionType: String?, rating: Int, value: Float,
    ) {

    }

    override fun onSeeMoreClicked(
        actionType: String?,
        contentTitle: String?,
        shortDescription: String?,
        link: String?,
    ) {
    }

    override fun onContentPositionClicked(content: Content?, catalogIndex: Int, contentIndex: Int) {

    }

    override fun onLoadMore() {
    }

    /**
     * Builds rowAdapter with the click handlers and tags every item with its section data. It then
     * flattens the sections into contentList and contentIndexMap, submits the flat list and
     * attaches the scroll listener that highlights titles.
     */
    private fun bindHomeRows(homeListData: ArrayList<HomeListData>) {
        // A type whose text contains "soon", ignoring case, opens the promo player. Any other type
        // opens the detail screen, but only when both pos and title pass notNullBoolean.
        rowAdapter = ContentGridAdapter(onItemClick = { type, pos, title, content ->
            selectedContent = content
            if (type.toString().contains("soon", ignoreCase = true)) {
                if (content != null) {
                    // Without a promo URL this shows a toast. With one, the content is stored in
                    // the application object's contentDetail before the player opens with the
                    // video_url and IS_FROM extras.
                    content.limelight_promourl.notNull()?.let { promoUrl ->
                        (baseActivity.applicationContext as MyApplication).contentDetail = content
                        val bundle = Bundle()
                        bundle.putString("video_url", promoUrl)
                        bundle.putString("IS_FROM", "promo")
                        openActivity(
                            NavIntent.Explicit(
                                NewVideoViewActivity::class,
                                bundle,
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    } ?: run {
                        baseActivity.showtoast("Promo Not Found")
                    }
                }
            } else {
                if (pos.notNullBoolean() && title.notNullBoolean()) {
                    val bundle = Bundle()
                    // CONTENT_ID is pos as text. A null content makes CATALOG_SLUG the text
                    // "null", because Kotlin's toString on null returns that.
                    bundle.putString("CONTENT_URL", title)
                    bundle.putString("CONTENT_ID", pos.toString())
                    bundle.putString("CATALOG_SLUG", content?.catalog_slug.toString())
                    openActivity(
                        NavIntent.Explicit(
                            ContentDetailActivity::class,
                            bundle,
                            false,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null
                        )
                    )
                }
            }
        }, onReminderClick = { add, data, pos ->
            selectedContent = data
            selectedPosition = pos
            if (add) {
                // Add the release date to the device calendar
                val dateString = data?.publish_future_date.notNull()
                // A null or unusable publish_future_date gets a toast instead of a calendar event.
                if (dateString != null) {
                    try {
                        // The quoted 'Z' is matched as a literal, so the parser is set to UTC to
                        // read the time. A string that doesn't match throws and is
                        // caught below, and no calendar screen opens.
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                        val date = sdf.parse(dateString)
                        val calendar = Calendar.getInstance()
                        calendar.time = date

                        // Asks a calendar app to open a prefilled event with the title,
                        // description and start time in milliseconds. If no app can handle the
                        // intent, startActivity throws and the catch below swallows it.
                        val intent = Intent(Intent.ACTION_INSERT)
                        intent.type = "vnd.android.cursor.item/event"
                        intent.putExtra(android.provider.CalendarContract.Events.TITLE, data?.title)
                        intent.putExtra(
                            android.provider.CalendarContract.Events.DESCRIPTION,
                            data?.short_description
                        )
                        intent.putExtra(
                            android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar
                                .timeInMillis
                        )
                        baseActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    baseActivity.showtoast("Yet date not released.")
                }
            } else {
                // Without a stored session id this opens the login sheet with the item's url in
                // place of toggling the wishlist.
                val sessionId = viewModel.preferencesHelper.getString2("SESSION_ID")
                if (sessionId.notNullBoolean()) {
                    updateWishlist()
                } else {
                    val fragment = LoginBottomSheetDialogFragment.newInstance(Bundle().apply {
                        putString("IS_FROM", "SPOTLIGHT")
                        putString(
                            "CONTENT_URL",
                            data?.url
                        )
                    })
                    fragment.show(
                        baseActivity.supportFragmentManager,
                        "LoginBottomSheetDialogFragment"
                    )
                }
            }
        })
        viewDataBinding.primaryRecycler.adapter = rowAdapter
        // Tag each item with its section title and its position within the section
        for (i in homeListData.indices) {
            homeListData[i].content?.let { contentList ->
                for (j in contentList.indices) {
                    homeListData[i].content?.get(j)?.comingSoon = homeListData[i].title
                    homeListData[i].content?.get(j)?.serialNumber = (j + 1).toString()
                }
            }
        }
        // Both structures are replaced on every bind, so the title-scroll and highlight code
        // always read the latest sections.
        contentIndexMap = HashMap()
        contentList = ArrayList()

        for (i in homeListData.indices) {
            homeListData[i].content?.let {
                contentIndexMap?.put(i, it)
                contentList?.addAll(it)
            }
        }

        rowAdapter?.submitList(contentList)

        // Highlight the matching section title once scrolling stops
        viewDataBinding.primaryRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager =
                    recyclerView.layoutManager as? LinearLayoutManager
                if (layoutManager != null) {
                    // Both positions are -1 when no item is fully visible. Passing -1 to
                    // highlightTitleForPosition selects title 0, because -1 is below the first
                    // total.
                    val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only an idle state triggers a highlight, so the title strip does not
                        // move while the list is still scrolling.
                        if (lastVisiblePosition < contentList!!.size) {
                            highlightTitleForPosition(contentIndexMap, firstVisiblePosition)
                        }
                    }
                }
            }
        })
    }

    /**
     * Highlights the title of the section that holds the flat position by adding up section sizes
     * until the running total passes the position. With sizes 4, 3 and 5, position 5 passes 4,
     * stops at 7 and selects title 1.
     */
    private fun highlightTitleForPosition(contentIndexMap: HashMap<Int, ArrayList<Content>>?, position: Int) {
        LogWriter.log(TAG, "Highlight Title while scrolling")
        var total = 0
        var titleIndex = 0
        // return inside the inline forEach leaves highlightTitleForPosition at the first match. A
        // position at or past the sum of all sizes leaves the current selection unchanged.
        contentIndexMap!!.keys.forEach { key ->
            val contentForKey = contentIndexMap[key]
            total += contentForKey!!.size
            if (position < total) {
                titleAdapter!!.setSelectedPosition(titleIndex)
                viewDataBinding.secondaryRecycler.scrollToPosition(titleIndex)
                return
            }
            titleIndex++
        }
    }

    /**
     * Toggles the wishlist for the item clicked last, using its trimmed id. A null id sends
     * nothing.
     */
    private fun updateWishlist() {
        val watchlistContent: Content? = selectedContent
        val contentId = watchlistContent?.ID.notNull()
        contentId?.trim()?.let { id ->
            if (ConstantFunctions.getWishlistContentIds().isNotEmpty()) {
                if (ConstantFunctions.getWishlistContentIds().contains(id)) {
                    viewModel.wishlistAction = "delete"
                    viewModel.wishlist("delete", id)
                } else {
                    viewModel.wishlistAction = "add"
                    viewModel.wishlist("add", id)
                }
            } else {
                viewModel.wishlistAction = "add"
                viewModel.wishlist("add", id)
            }
        }
    }
}
