/*
 * Shows a three-column grid of items related to one piece of content and opens the matching detail
 * screen when an item is tapped. onCreateView copies two argument strings into the view model and
 * measures a screen width; setOnClick then builds the adapter with that width, requests related
 * items when both strings are present, and wires the list. Responses come back through
 * handleNetworkSuccess, which fills the adapter or shows the server message, and failures come
 * back through handleNetworkException, which offers a retry. The width must be set before
 * setOnClick runs, and setOnClick must run before any success reaches the adapter.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.IncludedListBinding
import com.raltevik.epicon.model.related.RelatedResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.contentDetail.adapter.ContentCardAdapter
import com.raltevik.epicon.ui.contentDetail.viewModel.MoreLikeThisViewModel
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class MoreLikeThisFragment : MoreLikeThisBaseFragment<IncludedListBinding>() {

    override val viewModel: MoreLikeThisViewModel by viewModels()
    override val viewDataBinding: IncludedListBinding
        get() = binding

    /**
     * Width handed once to ContentCardAdapter. In landscape it takes heightPixels, so a display
     * reporting 1080x2400 in portrait and 2400x1080 in landscape gives 1080 both times.
     */
    private var screenWidth = 0
    /**
     * Written only in the catch branch of onCreateView; nothing in this class reads it.
     */
    private var screenHeight = 0
    /**
     * Read only as the fallback when querying the window's metrics throws.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * Assigned only in setOnClick. handleNetworkSuccess calls submitList on it, so a success
     * arriving before setOnClick would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ContentCardAdapter

    companion object {
        /**
         * Keeps the bundle as the fragment arguments; onCreateView later reads its CONTENT_ID and
         * CATALOG_SLUG strings.
         */
        fun newInstance(bundle: Bundle): MoreLikeThisFragment {
            val fragment = MoreLikeThisFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_more_like_this

    /**
     * Runs after the base view setup, and screenWidth must already hold its value here because the
     * adapter captures it at construction.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        val bundle = arguments
        if (bundle != null) {
            // The CONTENT_ID value goes into title and the CATALOG_SLUG value into contentId; both
            // requests in this class pass them on as id and slug in that order.
            viewModel.title = bundle.getString("CONTENT_ID")
            viewModel.contentId = bundle.getString("CATALOG_SLUG")
        }
        // If the display query throws, both sizes fall back to the displayMetrics field and the
        // trace is printed instead of crashing.
        try {
            val display = DisplayMetrics()
            baseActivity.windowManager.defaultDisplay.getMetrics(display)
            screenWidth = display.widthPixels
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = display.heightPixels
            }
        } catch (e: Exception) {
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
            e.printStackTrace()
        }
    }

    override fun setOnClick() {
        viewDataBinding.apply {
            // The tap callback handles only WATCH and LISTEN asset types; any other type,
            // including null, does nothing, since String?.equals returns false for null.
            adapter = ContentCardAdapter(screenWidth) { item, position ->
                if (item.asset_type.equals("WATCH")) {
                    // A WATCH item without a url is ignored.
                    if (item.url.notNullBoolean()) {
                        // With ID and catalog_slug both present, all three values are forwarded;
                        // otherwise only the url is sent, with the flag false telling the detail
                        // screen they are missing.
                        if (item.ID.notNullBoolean() && item.catalog_slug.notNullBoolean()) {
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class,
                                    Bundle().apply {
                                        putString(
                                            "CONTENT_URL",
                                            item.url.toString()
                                        )
                                        putString(
                                            "CONTENT_ID",
                                            item.ID.toString()
                                        )
                                        putString(
                                            "CATALOG_SLUG",
                                            item.catalog_slug.toString()
                                        )
                                    },
                                    true,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        } else {
                            openActivity(
                                NavIntent.Explicit(
                                    ContentDetailActivity::class,
                                    Bundle().apply {
                                        putString(
                                            "CONTENT_URL",
                                            item.url.toString()
                                        )
                                        putBoolean(
                                            "HAS_CONTENT_ID_N_CATALOG_SLUG",
                                            false
                                        )
                                    },
                                    true,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        }
                    }
                } else if (item.asset_type.equals("LISTEN")) {
                    // A LISTEN item opens the podcast screen in this activity only when ID, url
                    // and catalog_slug all pass notNull; if any is missing the tap does nothing.
                    item.ID.notNull()?.let { _contentID ->
                        item.url.notNull()?.let { _contentURL ->
                            item.catalog_slug.notNull()?.let { _slugValue ->
                                openFragment(
                                    Pair(
                                        PodcastDetailFragment.newInstance(
                                            Bundle().apply {
                                                putString(
                                                    "CONTENT_ID",
                                                    _contentID
                                                )
                                                putString(
                                                    "CONTENT_URL",
                                                    _contentURL
                                                )
                                                putString(
                                                    "CATALOG_SLUG",
                                                    _slugValue
                                                )
                                            }
                                        ),
                                        true
                                    ),
                                    2
                                )
                            }
                        }
                    }
                }
            }

            // No request is made unless both values are present, leaving the grid empty.
            viewModel.title.notNull()?.let { title ->
                viewModel.contentId.notNull()?.let { contentId ->
                    viewModel.loadRelated(
                        id = title,
                        slug = contentId
                    )
                }
            }

            itemList.layoutManager = GridLayoutManager(baseActivity, 3)
            itemList.adapter = adapter
            // Setting a null listener still makes the root clickable, so taps on empty areas are
            // consumed by it and do not reach views beneath this fragment.
            rootLayout.setOnClickListener(null)
            // Help taps are routed to onClick below.
            toolbarInclude.helpButton.setOnClickListener(this@MoreLikeThisFragment)
        }
    }

    /**
     * Logs the failed call name and error, then shows the shared no-internet dialog.
     */
    override fun handleNetworkException(error: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:" + error.api + ", " +
                    "NetworkException:" + error.error
        )
        val dialogNoInternet = noInternetDialog
        dialogNoInternet.show()
        // The screen stays under the dialog; its buttons only dismiss it, and retry also repeats
        // the request.
        dialogNoInternet.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener {
                it.hideKeyboard()
                it.isDoubleClick()
                dialogNoInternet.dismiss()
            }
        dialogNoInternet.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener {
                it.hideKeyboard()
                it.isDoubleClick()
                dialogNoInternet.dismiss()

                // Dismisses first, then repeats the request matching the failed api.
                retryRequest(error.api)
            }
    }

    /**
     * Repeats the failed request after the user taps retry in the no-internet dialog.
     */
    private fun retryRequest(api: String) {
        // Only this exact api string triggers a retry; any other value is ignored. The retry uses
        // the same title and contentId as the first request.
        when (api) {
            "https://contentapiprod-njsapi.streaming.example/index/v2Content/related/{content_id}" -> {
                viewModel.title.notNull()?.let { title ->
                    viewModel.contentId.notNull()?.let { contentId ->
                        viewModel.loadRelated(
                            title,
                            contentId,
                        )
                    }
                }
            }
        }
    }

    /**
     * Logs every response as pretty-printed JSON, keeping null fields and without HTML escaping,
     * before handling it.
     */
    override fun handleNetworkSuccess(result: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:" + result.api + ", " +
                    "Response:" + GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .setPrettyPrinting()
                .create()
                .toJson(result.serviceResult)
        )

        when (result.api) {
            // Only a response whose api equals viewModel.catalogSlug is handled; all others are
            // logged and dropped.
            viewModel.catalogSlug -> {
                val response = result.serviceResult as RelatedResponse
                // The success field is mapped to a Signal; Idle fills the grid, and Done surfaces
                // the message and checks the error code.
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        val dataItems = response.data
                        // A null or empty data list skips submitList, so the grid keeps whatever
                        // it showed before.
                        if (dataItems != null && dataItems.isNotEmpty())
                            adapter.submitList(dataItems)
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.rootLayout)
                        }

                        response.errorcode.notNull()?.let {
                            // Logout happens only when the view model reports this error code as
                            // an expired session.
                            if (viewModel.handleSessionExpired(it)) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the toolbar help button is handled; other views passed in only get the keyboard hidden
     * and the double-click check.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        view.isDoubleClick()

        when(view) {
            viewDataBinding.toolbarInclude.helpButton -> {
                // Opens help with an empty bundle and the false flag, unlike the detail screens,
                // which pass true.
                openActivity(
                    NavIntent.Explicit(
                        HelpAndFeedbackActivity::class,
                        Bundle(),
                        false,
                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        null
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records a screen view under TAG on every resume, not just the first.
        MyApplication.trackScreenView(TAG)
    }

    /**
     * Intentionally empty; this screen neither opens dialogs nor starts services through these
     * hooks.
     */
    override fun openDialog(model: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun service(model: Pair<Intent, Boolean>) {
    }

    override val TAG: String
        get() = "MoreLikeThisFragment"
}
