/*
 * Lists one season's episodes in the chosen order and routes taps to one of three places: the
 * podcast player in MainActivity, the plans screen, or the video player. Download taps go through
 * a login check and a quality sheet, then a download call, and end with a DownloadItem queued on
 * the download manager. onCreateView fills the view model's seasons and position, which setOnClick
 * then reads to build the adapter and both spinners. Every spinner change calls showSeason to
 * refill the list. onDownloadClicked records the row and episode, onDownloadRequested the quality,
 * handleNetworkSuccess picks that quality's URL, and startDownload ties progress to the recorded
 * row.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.UrlResult
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.SeasonEpisodesBinding
import com.raltevik.epicon.download.new_download.exception.DownloadException
import com.raltevik.epicon.download.new_download.listeners.DownloadListener
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.content.Season
import com.raltevik.epicon.model.download.DownloadsResponse
import com.raltevik.epicon.model.download.PodcastDownloadsResponse
import com.raltevik.epicon.ui.contentDetail.adapter.DownloadContentAdapter
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetDialogFragment
import com.raltevik.epicon.ui.contentDetail.viewModel.EpisodesViewModel
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import java.io.File
import java.io.FileOutputStream

/**
 * The Episodes tab of a show or podcast: a season picker, an order picker and the episode list
 * of the chosen season. The arguments carry CONTENT_TYPE ("video" or "podcast") and
 * CONTENT_CALLNAME (the detail URL); the content itself is the one the detail screen stored in
 * MyApplication.contentDetail.
 */
class EpisodesFragment : EpisodesBaseFragment<SeasonEpisodesBinding>(),
    DownloadQualityBottomSheetDialogFragment.Companion.DownloadQualityListener {

    /**
     * Scoped to this fragment, so each EpisodesFragment instance has its own view model.
     */
    private val episodesViewModel: EpisodesViewModel by viewModels()

    override val viewModel: EpisodesViewModel
        get() = episodesViewModel

    override val viewDataBinding: SeasonEpisodesBinding
        get() = binding

    override val layoutResId: Int
        get() = R.layout.fragment_episodes

    override val TAG: String
        get() = "EpisodesFragment"

    lateinit var episodesAdapter: DownloadContentAdapter

    /**
     * Only the exact value "podcast" changes behaviour below; any other value follows the video
     * paths.
     */
    private var contentType: String = "video"
    /**
     * Set by the order spinner, whose item 1 is newest first.
     */
    private var newestFirst = false
    /**
     * The row whose download was last asked for, or -1 before any. It is recorded before the
     * quality sheet opens because the chosen URL arrives later through handleNetworkSuccess.
     */
    private var downloadPosition = -1

    companion object {
        fun newInstance(bundle: Bundle): EpisodesFragment = EpisodesFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        arguments?.let {
            contentType = it.getString("CONTENT_TYPE") ?: "video"
            viewModel.showTitle = it.getString("CONTENT_CALLNAME")
        }
        val app = baseActivity.applicationContext as MyApplication
        // A show's own content; onDownloadClicked later replaces it with a single episode.
        viewModel.content = app.contentDetail
        // Copying means the sort below cannot reorder the season list held by the shared
        // contentDetail. A null content or season list gives an empty list.
        val seasons = ArrayList(app.contentDetail?.season ?: arrayListOf())
        // Seasons are listed by the number their title starts with; titles without one keep
        // the server order.
        try {
            // sortedWith builds the sorted list before clear runs. If the comparator throws, the
            // copy is never emptied and keeps the server order.
            seasons.sortedWith(SeasonTitleComparator()).let { seasons.clear(); seasons.addAll(it) }
        } catch (e: NumberFormatException) {
            LogWriter.log(TAG, "season titles are not numbered")
        }
        viewModel.seasons = seasons
        // The saved position is clamped into the list. With 3 seasons and a saved 5 it becomes 2.
        // With no seasons, size - 1 is -1 and coerceAtLeast lifts the range to 0..0, so
        // coerceIn(0, -1), which would throw, is never called.
        viewModel.position = app.seasonPosition.coerceIn(0, (seasons.size - 1).coerceAtLeast(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun setOnClick() {
        // Built first because both spinner listeners and the showSeason call at the end go through
        // episodesAdapter.
        episodesAdapter = DownloadContentAdapter(
            onItemClick = { content, position -> onEpisodeClicked(content, position) },
            onDownloadClick = { content, position -> onDownloadClicked(content, position) }
        )
        viewDataBinding.list.layoutManager = LinearLayoutManager(baseActivity)
        viewDataBinding.list.adapter = episodesAdapter

        // Null titles become "", so spinner index i always matches viewModel.seasons[i].
        val seasonTitles = viewModel.seasons.map { it.title ?: "" }
        viewDataBinding.secondSpinner.adapter =
            ArrayAdapter(baseActivity, android.R.layout.simple_spinner_dropdown_item, seasonTitles)
        // Selects the restored season before the listener is attached.
        viewDataBinding.secondSpinner.setSelection(viewModel.position)
        viewDataBinding.secondSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.position = position
                (baseActivity.applicationContext as MyApplication).seasonPosition = position
                showSeason()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val orders = listOf(getString(R.string.oldest_first), getString(R.string.newest_first))
        viewDataBinding.firstSpinner.adapter =
            ArrayAdapter(baseActivity, android.R.layout.simple_spinner_dropdown_item, orders)
        viewDataBinding.firstSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                newestFirst = position == 1
                showSeason()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Fills the list right away for the current season and order.
        showSeason()
    }

    /**
     * Null when there are no seasons or the position is out of range.
     */
    private fun currentSeason(): Season? = viewModel.seasons.getOrNull(viewModel.position)

    private fun showSeason() {
        // A copy, so sorting never touches the season's own list; a season without episodes shows
        // zero rows.
        val episodes = ArrayList(currentSeason()?.episodes ?: arrayListOf())
        try {
            // On a NumberFormatException the episodes keep the season's order, as with the seasons
            // above.
            episodes.sortedWith(if (newestFirst) ContentOrderDescComparator() else ContentOrderAscComparator())
                .let { episodes.clear(); episodes.addAll(it) }
        } catch (e: NumberFormatException) {
            LogWriter.log(TAG, "episode order is not numeric")
        }
        // For example, 8 episodes gives "8 " followed by the episodes string.
        viewDataBinding.labelText.text = "${episodes.size} ${getString(R.string.episodes)}"
        episodesAdapter.submitList(episodes)
    }

    private fun onEpisodeClicked(content: Content, position: Int) {
        val season = currentSeason() ?: return
        // The adapter's list is the sorted, shown order, so position indexes into it directly.
        val episodes = ArrayList(episodesAdapter.currentList)
        if (contentType == "podcast") {
            (activity as? MainActivity)?.let {
                // The player receives a copy of the season whose episodes follow the shown order.
                // Nothing happens when the host is not a MainActivity.
                it.season = season.copy(episodes = episodes)
                it.selectEpisode(position)
            }
            return
        }
        // Only free_premium == true needs a subscription; null or false plays for everyone.
        if (content.free_premium == true && !ConstantFunctions.isUserSubscribed()) {
            openActivity(
                NavIntent.Explicit(
                    PlansActivity::class, Bundle().apply {
                        putString("CONTENT_URL", viewModel.showTitle)
                        putString("IS_FROM", "CONTENT_DETAIL_ACTIVITY")
                    }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
                )
            )
            return
        }
        // Refreshes the view model's URL list from the application before the lookup.
        viewModel.showUrls = (baseActivity.applicationContext as MyApplication).showUrlList
        // Any state other than UrlSuccess leaves url null, which leads to the toast below.
        val url = (viewModel.findUrlState(content.ID.toString()) as? UrlResult.UrlSuccess)?.url
        // Empty strings count as missing. For example, video_url "" and play_url "p" give "p".
        // Both null or empty ends here with no player opened.
        val streamUrl = url?.video_url?.takeIf { it.isNotEmpty() } ?: url?.play_url?.takeIf { it.isNotEmpty() }
        if (streamUrl == null) {
            context?.showtoast(getString(R.string.url_not_found))
            return
        }
        (baseActivity.applicationContext as MyApplication).contentDetail = content
        openActivity(
            NavIntent.Explicit(
                NewVideoViewActivity::class, Bundle().apply {
                    putString("video_url", streamUrl)
                    putString("IS_FROM", "episode")
                    putString("IS_FROM_CONTENT_DETAIL", "CONTENT_DETAIL_ACTIVITY")
                    putString("CONTENT_CALLNAME", viewModel.showTitle)
                    putParcelableArrayList("EPISODES_LIST", episodes)
                    putInt("EPISODES_POSITION", position)
                    putInt("EP_LIST_SIZE", episodes.size)
                    putInt("SEASON_POSITION", viewModel.position)
                    // Passes the whole shown list and this position so the player can step through
                    // episodes in the same order.
                    putParcelableArrayList("SUBTITLE_LIST", url?.subtitles)
                    // A missing or non-numeric userDuration becomes 0f.
                    putFloat("USER_DURATION", url?.userDuration?.toFloatOrNull() ?: 0f)
                }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
            )
        )
    }

    private fun onDownloadClicked(content: Content, position: Int) {
        // A user without a session is sent to log in; no position or content is recorded.
        if (!ConstantFunctions.isSession()) {
            LoginBottomSheetDialogFragment.newInstance(Bundle().apply {
                putString("IS_FROM", "CONTENT_DETAIL_ACTIVITY")
                putString("CONTENT_URL", viewModel.showTitle)
            }).show(parentFragmentManager, "LoginBottomSheetDialogFragment")
            return
        }
        downloadPosition = position
        // startDownload reads the episode from here after the network round trip.
        viewModel.content = content
        // Registers this fragment so the sheet's choice comes back through onDownloadRequested.
        DownloadQualityBottomSheetDialogFragment.assignListener(this)
        DownloadQualityBottomSheetDialogFragment.newInstance(Bundle().apply {
            putParcelable("CONTENT_EPISODE_DETAIL", content)
            putString("CONTENT_DOWNLOAD_TYPE", "EPISODES")
        }).show(parentFragmentManager, "DownloadQualityBottomSheetDialogFragment")
    }

    override fun onDownloadRequested(episodeUrl: String, quality: String) {
        // Holds the quality label that handleNetworkSuccess compares against the high and medium
        // strings.
        viewModel.slug = quality
        (baseActivity.applicationContext as MyApplication).currentEpisodeDownloadPosition = downloadPosition
        // The answer arrives in handleNetworkSuccess, where the URL for this quality is picked.
        if (contentType == "podcast") viewModel.downloadPodcast(episodeUrl) else viewModel.download(episodeUrl)
    }

    override fun onSeasonDownloadRequested(quality: String) {}

    /**
     * Starts the download of the episode the quality sheet was opened for, from the URL of the
     * chosen quality.
     */
    private fun startDownload(url: String) {
        // Nothing starts if the episode was never recorded.
        val content = viewModel.content ?: return
        // A null external files dir makes File treat "MediaVault" as a relative path.
        val dir = File(baseActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "MediaVault")
        if (!dir.exists()) dir.mkdirs()
        val extension = if (contentType == "podcast") "mp3" else "mp4"
        val item = DownloadItem.DownloadItemBuilder()
            .url(url)
            .filePath("${dir.absolutePath}/${content.ID}.$extension")
            .thumbnail(content.cover_image?.original)
            .title(content.title)
            .type(if (contentType == "podcast") "LISTEN" else "WATCH")
            .isKids(viewModel.preferencesHelper.getBoolean2("IS_KID_THEME").toString())
            .contentId(content.ID)
            .build()
        // Captured so later download taps, which change downloadPosition, do not move this item's
        // progress to another row.
        val position = downloadPosition
        item.setListener(object : DownloadListener {
            override fun onStart() {}
            override fun onResume() {}
            override fun onPause() = refresh()
            override fun onCancel() = refresh()
            override fun onSuccess() = refresh()
            override fun onError(downloadException: DownloadException?) = refresh()
            override fun onProgress(downloaded: Long, total: Long) {
                // For example, 25 of 100 units gives 25. A total of 0 or below gives 0 instead of
                // dividing by zero.
                val percent = if (total > 0) (downloaded * 100 / total).toInt() else 0
                // Adapter changes are posted to the UI thread; when the fragment is detached,
                // activity is null and the update is skipped.
                activity?.runOnUiThread { episodesAdapter.updateProgress(position, percent) }
            }

            private fun refresh() {
                activity?.runOnUiThread { episodesAdapter.notifyItemChanged(position) }
            }
        })
        DownloadServiceProvider.getDownloadManager(baseActivity).enqueue(item)
        // Marks the row as downloading straight away, before the first progress callback.
        episodesAdapter.notifyDownloadStarted(position)
    }

    /**
     * Writes the bitmap to the cache and returns a content URI for sharing, or null when it
     * cannot be written.
     */
    fun createShareUri(bitmap: Bitmap): Uri? {
        return try {
            // The timestamp gives each share its own file, so earlier images are not overwritten.
            val file = File(baseActivity.externalCacheDir, "share_image_" + System.currentTimeMillis() + ".png")
            // use closes the stream even when compress throws. PNG is lossless, so the 90 has no
            // effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 90, it) }
            // The authority is the package name plus ".provider". Any failure from here or the
            // lines above returns null.
            FileProvider.getUriForFile(baseActivity, baseActivity.packageName + ".provider", file)
        } catch (e: Exception) {
            null
        }
    }

    override fun onClick(view: View?) {}

    override fun handleNetworkSuccess(networkState: Result.Success) {
        // Only answers whose api contains "download" are handled; all others are ignored.
        if (!networkState.api.contains("download")) return
        val response = networkState.serviceResult as? BaseResponse ?: return
        // Any state other than Signal.Idle is treated as a failure: the server's message, if any,
        // is shown and nothing downloads.
        if (response.success.getStates() !is Signal.Idle) {
            response.message?.let { context?.showtoast(it) }
            return
        }
        // A podcast's episodes answer as PodcastDownloadsResponse, a show's as DownloadsResponse.
        val entries = (response as? DownloadsResponse)?.data ?: (response as? PodcastDownloadsResponse)?.data ?: return
        // Takes the first entry with a non-empty URL for the stored quality. A slug matching
        // neither the high nor the medium string, including null, selects low. If entry one has an
        // empty high URL and entry two has one, entry two's is used.
        val url = entries.firstNotNullOfOrNull { entry ->
            when (viewModel.slug) {
                getString(R.string.high) -> entry.data.high
                getString(R.string.medium) -> entry.data.medium
                else -> entry.data.low
            }?.takeIf { it.isNotEmpty() }
        }
        // When no entry has a URL for that quality, nothing is shown and no download starts.
        url?.let { startDownload(it) }
    }

    override fun handleNetworkException(networkState: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${networkState.api}, NetworkException:${networkState.error}")
    }

    override fun openDialog(dialogToStart: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun service(serviceToStart: Pair<Intent, Boolean>) {}
}
