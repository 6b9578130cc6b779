/*
 * Shows a podcast's detail screen: the header artwork, title, a meta line, the clap count, a
 * shortened description with a view-more link, and a pager of episode and related-content tabs.
 * Loading starts with a profile request, and the profile result calls setOnClick. setOnClick reads
 * the arguments into the view model, normalizes contentId, and then either requests details and
 * related content at once or first fetches the episode record to learn podcastId and language.
 * handlePodcastDetails renders whichever response arrives and clears the loading state.
 * handleNetworkSuccess routes later results by their API string, and onClick drives wishlist,
 * clap, share and playback; all of these share state through the view model and the MyApplication
 * instance.
 */
package com.raltevik.epicon.ui.podcast.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.SimpleExoPlayer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.local.AppPreferences
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.MainTabsBinding
import com.raltevik.epicon.model.clap.ClapResponse
import com.raltevik.epicon.model.content.BannerImage
import com.raltevik.epicon.model.content.Season
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.chromecast.ChromecastDialogFactory
import com.raltevik.epicon.ui.contentDetail.adapter.ContentDetailPagerAdapter
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.AboutBottomSheetDialogFragment
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment
import com.raltevik.epicon.ui.contentDetail.fragment.MoreLikeThisFragment
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.podcast.viewModel.PodcastDetailViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.Utils.calculateDurationNew
import com.raltevik.epicon.utils.Utils.convertToDateT
import com.raltevik.epicon.utils.Utils.getFormattedNumberForViews
import com.raltevik.epicon.utils.constant.ConstantFunctions.addToWatchListEvent
import com.raltevik.epicon.utils.constant.ConstantFunctions.commonEventWithTitle
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.constant.ConstantFunctions.isUserSubscribed
import com.raltevik.epicon.utils.constant.ConstantFunctions.sessionId
import com.raltevik.epicon.utils.constant.ConstantFunctions.updateWishlistContendIds
import com.raltevik.epicon.utils.constant.ConstantFunctions.wishlistContentIds
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.GsonBuilder

import com.raltevik.epicon.utils.extensions.ViewUtils

import java.io.File
import java.io.FileOutputStream

/**
 * The Media3 opt-in covers the SimpleExoPlayer type that appears in onPlayerBound's signature.
 */
@UnstableApi
class PodcastDetailFragment : PodcastDetailHiltFragment<MainTabsBinding>() {

    /**
     * Filled in setOnClick before any request is sent. Index 0 is the Episodes title and index 1
     * is the More Like This title, and handlePodcastDetails indexes it directly when it builds the
     * tabs.
     */
    private var tabTitles = arrayOf<String>()
    val startTime: Double? = 0.0


    companion object {
        /**
         * The bundle is read later in setOnClick under the keys CONTENT_URL, CONTENT_ID,
         * CATALOG_SLUG and HAS_CONTENT_ID_N_CATALOG_SLUG.
         */
        fun newInstance(bundle: Bundle) = PodcastDetailFragment().apply {
            arguments = bundle
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_podcast_detail

    override fun onCreateView(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another screen view under TAG.
        MyApplication.trackScreenView(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the profile request starts here. The rest of the setup in setOnClick runs when
        // handleNetworkSuccess receives this profile result.
        viewModel.viewProfile()
    }

    /**
     * Despite its name, this method also reads the arguments and starts the content requests. It
     * can run from both branches of the profile result, so every step here must tolerate running
     * again.
     */
    override fun setOnClick() {
        // Attaches the Cast route button to the activity's cast session, and swaps in the app's
        // own dialog factory for the route chooser.
        CastButtonFactory.setUpMediaRouteButton(
            baseActivity, viewDataBinding.castButton
        )
        viewDataBinding.castButton.setDialogFactory(ChromecastDialogFactory())

        // The kids theme picks a different root background, and handlePodcastDetails uses the same
        // flag to hide the wishlist icon.
        if (viewModel.isKidTheme) {
            viewDataBinding.root.background =
                ContextCompat.getDrawable(baseActivity, R.drawable.bg_kids_epicon)
        } else {
            viewDataBinding.root.background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_epicon)
        }
        // Set before either request goes out, so the tab titles exist by the time a response
        // reaches handlePodcastDetails.
        tabTitles = arrayOf(
            getString(R.string.episodes), getString(R.string.more_like_this)
        )
        // Argument keys map onto view model fields as follows: CONTENT_URL to contentId,
        // CONTENT_ID to podcastId, CATALOG_SLUG to language, and the boolean
        // HAS_CONTENT_ID_N_CATALOG_SLUG to autoPlay. A missing boolean reads as false.
        arguments?.let { args ->
            viewModel.contentId = args.getString(
                "CONTENT_URL",
            )
            viewModel.podcastId = args.getString(
                "CONTENT_ID",
            )
            viewModel.language = args.getString(
                "CATALOG_SLUG",
            )
            viewModel.autoPlay = args.getBoolean(
                "HAS_CONTENT_ID_N_CATALOG_SLUG",
            )
        }
        LogWriter.log(TAG, "podcast callName 1: ${viewModel.contentId}")
        // Turns a bare identifier into the full episode path. For example, an argument of abc
        // becomes the episode prefix followed by abc, while a value that already contains the
        // prefix is left unchanged.
        if (!viewModel.contentId.toString().contains(
                "https://contentapi.example/index/pages/episode/"
            )
        ) {
            viewModel.contentId = "https://contentapi.example/index/pages/episode/" + viewModel.contentId
        }
        LogWriter.log(TAG, "podcast callName 2: ${viewModel.contentId}")
        // Turns the loading indicator on. handlePodcastDetails turns it off at its end, and the
        // episode failure branch in handleNetworkSuccess also turns it off.
        viewModel.network_state.value = Result.Loading(true, resources.getString(R.string.loading))
        // When podcastId and language were passed in, details and related content are fetched
        // together, with wishlistVisibilityWithId set to false. Otherwise only the episode record
        // is requested, and the episode branch of handleNetworkSuccess later calls callAPIs with
        // true.
        if (viewModel.autoPlay == true) {
            viewModel.callAPIs(
                viewModel.contentId.toString(),
                viewModel.podcastId,
                viewModel.language,
            ) { podcastDetailsResponse, hasRelatedContent ->
                handlePodcastDetails(podcastDetailsResponse, hasRelatedContent == true, false)
            }
        } else {
            viewModel.callPodcastDetails(
                viewModel.contentId.toString()
            )
        }
        // This fragment is the click listener for all five views, and onClick tells them apart by
        // identity.
        with(viewDataBinding) {
            profileIcon.setOnClickListener(this@PodcastDetailFragment)
            notificationIcon.setOnClickListener(this@PodcastDetailFragment)
            searchIcon.setOnClickListener(this@PodcastDetailFragment)
            menuIcon.setOnClickListener(this@PodcastDetailFragment)
            avatarImage.setOnClickListener(this@PodcastDetailFragment)
        }
    }

    private fun onCallNameChanged(it: String) {

    }

    fun onPlayerBound(
        oldPosition: Int, simpleExoPlayer: SimpleExoPlayer
    ) {

    }

    /**
     * Writes the bitmap as a timestamped PNG in the external cache directory and returns a content
     * URI for it from the app's FileProvider, whose authority is the package name plus .provider.
     * Any exception is printed, and the method then returns null.
     */
    private fun getShareImageUri(bitmap: Bitmap): Uri? {
        var uri: Uri?
        try {
            val file = File(
                baseActivity.externalCacheDir,
                "share_image_" + System.currentTimeMillis() + ".png"
            )
            val stream = FileOutputStream(file)
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.close()
            uri = FileProvider.getUriForFile(baseActivity, baseActivity.packageName + ".provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            uri = null
        }
        return uri
    }

    // wishlistVisibilityWithId: the wishlist button's visibility is only set when the content has an ID
    private fun handlePodcastDetails(
        podcastDetailsResponse: ContentDetailResponse?,
        hasRelatedContent: Boolean,
        wishlistVisibilityWithId: Boolean
    ) {
        // Logs the whole response as pretty-printed JSON. Nulls are serialized and HTML is not
        // escaped, so empty fields still show up in the log.
        LogWriter.log(
            TAG,
            "podcastDetailsResponse: ${
                GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
                    .toJson(podcastDetailsResponse)
            }"
        )
        LogWriter.log(
            TAG,
            "hasRelatedContent: $hasRelatedContent"
        )

        // There are four outcomes. A null response or a success without content shows the
        // no-content dialog. A success with content fills the screen. A failure is handled by its
        // error code.
        podcastDetailsResponse?.let { response ->
            when (response.success.getStates()) {
                is Signal.Idle -> {
                    response.content?.let {
                        (baseActivity.applicationContext as MyApplication).contentDetail = it
                        viewModel.content = it
                        val coverImage: BannerImage? = it.cover_image
                        // If there is no cover image URL, the podcast placeholder drawable is
                        // shown instead.
                        coverImage?.original.notNull()?.let { imageURL ->
                            viewDataBinding.avatarImage.loadImage(
                                imageURL,
                                R.drawable.placeholder_podcast
                            )
                        } ?: run {
                            viewDataBinding.avatarImage.setImageResource(R.drawable.placeholder_podcast)
                        }

                        ViewUtils.makeVisible(viewDataBinding.profileIcon)
                        ViewUtils.makeVisible(viewDataBinding.avatarImage)
                        ViewUtils.makeVisible(viewDataBinding.castButton)

                        it.title.notNull()?.let { title ->
                            viewDataBinding.boldTitleText.text = title
                            ViewUtils.makeVisible(viewDataBinding.boldTitleText)
                        }

                        // Builds the meta line from whichever fields are present. For example,
                        // duration, release date and language produce the formatted duration, then
                        // the year from convertToDateT in YEAR mode, then the language, separated
                        // by " • ".
                        val details = StringBuilder()
                        it.duration.notNull()?.let {
                            details.append(calculateDurationNew(it))
                            details.append(" • ")
                        }
                        it.release_date.notNull()?.let {
                            details.append(convertToDateT(it, "YEAR"))
                            details.append(" • ")
                        }
                        it.language.notNull()?.let {
                            details.append(it)
                        }
                        viewDataBinding.bodyText.text = details.toString()
                        ViewUtils.makeVisible(viewDataBinding.bodyText)

                        // The icon shows a tick if the content ID is already in the global
                        // wishlistContentIds list, and a plus otherwise. Content without an ID
                        // always shows the plus.
                        it.ID.notNull()?.let {
                            val wishlist: ArrayList<String> = wishlistContentIds
                            // When wishlistVisibilityWithId is true, the icon's visibility is set
                            // only here, inside the ID branch. The kids theme hides it.
                            if (wishlistVisibilityWithId) {
                                if (viewModel.isKidTheme) {
                                    ViewUtils.makeGone(viewDataBinding.notificationIcon)
                                } else {
                                    ViewUtils.makeVisible(viewDataBinding.notificationIcon)
                                }
                            }
                            if (wishlist.contains(it)) {
                                viewDataBinding.notificationIcon.setImageResource(R.drawable.ic_tick)
                            } else viewDataBinding.notificationIcon.setImageResource(R.drawable.ic_plus_white_1)
                        } ?: run {
                            viewDataBinding.notificationIcon.setImageResource(R.drawable.ic_plus_white_1)
                        }

                        ViewUtils.makeVisible(
                            viewDataBinding.contentLayout
                        )
                        // When wishlistVisibilityWithId is false, visibility is set whether or not
                        // an ID exists, using the same kids-theme rule as above.
                        if (!wishlistVisibilityWithId) {
                            if (viewModel.isKidTheme) {
                                ViewUtils.makeGone(viewDataBinding.notificationIcon)
                            } else {
                                ViewUtils.makeVisible(viewDataBinding.notificationIcon)
                            }
                        }
                        // Shows the clap count through getFormattedNumberForViews after converting
                        // it to an Int. The clap response handler updates the same view.
                        it.claps.notNull()?.let { clap ->
                            viewDataBinding.titleText.text =
                                getFormattedNumberForViews(clap.toInt())
                            ViewUtils.makeVisible(viewDataBinding.titleText)
                        }

                        it.short_description.notNull()?.let { description ->
                            viewDataBinding.captionText.text = description

                            // Deferred with post until the TextView has been laid out, because
                            // lineCount and layout are only meaningful after measurement. Calling
                            // layout.getLineEnd earlier would have no layout to read.
                            viewDataBinding.captionText.post {
                            val tvLines: Int =
                                viewDataBinding.captionText.lineCount
                            val targetLine: Int = if (tvLines > 2) {
                                2
                            } else {
                                0
                            }

                            val lineEnd: Int =
                                viewDataBinding.captionText.layout.getLineEnd(targetLine)
                            var text: String
                            // Drops the last 12 characters before the chosen line end to make room
                            // for the suffix. For example, a lineEnd of 100 keeps characters 0 to
                            // 87 (100 - 13 + 1 = 88 characters). A lineEnd of 10 keeps the first
                            // 10 characters unchanged.
                            text = if (lineEnd > 13) {
                                viewDataBinding.captionText.text.subSequence(
                                    0, lineEnd - 13 + 1
                                ).toString()
                            } else {
                                viewDataBinding.captionText.text.subSequence(
                                    0, lineEnd.coerceAtLeast(0)
                                ).toString()
                            }
                            // The suffix is appended whether or not the description was actually
                            // cut, so even a short description ends with the view-more link.
                            text += "... " + getString(R.string.view_more)


                            // Create a SpannableStringBuilder to customize the text
                            val spannableStringBuilder = SpannableStringBuilder()
                            spannableStringBuilder.append(text)

                            // Every span below covers the last 9 characters of the text, measured
                            // from its end. The clickable span opens the About bottom sheet on a
                            // fresh empty bundle.
                            spannableStringBuilder.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    widget.hideKeyboard()
                                    widget.isDoubleClick()
                                    AboutBottomSheetDialogFragment.newInstance(Bundle())
                                        .show(
                                            parentFragmentManager, "AboutBottomSheetDialogFragment"
                                        )
                                }

                                // Keeps the link's default color from the paint but turns off the
                                // underline that ClickableSpan adds by default.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    // Remove underline
                                    ds.isUnderlineText = false
                                }
                            }, text.length - 9, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // The TypefaceSpan constructor that takes a Typeface exists only from
                            // API 28. Older devices therefore get the size and bold spans without
                            // the medium font.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val typeface =
                                    Typeface.create(ResourcesCompat.getFont(baseActivity, R.font.outfitmedium)
                                        , Typeface.NORMAL
                                    )
                                spannableStringBuilder.setSpan(
                                    TypefaceSpan(typeface),
                                    text.length - 9,
                                    text.length,
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }

                            // Set the text size
                            val textSize = 1.1f
                            // Scales the link text to 1.1 times the caption's text size.
                            spannableStringBuilder.setSpan(
                                RelativeSizeSpan(textSize),
                                text.length - 9,
                                text.length,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )

                            // Adds bold on top of the medium typeface for the same range.
                            spannableStringBuilder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                text.length - 9,
                                text.length,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )

                            // Set the text view text and specify BufferType.SPANNABLE
                            viewDataBinding.captionText.movementMethod = LinkMovementMethod()
                            // LinkMovementMethod, set just above, is what lets the ClickableSpan
                            // receive taps. The SPANNABLE buffer type keeps the spans attached to
                            // the text.
                            viewDataBinding.captionText.setText(
                                spannableStringBuilder, TextView.BufferType.SPANNABLE
                            )
                            }
                        }
                        // The pager is built only when content_type is present. Depending on the
                        // data it ends up with zero, one or two tabs.
                        it.content_type.notNull()?.let { _ ->
                            val adapter =
                                ContentDetailPagerAdapter(
                                    childFragmentManager, viewLifecycleOwner.lifecycle
                                )
                            // The Episodes tab appears only when the content has seasons. It
                            // receives podcast as the content type and the normalized contentId as
                            // its call name.
                            if (!it.season.isNullOrEmpty()) {
                                val bundle = Bundle()
                                bundle.putString("CONTENT_TYPE", "podcast")
                                bundle.putString(
                                    "CONTENT_CALLNAME", viewModel.contentId,
                                )
                                adapter.addFragment(
                                    EpisodesFragment.newInstance(
                                        bundle
                                    ), tabTitles[0]
                                )
                            }
                            // The related tab needs three things: the caller's related-content
                            // flag, an ID and a catalog slug. If any one is missing, the tab is
                            // left out.
                            if (hasRelatedContent) {
                                it.ID.notNull()?.let { id ->
                                    it.catalog_slug.notNull()?.let { catalogSlug ->
                                        val bundle = Bundle()
                                        bundle.putString("CONTENT_ID", id)
                                        bundle.putString("CATALOG_SLUG", catalogSlug)
                                        adapter.addFragment(
                                            MoreLikeThisFragment.newInstance(bundle),
                                            tabTitles[1]
                                        )
                                    }
                                }
                            }

                            // Swiping between tabs is turned off, so only tab taps switch pages.
                            // The mediator takes each tab's label from the adapter by position.
                            viewDataBinding.viewPager.adapter = adapter
                            viewDataBinding.viewPager.isUserInputEnabled = false
                            TabLayoutMediator(
                                viewDataBinding.tabLayout, viewDataBinding.viewPager
                            ) { tab, position ->
                                tab.text = (adapter.getTitle(position))
                            }.attach()
                        }
                    } ?: run {
                        // A success without a content object gets the same no-content dialog as a
                        // null response. Its button closes the dialog and navigates back.
                        baseActivity.noContentAvailableDialog().apply {
                            show()
                            findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_content_explore_now).setOnClickListener {
                                goBackOnClick(
                                    this, it
                                )
                            }
                        }
                    }
                }

                is Signal.Done -> {
                    response.message.notNull()
                    // An error code equal to 1009 (case-insensitive) shows the no-content dialog.
                    // Other codes lead to logout only when handleSessionExpired accepts them and a
                    // session id exists.
                    response.errorcode.notNull()?.let { errorCode ->
                        if (errorCode.equals("1009", ignoreCase = true)) {
                            baseActivity.noContentAvailableDialog().apply {
                                show()
                                findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_content_explore_now).setOnClickListener {
                                    goBackOnClick(
                                        this, it
                                    )
                                }
                            }
                        } else if (viewModel.handleSessionExpired(errorCode) && sessionId.notNullBoolean()) {
                            viewModel.logoutUser()
                        }
                    }
                }
            }


        } ?: run {
            // A null response, such as when callAPIs delivers nothing, also shows the no-content
            // dialog.
            baseActivity.noContentAvailableDialog().apply {
                show()
                findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_content_explore_now).setOnClickListener {
                    goBackOnClick(
                        this, it
                    )
                }
            }
        }
        // Runs after every branch above, so the loading state is always cleared once a detail
        // response has been handled.
        viewModel.network_state.value =
            Result.Loading(false, resources.getString(R.string.loading))
    }


    /**
     * goBack is called before the dialog is dismissed, so the dialog closes even though the screen
     * is already leaving.
     */
    private fun goBackOnClick(
        dialog: Dialog, view: View
    ) {
        view.hideKeyboard()
        view.isDoubleClick()
        (goBack())
        dialog.dismiss()
    }

    override fun openDialog(dialogContent: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    /**
     * Used by the no-internet dialog's downloads button. It only closes the dialog and stays on
     * this screen.
     */
    private fun dismissOnClick(
        dialog: Dialog, view: View
    ) {
        view.hideKeyboard()
        view.isDoubleClick()
        dialog.dismiss()
    }

    /**
     * Closes the dialog and then passes the failed call's API name to onCallNameChanged.
     */
    private fun retryOnClick(
        dialog: Dialog, argument: Result.NetworkException, view: View
    ) {
        view.hideKeyboard()
        view.isDoubleClick()
        dialog.dismiss()
        onCallNameChanged(argument.api)
    }

    /**
     * Logs the failed call and its error, then shows the shared no-internet dialog. Both buttons
     * are bound again on every failure, which replaces any earlier listeners.
     */
    override fun handleNetworkException(argument: Result.NetworkException) {
        LogWriter.log(
            this.TAG, "callName:${argument.api}, NetworkException:${argument.error}"
        )

        val dialog = noInternetDialog

        dialog.show()

        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener {
                dismissOnClick(
                    dialog, it
                )
            }

        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener {
                retryOnClick(
                    dialog, argument, it
                )
            }
    }

    /**
     * Hands the season to the hosting MainActivity and selects episode index 0. The cast means
     * this fragment must be hosted by MainActivity.
     */
    private fun openSeason(season: Season) {
        (activity as MainActivity).apply {
            this.season = season
            selectEpisode(0)
        }
    }

    /**
     * Reads the seasons that handlePodcastDetails stored on the application. It expects
     * seasonPosition to be a valid index into that list.
     */
    private fun openFirstSeason() {
        val tempDetail = (baseActivity.applicationContext as MyApplication).contentDetail
        val seasons = tempDetail?.season
        // Playback starts only if the list has at least one season and the season at
        // seasonPosition has episodes. Otherwise a URL-not-found toast is shown.
        if (seasons?.isNotEmpty() == true && seasons[(baseActivity.applicationContext as MyApplication).seasonPosition].episodes?.isNotEmpty() == true) {
            openSeason(seasons[(baseActivity.applicationContext as MyApplication).seasonPosition])
        } else context?.showtoast(getString(R.string.url_not_found))
    }

    /**
     * Logs each successful call and routes it by the exact API string. Each branch casts the
     * result to its own response type, so a result must arrive under the string that matches its
     * type.
     */
    override fun handleNetworkSuccess(argument: Result.Success) {
        LogWriter.log(
            this.TAG,
            "callName:${argument.api}, Response:${
                GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
                    .toJson(argument.serviceResult)
            }"
        )
        when (argument.api) {
            "https://user-api.example/users/viewProfile" -> {
                (argument.serviceResult as RegisterResponse).also {
                    // A successful profile is stored on the application, and the screen setup then
                    // runs.
                    when (it.success.getStates()) {
                        is Signal.Idle -> {
                            (baseActivity.applicationContext as MyApplication).userData = it
                            setOnClick()
                        }

                        is Signal.Done -> {
                            // On failure, an expired session with an existing session id logs out,
                            // and any other code continues setup. If errorcode is null, neither
                            // path runs and setOnClick is not called.
                            it.errorcode.notNull()?.let { errorCode ->
                                if (viewModel.handleSessionExpired(errorCode) && sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                } else {
                                    setOnClick()
                                }
                            }
                        }
                    }
                }
            }

            "https://content-api.example/index/pages/wishlist" -> {
                (argument.serviceResult as WishlistResponse).also {
                    // The wishlist result depends on the categoryName that onClick set just before
                    // sending the request.
                    when (it.success.getStates()) {
                        is Signal.Idle -> {
                            it.message.notNull()?.let { message ->
                                baseActivity.showSnackBar(message, viewDataBinding.coordinatorLayout)
                            }
                            // Updates the global wishlist IDs with the same add or delete action.
                            // The icon then changes, and only an add sends the watch-list
                            // analytics event.
                            viewModel.podcastId.notNull()?.let { contentId ->
                                contentId.updateWishlistContendIds(viewModel.categoryName.toString())
                                when (viewModel.categoryName) {
                                    "add" -> {
                                        viewDataBinding.notificationIcon.setImageResource(R.drawable.ic_tick)
                                        addToWatchListEvent(baseActivity, contentId)
                                    }

                                    "delete" -> viewDataBinding.notificationIcon.setImageResource(R.drawable.ic_plus_white_1)
                                }
                            }
                        }

                        is Signal.Done -> {
                            it.message.notNull()?.let { message ->
                                baseActivity.showSnackBar(message, viewDataBinding.coordinatorLayout)
                            }
                            it.errorcode.notNull()?.let { errorCode ->
                                if (viewModel.handleSessionExpired(errorCode) && sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                }
            }

            "https://content-api.example/index/pages/clap" -> {
                (argument.serviceResult as ClapResponse).also {
                    // After a clap succeeds, the count is refreshed from the response and a clap
                    // analytics event is sent using the content title.
                    when (it.success.getStates()) {
                        is Signal.Idle -> {
                            it.claps.notNull()?.let { clap ->
                                viewDataBinding.titleText.text =
                                    getFormattedNumberForViews(clap.toInt())
                                ViewUtils.makeVisible(viewDataBinding.titleText)
                            }
                            viewModel.content?.title?.let { it1 ->
                                commonEventWithTitle(
                                    baseActivity,
                                    EventCategory.CLAP.category, it1
                                )
                            }
                        }

                        is Signal.Done -> {
                            it.message.notNull()?.let { message ->
                                baseActivity.showSnackBar(message, viewDataBinding.coordinatorLayout)
                            }
                            it.errorcode.notNull()?.let { errorCode ->
                                if (viewModel.handleSessionExpired(errorCode) && sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                }
            }

            "https://contentapi.example/index/pages/episode/" -> {
                (argument.serviceResult as ContentDetailResponse).also {
                    // This result is only an intermediate step: it supplies podcastId and
                    // language, and then the full detail and related requests are sent.
                    when (it.success.getStates()) {
                        is Signal.Idle -> {
                            // The ID and catalog slug from the episode record replace any
                            // podcastId and language that came from the arguments.
                            it.content?.let { content ->
                                content.ID.notNull()?.let { id ->
                                    viewModel.podcastId = id
                                }
                                content.catalog_slug.notNull()?.let { language ->
                                    viewModel.language = (language)
                                }
                            }
                            LogWriter.log(
                                TAG,
                                "callName: ${viewModel.contentId} :: ${viewModel.podcastId} :: " + "${viewModel.language}"
                            )
                            // Passes true for wishlistVisibilityWithId, unlike the direct path in
                            // setOnClick.
                            viewModel.callAPIs(
                                viewModel.contentId.toString(),
                                viewModel.podcastId,
                                viewModel.language,
                            ) { podcastDetailsResponse, hasRelatedContent ->
                                handlePodcastDetails(podcastDetailsResponse, hasRelatedContent == true, true)
                            }
                        }

                        is Signal.Done -> {
                            // Loading is cleared here because handlePodcastDetails will not run on
                            // this failure path.
                            viewModel.network_state.value =
                                Result.Loading(false, resources.getString(R.string.loading))
                            it.message.notNull()
                            it.errorcode.notNull()?.let { errorCode ->
                                if (errorCode.equals("1009", ignoreCase = true)) {
                                    baseActivity.noContentAvailableDialog().apply {
                                        show()
                                        findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_content_explore_now).setOnClickListener {
                                            goBackOnClick(
                                                this, it
                                            )
                                        }
                                    }
                                } else if (viewModel.handleSessionExpired(errorCode) && sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the keyboard, then dispatches on which bound view was tapped. Tapping profileIcon goes
     * back.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        view.isDoubleClick()
        when (view) {
            viewDataBinding.profileIcon -> goBack()
            viewDataBinding.notificationIcon -> {
                // The wishlist action needs a stored SESSION_ID. Without one, the login bottom
                // sheet opens instead.
                if (AppPreferences.getString(
                        viewModel.preferencesHelper, "SESSION_ID"
                    ).notNullBoolean()
                ) {
                    viewModel.podcastId.notNull()?.let { contentId ->
                        val wishlist: ArrayList<String> = wishlistContentIds
                        // The trimmed podcastId decides the action: delete if it is already in the
                        // wishlist, otherwise add. An empty list always means add. categoryName is
                        // set first so the result handler knows which action completed.
                        if (wishlist.isNotEmpty()) {
                            if (wishlist.contains(
                                    contentId.trim()
                                )
                            ) {
                                viewModel.categoryName = "delete"
                                viewModel.wishlist(
                                    "delete",
                                    contentId.trim()
                                )
                            } else {
                                viewModel.categoryName = "add"
                                viewModel.wishlist(
                                    "add",
                                    contentId.trim()
                                )
                            }
                        } else {
                            viewModel.categoryName = "add"
                            viewModel.wishlist(
                                "add",
                                contentId.trim()
                            )
                        }
                    }
                } else {
                    LoginBottomSheetDialogFragment.newInstance(Bundle()).show(
                        parentFragmentManager, "LoginBottomSheetDialogFragment"
                    )
                }
            }

            // Tapping searchIcon sends a clap for the current podcastId. Nothing happens if
            // podcastId is null.
            viewDataBinding.searchIcon -> viewModel.podcastId.notNull()?.let { viewModel.clap(it) }
            viewDataBinding.menuIcon -> {

                try {
                    // Sharing waits for Glide to load the cover image. If loading fails,
                    // onResourceReady is never called and no chooser opens. The try only covers
                    // starting the load.
                    Glide.with(this).load(viewModel.content?.cover_image?.original)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {

                                // The wildcard MIME type lets the chooser offer apps that accept
                                // the image attachment alongside the text.
                                val shareIntent = Intent(Intent.ACTION_SEND)
                                shareIntent.type = "*/*"
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "STREAMBOX")
                                // Converts the loaded drawable to a bitmap and attaches it as a
                                // cached PNG URI. If writing the file fails, the extra is null.
                                shareIntent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    getShareImageUri(Utils.drawableToBitmap(resource))
                                )

                                // When catalog_name contains TV Shows, the parent name is used as
                                // the title. For example, a catalog name of Popular TV Shows
                                // shares parent_name; anything else shares title.
                                val sharedTitle = if (!viewModel.content?.catalog_name.isNullOrEmpty() &&
                                    !viewModel.content?.catalog_name.equals("") &&
                                    viewModel.content?.catalog_name?.contains("TV Shows") == true
                                ) {
                                    viewModel.content?.parent_name
                                } else {
                                    viewModel.content?.title
                                }

                                // trimMargin strips the indentation and the bar from the last two
                                // lines. The result is the link line, a blank line, and then the
                                // description.
                                shareIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    ("Check out $sharedTitle on STREAMBOX: https://www.streambox.example/" + viewModel.content?.url + "\n" + "                                        |\n" + "                                        |" + viewModel.content?.description).trimMargin()
                                )

                                startActivity(
                                    Intent.createChooser(
                                        shareIntent,
                                        resources.getString(R.string.share_link)
                                    )
                                )
                            }
                        })

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            viewDataBinding.avatarImage -> {
                // Subscribers play the first season directly once content has loaded.
                if (isUserSubscribed()) {

                    viewModel.content?.let {
                        openFirstSeason()
                    }
                } else {
                    // For non-subscribers, content marked free_premium shows a subscribe toast and
                    // opens the plans screen with this content's URL and the source marker. Other
                    // content plays directly.
                    if (viewModel.content?.free_premium == true) {
                        baseActivity.showtoast("Please Subscribe to listen the content")
                        openActivity(
                            NavIntent.Explicit(
                                PlansActivity::class, Bundle().apply {
                                    putString(
                                        "CONTENT_URL",
                                        viewModel.content?.url ?: null
                                    )
                                    putString("IS_FROM", "PODCAST_DETAIL_FRAGMENT")
                                }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                            )
                        )


                    } else {
                        viewModel.content?.let {
                            openFirstSeason()
                        }
                    }


                }
            }

        }
    }

    override fun service(serviceData: Pair<Intent, Boolean>) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resolves through viewModelLazy on every access, so it must not be read before the fragment
     * is attached.
     */
    override val viewModel: PodcastDetailViewModel get() = viewModelLazy.value

    override val viewDataBinding: MainTabsBinding get() = binding

    /**
     * Used as the log tag and as the screen name sent in onResume.
     */
    override val TAG: String
        get() = "PodcastDetailFragment"
    /**
     * The view model is scoped to this fragment's own store, so it is not shared with the activity
     * or other fragments, and it survives configuration changes together with the fragment.
     */
    private val viewModelLazy: Lazy<PodcastDetailViewModel> = createViewModelLazy(
        PodcastDetailViewModel::class, storeProducer = {
            viewModelStore
        }, extrasProducer = {
            defaultViewModelCreationExtras
        }, factoryProducer = { defaultViewModelProviderFactory }
    )

}
