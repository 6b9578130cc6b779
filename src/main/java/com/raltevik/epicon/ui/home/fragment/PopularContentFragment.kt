/*
 * Shows a vertical list of popular content banners in a fragment that uses NewPopularViewModel.
 * Once the view exists, setOnClick sets up the RecyclerView and asks the view model to load the
 * popular list. The success and exception overrides below match results by call name. A successful
 * popular-content response becomes a ContentBannerAdapter. An error state shows the server message
 * and may log the user out. A network failure opens the no-internet dialog, which can either open
 * downloads or retry the failed call by its name.
 */
package com.raltevik.epicon.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.IncludedListBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.explore_midpage.MidPageResponse
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.home.adapter.ContentBannerAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewModel.NewPopularViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class PopularContentFragment : HiltNewPopularBaseFragment<IncludedListBinding>(), HomeItemClickListener {

    companion object {
        /**
         * Attaches the bundle as the fragment's arguments, so the system restores them when it
         * recreates the fragment.
         */
        fun newInstance(bundle: Bundle): PopularContentFragment {
            val fragment = PopularContentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override val TAG: String
        get() = "UpcomingContentFragment"

    /**
     * The viewModels delegate scopes the view model to this fragment, so it outlives configuration
     * changes but not the fragment's removal.
     */
    override val viewModel: NewPopularViewModel by viewModels()

    override val layoutResId: Int get() = R.layout.fragment_more_like_this

    override val viewDataBinding: IncludedListBinding
        get() = binding

    override fun onCreateView(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setOnClick runs on every view creation, so each recreated view starts a fresh
        // popular-content load.
        setOnClick()
    }

    override fun setOnClick() {

        viewDataBinding.itemList.apply {
            // Vertical and not reversed. setHasFixedSize tells RecyclerView that item changes
            // never alter its own size, so it can skip relayouts.
            layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }

        // Results of this request are picked out in the overrides below by the popular-content
        // call name.
        viewModel.loadNewPopular()

        // Passing null still makes the root clickable, so it consumes touches instead of letting
        // them reach views underneath.
        viewDataBinding.rootLayout.setOnClickListener(null)

    }

    /*============================== load the data form the api ==============================*/
    private fun reloadPopularContent(callName: String) {
        // Maps a failed call name back to its loader. Only the popular-content name is handled,
        // and any other name does nothing.
        when (callName) {

            "https://content-api.example/index/pages/getPopularContent" -> {
                viewModel.loadNewPopular()
            }
        }
    }

    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:${networkException.api}, NetworkException:${networkException.error}"
        )
        // The dialog is shown first, and its two actions are then looked up by their view ids.
        val dialog = noInternetDialog

        dialog.show()

        val tvGoToDownloads =
            dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        tvGoToDownloads.setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            openFragment(
                Pair(DownloadsActivity.newInstance(Bundle()), true), 2
            )
            dialog.dismiss()
        }

        val tvTapToRetry =
            dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)

        // Retry dismisses the dialog and then reloads with the failed call's name, so only a
        // failed popular-content call is actually requested again.
        tvTapToRetry.setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
            reloadPopularContent(networkException.api)
        }
    }

    override fun handleNetworkSuccess(success: Result.Success) {

        // Logs the whole result as pretty-printed JSON, keeping null fields and leaving HTML
        // characters unescaped. A new Gson instance is built for every response.
        LogWriter.log(
            TAG,
            "callName:${success.api}, Response:" + GsonBuilder().disableHtmlEscaping().serializeNulls()
                .setPrettyPrinting().create().toJson(success.serviceResult)
        )
        when (success.api) {

            "https://content-api.example/index/pages/getPopularContent" -> {
                val response = success.serviceResult as MidPageResponse

                // Branches on the state derived from the response's success field. Idle fills the
                // list, and Done reports the message and error code.
                when (response.success.getStates()) {

                    is Signal.Idle -> {
                        try {
                            val data = response.data
                            // A null or empty data list leaves the current adapter in place. For
                            // example, a response with data = [] changes nothing on screen, and
                            // earlier banners stay visible.
                            if (data != null && data.isNotEmpty())
                                // Each load with data replaces the previous adapter, and this
                                // fragment receives the item callbacks.
                                viewDataBinding.itemList.adapter = ContentBannerAdapter(
                                    data,
                                    this@PopularContentFragment,
                                )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    is Signal.Done -> {
                        // When notNull yields a message, it appears as a snackbar anchored to the
                        // root layout.
                        response.message.notNull()?.let { safeMessage ->
                            baseActivity.showSnackBar(safeMessage, viewDataBinding.rootLayout)
                        }
                        // Logout happens only when the view model treats the code as session
                        // expiry and a session id is present. With no session id, nothing happens.
                        response.errorcode.notNull()?.let { code ->
                            if (viewModel.handleSessionExpired(code) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Generic clicks only hide the keyboard and run the double-click check.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {}
    override fun service(serviceData: Pair<Intent, Boolean>) {}

    override fun onContentPositionClicked(content: Content, position: Int, subPosition: Int) {}

    override fun onLoadMore() {

    }

    override fun onSectionActionClicked(

        action: String,
        sectionTitle: String,
        currentSubUrl: String,
        payload: Any
    ) {

    }


    /**
     * Reports a screen view under TAG every time the fragment resumes, including on return from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    override fun onGameClicked(
        isWatchlisted: Boolean,
        sectionTitle: String,
        subUrl: String,
        content: Content
    ) {}


    override fun onHomeListDataSelected(homeListData: HomeListData) {
    }

    override fun onSpinnerStopped(subUrl: String, position: Int, rating: Float) {
    }

    override fun onSeeMoreClicked(contentTypeUrl: String, title: String, articleLink: String, articleType: String) {
        // Only records a "see more" CTA event with the section title. No navigation happens here.
        ConstantFunctions.eventClickCTA(requireContext(), "see more", title.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
