/*
 * Shows one video or show, loads its details and the related pages, and acts on the buttons for
 * play, wishlist, clap, share and download. setData reads the intent. It either loads everything
 * at once through loadAll or first fetches the details so their id and slug can start loadAll.
 * Every server answer comes back through handleNetworkSuccess and is routed by its API path, and a
 * detail answer ends in showContent, which fills the views and builds the tabs. The loaded content
 * is kept in viewModel.content and in MyApplication.contentDetail, and the click handlers read it
 * from viewModel.content. A download runs from the quality sheet to onDownloadRequested, then
 * through the download answer to startDownload, and the icon follows the tracked DownloadItem.
 */
package com.raltevik.epicon.ui.contentDetail.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable
import androidx.core.content.FileProvider
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.tabs.TabLayoutMediator
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.ContentDetailsBinding
import com.raltevik.epicon.download.new_download.exception.DownloadException
import com.raltevik.epicon.download.new_download.listeners.DownloadListener
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.download.new_download.manager.DownloadManager
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider
import com.raltevik.epicon.model.clap.ClapResponse
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse
import com.raltevik.epicon.model.download.DownloadsResponse
import com.raltevik.epicon.model.show_url.ShowUrlResponse
import com.raltevik.epicon.model.video_url.PlayUrlResponse
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.chromecast.ChromecastDialogFactory
import com.raltevik.epicon.ui.contentDetail.adapter.ContentDetailPagerAdapter
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.AboutBottomSheetDialogFragment
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetDialogFragment
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment
import com.raltevik.epicon.ui.contentDetail.fragment.MoreLikeThisFragment
import com.raltevik.epicon.ui.contentDetail.fragment.TrailerNMoreFragment
import com.raltevik.epicon.ui.contentDetail.viewModel.ContentDetailViewModel
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import java.io.File
import java.io.FileOutputStream

/**
 * Detail page of a video or show: banner, title and details, play, wishlist, clap, share and
 * download, with the Episodes, Trailers & More and More Like This tabs below. Opened with the
 * CONTENT_URL extra, plus CONTENT_ID and CATALOG_SLUG when the caller has them.
 */
class ContentDetailActivity : HiltBaseContentDetailActivity<ContentDetailsBinding>(),
    DownloadQualityBottomSheetDialogFragment.Companion.DownloadQualityListener {

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes; the base class reaches it through the viewModel override below.
     */
    private val contentDetailViewModel: ContentDetailViewModel by viewModels()

    override val viewModel: ContentDetailViewModel
        get() = contentDetailViewModel

    /**
     * The base class keeps the binding untyped, so it is cast here to reach this layout's views.
     */
    override val viewDataBinding: ContentDetailsBinding
        get() = binding as ContentDetailsBinding

    override val layoutResId: Int
        get() = R.layout.activity_content_details

    override val fragmentResId: Int
        get() = android.R.id.content

    override val TAG: String
        get() = "ContentDetailActivity"

    /**
     * Stays null until setData reads it; it is passed on to the episodes page, the plans screen
     * and the login sheet.
     */
    private var contentUrl: String? = null
    private var downloadManager: DownloadManager? = null
    /**
     * The download tracked for this content; null sends the next download tap to the quality sheet
     * instead of pausing or resuming.
     */
    private var downloadItem: DownloadItem? = null
    /**
     * Set by onDownloadRequested and read only when the download answer arrives, to pick which URL
     * from that answer to use.
     */
    private var selectedQuality: String? = null
    /**
     * Remembers the action sent by toggleWishlist so the wishlist answer can update the stored id
     * list and the icon to match.
     */
    private var wishlistAction = "add"
    /**
     * Makes loadAll run at most once per activity instance, whether it is reached from setData or
     * from the details answer.
     */
    private var detailsRequested = false

    override fun onCreated(savedInstanceState: Bundle?) {
        // Everything on this page starts from the intent extras read in setData.
        setData()
    }

    override fun onStart() {
        // Playing an episode or trailer leaves it in contentDetail for the player; the tabs and
        // the about sheet read the show there, so it goes back before super.onStart() rebuilds them.
        viewModel.content?.let { (applicationContext as MyApplication).contentDetail = it }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // TAG doubles as the screen name reported here.
        MyApplication.trackScreenView(TAG)
    }

    override fun setData() {
        contentUrl = intent?.getStringExtra("CONTENT_URL")
        val contentId = intent?.getStringExtra("CONTENT_ID")
        val catalogSlug = intent?.getStringExtra("CATALOG_SLUG")

        viewDataBinding.apply {
            // Connects the cast button to the Cast framework, then makes its dialogs come from
            // ChromecastDialogFactory.
            CastButtonFactory.setUpMediaRouteButton(this@ContentDetailActivity, castButton)
            castButton.setDialogFactory(ChromecastDialogFactory())
            // Every tappable view reports to this activity's onClick, which tells them apart by
            // identity.
            imageView3.setOnClickListener(this@ContentDetailActivity)
            imageView2.setOnClickListener(this@ContentDetailActivity)
            imageView1.setOnClickListener(this@ContentDetailActivity)
            imageView5.setOnClickListener(this@ContentDetailActivity)
            imageView7.setOnClickListener(this@ContentDetailActivity)
            imageView8.setOnClickListener(this@ContentDetailActivity)
            semiBoldText1.setOnClickListener(this@ContentDetailActivity)
            semiBoldText2.setOnClickListener(this@ContentDetailActivity)
            semiBoldText3.setOnClickListener(this@ContentDetailActivity)
            regularText7.setOnClickListener(this@ContentDetailActivity)
        }
        // Fetched before any content loads so showContent can look up a download already stored
        // for this content.
        downloadManager = DownloadServiceProvider.getDownloadManager(this)

        // Without a URL there is nothing to load, so the activity closes; the listeners above are
        // already set, but nothing else runs.
        val url = contentUrl ?: run {
            finish()
            return
        }
        // The loading state stays on until the loadAll callback or the details-only branch of
        // handleNetworkSuccess clears it.
        viewModel.network_state.value = Result.Loading(true, getString(R.string.loading))
        // With the id and slug known, details, related content and trailers load together;
        // otherwise the details come first and give the id and slug for the other two.
        if (!contentId.isNullOrEmpty() && !catalogSlug.isNullOrEmpty()) {
            loadAll(url, contentId, catalogSlug)
        } else {
            viewModel.callContentDetail(url)
        }
    }

    private fun loadAll(url: String, contentId: String, catalogSlug: String) {
        if (detailsRequested) return
        detailsRequested = true
        // The callback gets the detail response and two flags that decide whether the Trailers &
        // More and More Like This tabs appear.
        viewModel.callAPIs(url, contentId, catalogSlug) { response, hasRelated, hasTrailers ->
            viewModel.network_state.value = Result.Loading(false, "")
            showContent(response, hasRelated, hasTrailers)
        }
    }

    /**
     * With no response or no content, a response flagged Done with an expired-session code signs
     * the user out if a session exists; any other failure shows the no-content dialog, whose
     * explore button closes both the dialog and this page.
     */
    private fun showContent(response: ContentDetailResponse?, hasRelated: Boolean, hasTrailers: Boolean) {
        val content = response?.content
        if (response == null || content == null) {
            if (response != null && response.success.getStates() is Signal.Done &&
                viewModel.handleSessionExpired(response.errorcode) && ConstantFunctions.isSession()
            ) {
                viewModel.logoutUser()
                return
            }
            noContentAvailableDialog().apply {
                show()
                findViewById<View>(com.raltevik.epicon.ViewIds.tv_no_content_explore_now)
                    ?.setOnClickListener { dismiss(); finish() }
            }
            return
        }
        // From here on, the click handlers read the content from viewModel.content; the
        // application copy is what other screens read.
        viewModel.content = content
        viewModel.setContentDetail(content)
        (applicationContext as MyApplication).contentDetail = content

        viewDataBinding.apply {
            // Falls back to the cover image when there is no banner; loadImage shows the
            // placeholder meanwhile.
            val banner = content.banner_image?.original ?: content.cover_image?.original
            imageView4.loadImage(banner, R.drawable.placeholder_special)
            boldText.text = content.title ?: ""

            // Only non-empty parts are joined, so content with just a language shows that language
            // alone with no bullet, and content with none of the three shows an empty line.
            val details = ArrayList<String>()
            content.release_date?.takeIf { it.isNotEmpty() }?.let { details.add(Utils.convertToDateT(it, "YEAR")) }
            content.duration?.takeIf { it.isNotEmpty() }?.let { details.add(Utils.calculateDurationNew(it)) }
            content.language?.takeIf { it.isNotEmpty() }?.let { details.add(it) }
            regularText3.text = details.joinToString(" \u2022 ")
            regularText4.text = content.age_limit?.toString() ?: ""
            regularText7.text = content.short_description ?: content.description ?: ""

            // The tick comes from the locally stored wishlist ids; content without an ID always
            // shows the plus icon.
            val inWishlist = content.ID != null && ConstantFunctions.getWishlistContentIds().contains(content.ID)
            imageView2.setImageResource(if (inWishlist) R.drawable.ic_tick else R.drawable.ic_plus_white_1)

            // Free content and subscribers can watch; others see the subscribe prompt.
            val canWatch = content.free_premium != true || ConstantFunctions.isUserSubscribed()
            // group holds the subscribe prompt and semiBoldText3 is the play button; exactly one
            // of the two is visible.
            group.visibility = if (canWatch) View.GONE else View.VISIBLE
            semiBoldText3.visibility = if (canWatch) View.VISIBLE else View.GONE
        }

        // A lookup that throws is treated as no download, so the page still shows, with the plain
        // download icon.
        downloadItem = content.ID?.let { id ->
            try {
                downloadManager?.findByUrl(id)
            } catch (e: Exception) {
                null
            }
        }
        updateDownloadIcon()
        setUpTabs(content, hasRelated, hasTrailers)
        // Episodes play from the show URLs, keyed by episode id.
        if (!content.season.isNullOrEmpty()) content.ID?.let { viewModel.fetchShowUrl(it) }
    }

    /**
     * Pages are added in the order Episodes, Trailers & More, More Like This, and each only when
     * its condition holds; a movie with trailers but no related content gets a single tab. More
     * Like This also needs both the ID and the slug, while Trailers passes them even when null.
     */
    private fun setUpTabs(content: Content, hasRelated: Boolean, hasTrailers: Boolean) {
        val adapter = ContentDetailPagerAdapter(supportFragmentManager, lifecycle)
        if (!content.season.isNullOrEmpty()) {
            adapter.addFragment(EpisodesFragment.newInstance(Bundle().apply {
                putString("CONTENT_TYPE", "video")
                putString("CONTENT_CALLNAME", contentUrl)
            }), getString(R.string.episodes))
        }
        if (hasTrailers) {
            adapter.addFragment(TrailerNMoreFragment.newInstance(Bundle().apply {
                putString("CONTENT_ID", content.ID)
                putString("CATALOG_SLUG", content.catalog_slug)
            }), getString(R.string.trailers_and_more))
        }
        if (hasRelated && content.ID != null && content.catalog_slug != null) {
            adapter.addFragment(MoreLikeThisFragment.newInstance(Bundle().apply {
                putString("CONTENT_ID", content.ID)
                putString("CATALOG_SLUG", content.catalog_slug)
            }), getString(R.string.more_like_this))
        }
        viewDataBinding.viewPager.adapter = adapter
        // Swiping is turned off, so the only way to change pages is to tap a tab.
        viewDataBinding.viewPager.isUserInputEnabled = false
        // TabLayoutMediator.attach needs the pager's adapter to be set already, which is why this
        // follows the adapter assignment; tab titles come from the adapter by position.
        TabLayoutMediator(viewDataBinding.tabLayout, viewDataBinding.viewPager) { tab, position ->
            tab.text = adapter.getTitle(position)
        }.attach()
        // With no pages at all, both the tab strip and the pager are hidden rather than left
        // empty.
        val pages = if (adapter.itemCount == 0) View.GONE else View.VISIBLE
        viewDataBinding.tabLayout.visibility = pages
        viewDataBinding.viewPager.visibility = pages
    }

    override fun onClick(view: View?) {
        // Closes the keyboard before any action, whichever view was tapped.
        view?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(view)
        val binding = viewDataBinding
        when (view) {
            binding.imageView3 -> finish()
            binding.semiBoldText3, binding.semiBoldText1 -> play()
            binding.semiBoldText2, binding.imageView8 -> openPlans()
            binding.imageView2 -> toggleWishlist()
            binding.imageView1 -> viewModel.content?.ID?.let { viewModel.clap(it) }
            binding.imageView7 -> share()
            binding.imageView5 -> download()
            binding.regularText7 -> AboutBottomSheetDialogFragment.newInstance(Bundle())
                .show(supportFragmentManager, "AboutBottomSheetDialogFragment")
        }
    }

    /**
     * Premium content without a subscription goes to plans, which in turn asks for login when
     * there is no session; otherwise the play URL is requested, and its answer opens the player in
     * the play_url branch.
     */
    private fun play() {
        val content = viewModel.content ?: return
        if (content.free_premium == true && !ConstantFunctions.isUserSubscribed()) {
            openPlans()
            return
        }
        content.ID?.let { viewModel.videoUrl(it) }
    }

    /**
     * Plans need a signed-in user, so without a session the login sheet opens instead; IS_FROM and
     * CONTENT_URL tell the plans screen where the user came from.
     */
    private fun openPlans() {
        if (!ConstantFunctions.isSession()) {
            openLogin()
            return
        }
        openActivity(
            NavIntent.Explicit(
                PlansActivity::class, Bundle().apply {
                    putString("CONTENT_URL", contentUrl)
                    putString("IS_FROM", "CONTENT_DETAIL_ACTIVITY")
                }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
            )
        )
    }

    private fun openLogin() {
        LoginBottomSheetDialogFragment.newInstance(Bundle().apply {
            putString("IS_FROM", "CONTENT_DETAIL_ACTIVITY")
            putString("CONTENT_URL", contentUrl)
        }).show(supportFragmentManager, "LoginBottomSheetDialogFragment")
    }

    /**
     * The action is decided from the stored id list at tap time (add when the id is absent, delete
     * when present) and kept in wishlistAction, because the answer is handled later in
     * handleNetworkSuccess.
     */
    private fun toggleWishlist() {
        if (!ConstantFunctions.isSession()) {
            openLogin()
            return
        }
        val id = viewModel.content?.ID?.trim() ?: return
        val action = if (ConstantFunctions.getWishlistContentIds().contains(id)) "delete" else "add"
        wishlistAction = action
        viewModel.wishlist(action, id)
    }

    private fun share() {
        val content = viewModel.content ?: return
        // The chooser opens only once Glide delivers the cover image; onLoadFailed is not
        // overridden, so a cover that fails to load means no share sheet.
        Glide.with(this).load(content.cover_image?.original).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_SUBJECT, "StreamBox")
                intent.putExtra(Intent.EXTRA_STREAM, shareImageUri(Utils.drawableToBitmap(resource)))
                // For catalogs whose name contains "TV Shows" the share text names the parent
                // show, falling back to the item title when parent_name is null or empty; every
                // other catalog uses the title.
                val title = if (content.catalog_name?.contains("TV Shows") == true) content.parent_name.takeUnless { it.isNullOrEmpty() } ?: content.title else content.title
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Check out $title on StreamBox: https://www.streambox.example/${content.url}\n\n${content.description ?: ""}"
                )
                startActivity(Intent.createChooser(intent, getString(R.string.share_link)))
            }
        })
    }

    /**
     * Each share writes a new timestamped PNG to the external cache, then returns a content URI
     * from FileProvider. That authority has to match a provider declared for the app with a path
     * covering this directory. Any failure gives null, and the share then goes out with a null
     * stream.
     */
    private fun shareImageUri(bitmap: android.graphics.Bitmap): android.net.Uri? {
        return try {
            val file = File(externalCacheDir, "share_image_" + System.currentTimeMillis() + ".png")
            FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 90, it) }
            FileProvider.getUriForFile(this, "$packageName.provider", file)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checks run in order: session, loaded content, premium access, then the Wi-Fi-only setting,
     * and only then does it open the sheet or toggle the download.
     */
    private fun download() {
        if (!ConstantFunctions.isSession()) {
            openLogin()
            return
        }
        val content = viewModel.content ?: return
        if (content.free_premium == true && !ConstantFunctions.isUserSubscribed()) {
            openPlans()
            return
        }
        // With the Wi-Fi-only setting, nothing downloads unless the active network is Wi-Fi (as on
        // the music page).
        if (viewModel.preferencesHelper.getBoolean2("WIFI_ONLY") &&
            !ConstantFunctions.isOnWifi(this)
        ) {
            showtoast(getString(R.string.changeDownloadSetting), 0)
            return
        }
        val item = downloadItem
        if (item == null) {
            // The listener is registered on the sheet's companion before the sheet is shown, so
            // the chosen quality comes back to onDownloadRequested here.
            DownloadQualityBottomSheetDialogFragment.assignListener(this)
            DownloadQualityBottomSheetDialogFragment.newInstance(Bundle().apply {
                putParcelable("CONTENT_EPISODE_DETAIL", content)
                putString("CONTENT_DOWNLOAD_TYPE", "MOVIE")
            }).show(supportFragmentManager, "DownloadQualityBottomSheetDialogFragment")
            return
        }
        // An existing download is resumed from statuses 0, 4 and 6 and paused from 1, 2 and 3; any
        // other status only refreshes the icon.
        when (item.status) {
            0, 4, 6 -> downloadManager?.resume(item)
            1, 2, 3 -> downloadManager?.pause(item)
        }
        updateDownloadIcon()
    }

    override fun onDownloadRequested(episodeUrl: String, quality: String) {
        // Only the quality is used from the sheet; the download URLs are then requested by content
        // id, and the download branch of handleNetworkSuccess picks one.
        val id = viewModel.content?.ID ?: return
        selectedQuality = quality
        viewModel.download(id, true)
    }

    override fun onSeasonDownloadRequested(quality: String) {
    }

    /**
     * Files go to an app-specific downloads folder under the content ID, so two downloads of the
     * same ID share one path.
     */
    private fun startDownload(url: String) {
        val content = viewModel.content ?: return
        val dir = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "MediaVault")
        if (!dir.exists()) dir.mkdirs()
        val item = DownloadItem.DownloadItemBuilder()
            .url(url)
            .filePath("${dir.absolutePath}/${content.ID}.mp4")
            .thumbnail(content.cover_image?.original)
            .title(content.title)
            .type("WATCH")
            .isKids(viewModel.preferencesHelper.getBoolean2("IS_KID_THEME").toString())
            .contentId(content.ID)
            .build()
        // Set before enqueueing, so a later tap pauses or resumes this item instead of opening the
        // quality sheet again.
        downloadItem = item
        // runOnUiThread keeps every view change on the main thread, whichever thread the download
        // manager calls back from.
        item.setListener(object : DownloadListener {
            override fun onStart() = runOnUiThread { updateDownloadIcon() }
            override fun onResume() = runOnUiThread { updateDownloadIcon() }
            override fun onPause() = runOnUiThread { updateDownloadIcon() }
            override fun onCancel() = runOnUiThread { updateDownloadIcon() }
            override fun onSuccess() = runOnUiThread { updateDownloadIcon() }
            override fun onError(downloadException: DownloadException?) = runOnUiThread { updateDownloadIcon() }
            override fun onProgress(downloaded: Long, total: Long) = runOnUiThread {
                viewDataBinding.progressBar.visibility = View.VISIBLE
                // The bar takes a percentage: 25 of 200 bytes gives 12.5, and an unknown total of
                // 0 gives 0 instead of dividing by zero.
                viewDataBinding.progressBar.setProgress(if (total > 0) downloaded * 100f / total else 0f)
            }
        })
        // A failed enqueue is only logged; the item stays in downloadItem, so the next tap goes to
        // the pause/resume branch.
        try {
            downloadManager?.enqueue(item)
        } catch (e: Exception) {
            LogWriter.log(TAG, "enqueue: ${e.message}")
        }
        updateDownloadIcon()
    }

    /**
     * The progress bar is hidden first and shown again only for statuses 1 and 2, which leave the
     * icon as it was; status 4 shows pause, 5 shows completed, and anything else, no item
     * included, shows the download icon.
     */
    private fun updateDownloadIcon() {
        val icon = viewDataBinding.imageView5
        viewDataBinding.progressBar.visibility = View.GONE
        when (downloadItem?.status) {
            4 -> icon.setImageResource(R.drawable.ic_pause_new)
            5 -> icon.setImageResource(R.drawable.ic_download_completed)
            1, 2 -> viewDataBinding.progressBar.visibility = View.VISIBLE
            else -> icon.setImageResource(R.drawable.ic_download_icon_new)
        }
    }

    /**
     * Answers are told apart by API path and the first matching branch wins; the details branch
     * also checks the result type.
     */
    override fun handleNetworkSuccess(obj: Result.Success) {
        val result = obj ?: return
        val api = result.api
        when {
            api.contains("/pages/episode/") && result.serviceResult is ContentDetailResponse -> {
                val response = result.serviceResult as ContentDetailResponse
                val content = response.content
                val id = content?.ID
                val slug = content?.catalog_slug
                // With an id and slug, loadAll fetches everything again together; without them the
                // page shows what it has, with no Trailers or More Like This tab.
                if (id != null && slug != null && contentUrl != null) {
                    loadAll(contentUrl!!, id, slug)
                } else {
                    viewModel.network_state.value = Result.Loading(false, "")
                    showContent(response, false, false)
                }
            }

            api.endsWith("play_url") -> {
                val response = result.serviceResult as PlayUrlResponse
                if (response.success.getStates() is Signal.Idle) {
                    val urls = response.url
                    // video_url is preferred and play_url is the fallback; an empty string counts
                    // as missing.
                    val videoUrl = urls?.video_url?.takeIf { it.isNotEmpty() }
                        ?: urls?.play_url?.takeIf { it.isNotEmpty() }
                    if (videoUrl == null) {
                        showtoast(getString(R.string.url_not_found))
                        return
                    }
                    (applicationContext as MyApplication).contentDetail = viewModel.content
                    openActivity(
                        NavIntent.Explicit(
                            NewVideoViewActivity::class, Bundle().apply {
                                putString("video_url", videoUrl)
                                putString("IS_FROM", "video")
                                putString("IS_FROM_CONTENT_DETAIL", "CONTENT_DETAIL_ACTIVITY")
                                putParcelableArrayList("SUBTITLE_LIST", response.subtitles)
                                // user_duration goes through a string to a float; a null or
                                // unparsable value gives 0.
                                putFloat(
                                    "USER_DURATION",
                                    viewModel.content?.user_duration?.toString()?.toFloatOrNull() ?: 0f
                                )
                            }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                        )
                    )
                } else {
                    handleError(response.errorcode, response.message)
                }
            }

            api.endsWith("show_url") -> {
                val response = result.serviceResult as ShowUrlResponse
                if (response.success.getStates() is Signal.Idle) {
                    response.url?.let { urls ->
                        val map = urls.associateBy { it.content_id.toString() }
                        viewModel.showUrls = map
                        (applicationContext as MyApplication).showUrlList = map
                    }
                }
            }

            api.endsWith("wishlist") -> {
                val response = result.serviceResult as WishlistResponse
                if (response.success.getStates() is Signal.Idle) {
                    response.message?.let { showSnackBar(it, viewDataBinding.coordinatorLayout) }
                    // The stored ids and the icon follow wishlistAction, meaning the action that
                    // was sent, not whatever the list holds now.
                    viewModel.content?.ID?.let { id ->
                        ConstantFunctions.updateWishlistContendIds(id, wishlistAction)
                        viewDataBinding.imageView2.setImageResource(
                            if (wishlistAction == "add") R.drawable.ic_tick else R.drawable.ic_plus_white_1
                        )
                    }
                } else {
                    handleError(response.errorcode, response.message)
                }
            }

            api.endsWith("clap") -> {
                val response = result.serviceResult as ClapResponse
                if (response.success.getStates() is Signal.Idle) {
                    viewDataBinding.mediumText1.text = response.claps ?: ""
                } else {
                    handleError(response.errorcode, response.message)
                }
            }

            api.endsWith("download") -> {
                val response = result.serviceResult as DownloadsResponse
                if (response.success.getStates() is Signal.Idle) {
                    // Takes the first entry that has a non-empty URL at the chosen quality. The
                    // quality is compared with the localized high and medium labels, and anything
                    // else, null included, uses low. With medium chosen and entries whose medium
                    // URLs are "" and then "a", this gives "a".
                    val url = response.data.firstNotNullOfOrNull { entry ->
                        val quality = entry.data
                        when (selectedQuality) {
                            getString(R.string.high) -> quality.high
                            getString(R.string.medium) -> quality.medium
                            else -> quality.low
                        }?.takeIf { it.isNotEmpty() }
                    }
                    // The downloadItem check keeps a late or repeated answer from enqueueing a
                    // second item for the same content.
                    if (url != null && downloadItem == null) startDownload(url)
                } else {
                    handleError(response.errorcode, response.message)
                }
            }
        }
    }

    /**
     * An expired session with a live session signs the user out; otherwise a not-free code opens
     * plans; otherwise any message appears in a snackbar.
     */
    private fun handleError(errorCode: String?, message: String?) {
        if (viewModel.handleSessionExpired(errorCode) && ConstantFunctions.isSession()) {
            viewModel.logoutUser()
        } else if (viewModel.isContentNotFree(errorCode)) {
            openPlans()
        } else {
            message?.let { showSnackBar(it, viewDataBinding.coordinatorLayout) }
        }
    }

    override fun handleNetworkException(obj: Result.NetworkException) {
        // Logs which call failed before showing the no-internet dialog.
        LogWriter.log(TAG, "callName:${obj?.api}, NetworkException:${obj?.error}")
        noInternetDialog().show()
    }

    override fun openDialog(dialogIntent: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun service(serviceIntent: Pair<Intent, Boolean>) {}
}
