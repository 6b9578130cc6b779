/*
 * Shows the genre listing for one explore catalog. It reads a page title and catalog from its
 * arguments, asks ExploreViewModel for that catalog's explore page, and fills the header image and
 * genre list when handleNetworkSuccess receives the response. Tapping a genre opens
 * ExploreMidPageFragment, and tapping section content opens ContentDetailActivity for videos or
 * PodcastDetailFragment for podcasts. Network failures show the no-internet dialog, whose retry
 * goes through handleDialogOk. The private string fields carry state between these calls, and
 * readArguments must fill them before the title is shown or the fetch starts.
 */
package com.raltevik.epicon.ui.explore.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.AppBarScreenBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.explorePage.ExplorePage
import com.raltevik.epicon.model.explorePage.ExplorePageResponse
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.explore.adapter.ExplorePageAdapter
import com.raltevik.epicon.ui.explore.viewModel.ExploreViewModel
import com.raltevik.epicon.ui.explore_midpage.activity.ExploreMidPageFragment
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import kotlin.math.abs

class GenreListingFragment : HiltGenreListingFragmentBase<AppBarScreenBinding>(), HomeItemClickListener {

    companion object {
        /**
         * Callers pass the same keys that readArguments reads, with MID_PAGE_CATALOG required for
         * any request to be made.
         */
        fun newInstance(bundle: Bundle) = GenreListingFragment().apply {
            arguments = bundle
        }
    }

    /**
     * The empty-string defaults last only until readArguments runs, because Bundle.getString
     * returns null for an absent key and overwrites them.
     */
    private var pageTitle: String? = ""
    private var pageCatalog: String? = ""
    /**
     * catalogSlug and genreTitle stay empty until a genre is tapped, and are then overwritten by
     * each tap.
     */
    private var catalogSlug: String? = ""
    private var genreTitle: String? = ""
    private var isFrom: String? = ""
    override val viewModel by viewModels<ExploreViewModel>()

    private var adapter: ExplorePageAdapter? = null


    @SuppressLint("WrongConstant")
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // The click is matched by view identity, so only the two views registered in setOnClick
        // reach a branch and any other view is ignored.
        when (view) {
            viewDataBinding.toolbar.backButton -> {
                goBack()
            }

            viewDataBinding.titleText -> {
                // Going home restarts MainActivity in a fresh task, and the clear flags drop the
                // whole back stack, including this screen.
                openActivity(
                    NavIntent.Explicit(
                        target = MainActivity::class,
                        bundle = null,
                        finish = true,
                        anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        flag = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
            }
        }
    }


    override fun onCreateView(bundle: Bundle?) {
    }

    /**
     * readArguments has to run first because showTitle reads pageTitle and fetchExplorePage reads
     * pageCatalog.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        readArguments()
        showTitle()
        setOnClick()
        fetchExplorePage()
    }

    private fun fetchExplorePage() {
        // With no catalog in the arguments, no request is made and the screen stays in its initial
        // layout.
        pageCatalog?.let {
            viewModel.fetchExplorePageWithGenre(it)
        }
    }

    override fun setOnClick() {
        with(viewDataBinding) {

            toolbar.backButton.setOnClickListener(this@GenreListingFragment)
            titleText.setOnClickListener(this@GenreListingFragment)

            // Shrinks and fades the header image as the app bar collapses
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->

                val verticalOffsetRatio =
                    verticalOffset.toFloat() / viewDataBinding.appBar.totalScrollRange.toFloat()

                avatarImage.scaleY = 1.0f - abs(verticalOffsetRatio)
                avatarImage.scaleX = 1.0f - abs(verticalOffsetRatio)
                avatarImage.alpha = 1.0f - abs(verticalOffsetRatio)
            })
        }
    }

    override val viewDataBinding: AppBarScreenBinding get() = binding

    override val layoutResId: Int get() = R.layout.fragment_genre_listing

    override val TAG: String get() = "GenreListingFragment"


    private fun readArguments() {
        arguments?.let {
            // Both values come back as null when their key is missing.
            pageTitle = it.getString("MID_PAGE_TITLE")

            pageCatalog = it.getString("MID_PAGE_CATALOG")

            // isFrom is stored here but is not read by any code in this class.
            isFrom = it.getString("IS_FROM")
        }
    }

    override fun handleNetworkSuccess(serviceResultSuccess: Result.Success) {

        // Each successful response is logged in full as pretty-printed JSON, with null fields
        // kept, before it is dispatched.
        LogWriter.log(
            TAG,
            "callName:${serviceResultSuccess.api}, Response:${
                GsonBuilder().disableHtmlEscaping()
                    .serializeNulls()
                    .setPrettyPrinting()
                    .create().toJson(serviceResultSuccess.serviceResult)
            }"
        )

        // Responses are dispatched by the exact endpoint string, and results for any other
        // endpoint are only logged.
        when (serviceResultSuccess.api) {


            "https://content-api.example/index/pages/explorepage" -> {
                val response = serviceResultSuccess.serviceResult as ExplorePageResponse

                // getStates() turns the success flag into a Signal. Idle renders the page, Done
                // shows the failure state, and any other state leaves the screen unchanged.
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        with(response) {
                            with(viewDataBinding) {
                                pageData?.let {

                                    loadHeaderImage(it.image)

                                    // A null list changes nothing, while an empty list hides the
                                    // RecyclerView and shows the group view in its place.
                                    it.list?.let {
                                        if (it.isNotEmpty()) {
                                            // The list is kept on the view model as well as handed
                                            // to the adapter.
                                            viewModel.explorePages = it
                                            setupPageList(it)
                                        } else {
                                            itemList.makeGone()
                                            group.makeVisible()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is Signal.Done -> {
                        with(response) {
                            with(viewDataBinding) {
                                // On failure the header and list are hidden, the toolbar title is
                                // cleared, and the response's message is shown as a toast.
                                avatarImage.makeGone()
                                itemList.makeGone()
                                group.makeVisible()
                                toolbar.titleText.setText("")
                                baseActivity.showtoast(message)
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun loadHeaderImage(image: String?) {
        // When notNull() yields null for the URL, the placeholder is set directly, so the header
        // never keeps a stale image.
        image.notNull()?.let {
            viewDataBinding.avatarImage.loadImage(it, R.drawable.placeholder_special)
        } ?: run {
            viewDataBinding.avatarImage.setImageResource(R.drawable.placeholder_special)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun showTitle() {
        pageTitle?.let {
            viewDataBinding.toolbar.titleText.setText(pageTitle)
        }
    }

    /**
     * A new adapter is built on each successful response, replacing any earlier one.
     */
    private fun setupPageList(page: ArrayList<ExplorePage>) {

        with(viewDataBinding) {

            adapter = ExplorePageAdapter(
                context = baseActivity,
                listener = this@GenreListingFragment
            ) { explorePage ->

                catalogSlug = explorePage.catalog_slug
                genreTitle = explorePage.name

                Bundle().run {
                    this.putString("MID_PAGE_TITLE", pageTitle)
                    this.putString("MID_PAGE_CATALOG", pageCatalog)
                    this.putString("CATALOG_SLUG", catalogSlug)
                    this.putString("GENRE_MID_PAGE_TITLE", genreTitle)

                    val fragment = ExploreMidPageFragment.newInstance(this)
                    openFragment(Pair(fragment, true), 1)
                }
            }
            itemList.adapter = adapter
            adapter?.submitList(page)
        }
    }

    /**
     * Nothing happens unless notNullBoolean() holds for id, contentUrl and type. The type is
     * compared in lowercase, so "Video" matches, and types other than video and podcast are
     * ignored.
     */
    override fun onSectionActionClicked(id: String, contentUrl: String, type: String, obj: Any?) {

        if (id.notNullBoolean() && contentUrl.notNullBoolean() && type.notNullBoolean()) {

            // The cast also smart-casts obj to Content, which is why the podcast branch can read
            // obj.catalog_slug directly.
            viewModel.mContent = obj as Content

            when (type.lowercase()) {
                "video" -> {
                    viewModel.mContent?.let { content ->
                        if (content.ID.notNullBoolean() && content.catalog_slug.notNullBoolean()
                        ) {
                            openActivity(
                                NavIntent.Explicit(
                                    target = ContentDetailActivity::class,
                                    finish = false,
                                    anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    flag = null,
                                    bundle = Bundle().apply {
                                        putString(
                                            "CONTENT_URL", contentUrl
                                        )
                                        putString(
                                            "CONTENT_ID", content.ID.toString()
                                        )
                                        putString(
                                            "CATALOG_SLUG",
                                            content.catalog_slug.toString()
                                        )
                                    }
                                )
                            )
                        } else {
                            openActivity(
                                NavIntent.Explicit(
                                    target = ContentDetailActivity::class,
                                    finish = false,
                                    anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    flag = null,
                                    bundle = Bundle().apply {
                                        putString(
                                            "CONTENT_URL", contentUrl
                                        )
                                        putBoolean(
                                            "HAS_CONTENT_ID_N_CATALOG_SLUG", false
                                        )
                                    }
                                )
                            )
                        }
                    }
                }

                "podcast" -> {

                    val podcastDetail =
                        PodcastDetailFragment.newInstance(bundle = Bundle().apply {
                            putString("CONTENT_URL", contentUrl)
                            // The podcast branch uses the id argument, whereas the video branch
                            // takes the ID from the Content object.
                            putString("CONTENT_ID", id)
                            putString("CATALOG_SLUG", obj.catalog_slug)
                        })

                    openFragment(Pair(podcastDetail, true), 2)
                }
            }
        }
    }

    /**
     * These callbacks have empty bodies, so the events they report do nothing on this screen.
     */
    override fun onHomeListDataSelected(homeListData: HomeListData) {
    }

    override fun onLoadMore() {
    }

    override fun onSeeMoreClicked(type: String, id: String, catalog: String, title: String) {
    }

    override fun onSpinnerStopped(id: String, position: Int, rating: Float) {
    }

    override fun onGameClicked(
        isWatchlist: Boolean,
        id: String,
        catalog: String,
        content: Content
    ) {
    }

    override fun handleNetworkException(serviceResultNetworkException: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:${serviceResultNetworkException.api}, NetworkException: ${serviceResultNetworkException.error}"
        )

        // Both dialog buttons dismiss the dialog themselves. Neither path leaves it open after a
        // tap.
        val dialog = noInternetDialog
        dialog.show()
        val tvGoToDownloads = dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)

        tvGoToDownloads.setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            // "Go to downloads" opens the fragment returned by DownloadsActivity.newInstance with
            // an empty bundle.
            openFragment(
                Pair(DownloadsActivity.newInstance(Bundle()), true),
                2
            )
            dialog.dismiss()
        }
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener { view ->
                view.hideKeyboard()
                ConstantFunctions.isDoubleClick(view)
                dialog.dismiss()
                // The failed call's api string is passed on, so a retry only happens when it
                // matches a string listed in handleDialogOk.
                handleDialogOk(serviceResultNetworkException.api)
            }
    }

    override fun openDialog(args: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    // Retries the request that failed with a network error
    private fun handleDialogOk(api: String) {
        // The only listed endpoint repeats the same request made by fetchExplorePage. Any other
        // api string dismisses the dialog without retrying.
        when (api) {
            "https://contentapiprod-njsapi.epicon.in/index/pages/explorepage" -> {
                pageCatalog?.let {
                    viewModel.fetchExplorePageWithGenre(it)
                }
            }
        }
    }

    override fun onContentPositionClicked(
        content: Content,
        selectedPosition: Int,
        recyclerPosition: Int
    ) {
    }

    override fun service(args: Pair<Intent, Boolean>) {
    }

}
