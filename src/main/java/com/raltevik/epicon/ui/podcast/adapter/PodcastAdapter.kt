/*
 * Shows podcast episodes in a RecyclerView, diffing items by ID. Each row's download icon and
 * progress ring are drawn from adapter-wide state plus the DownloadItem the download manager finds
 * for that episode. onCreateViewHolder obtains the download manager and DB controller from the
 * parent's context, and onBindViewHolder hands every row the shared flags, the callbacks and that
 * manager. markItemDownloading and updateProgress change the shared state and rebind one row. Taps
 * on the row's views go to the caller's lambdas, while taps on the progress ring enqueue or remove
 * the download directly through the manager.
 */
package com.raltevik.epicon.ui.podcast.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.PodcastEpisodeItemBinding
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.download.new_download.manager.DownloadManager
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.download.db.DBController
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.circularprogress.CircularProgressIndicator
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import java.sql.SQLException
import com.raltevik.epicon.utils.extensions.ViewUtils

class PodcastAdapter(
    private val onItemClick: (Content, Int) -> Unit,
    private val onDownloadClick: (Content, Int) -> Unit,
    private val onShareClick: (Content, Int) -> Unit,
    private val onDeleteClick: (Content, Int) -> Unit,
    private val showProgress: Boolean,
) : ListAdapter<Content, PodcastAdapter.PodcastViewHolder>(diffCallback) {
    /**
     * This is replaced on every onCreateViewHolder and passed into each bind, so all rows use the
     * most recently fetched manager.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * A single flag covers the whole adapter, not one row. Once markItemDownloading sets it, every
     * later bind starts from the completed icon, and nothing in this adapter clears it.
     */
    private var downloadStarted = false
    /**
     * This is paired with playingPosition. Only that row draws this value, and -1 in both means no
     * row has been given progress yet.
     */
    private var progress = -1
    private var dbController: DBController? = null
    private var playingPosition: Int = -1

    companion object {
        /**
         * Items count as the same when their IDs match, which lets DiffUtil keep a row across
         * updates. Contents are compared with Content's equals to decide whether a rebind is
         * needed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem.ID == newItem.ID
            }

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: PodcastAdapter.PodcastViewHolder, position: Int) {
        // If there is no item at this position, the bind is skipped and the holder keeps what it
        // last showed.
        val item = getItem(position) ?: return
        holder.bind(
            item,
            position,
            onItemClick,
            onDownloadClick,
            onShareClick,
            onDeleteClick,playingPosition, progress, downloadStarted,
            showProgress = showProgress,
            downloadManager = downloadManager
        )
    }

    override fun onCreateViewHolder(
        group: ViewGroup,
        viewType: Int
    ): PodcastAdapter.PodcastViewHolder {
        val context = group.context
        // The manager is fetched again for each new holder, and the latest value is the one all
        // later binds receive.
        downloadManager = DownloadServiceProvider.DownloadManagerFactory.getDownloadManager(context)
        // A SQLException is only printed, which leaves dbController at its previous value, or null
        // on the first holder.
        try {
            dbController = DBController.getInstance(context)
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        return PodcastViewHolder(
            PodcastEpisodeItemBinding.inflate(
                LayoutInflater.from(
                    group.context
                ), group, false
            )
        )
    }

    /**
     * Only this row is rebound now, but the flag also affects every row bound afterwards.
     */
    fun markItemDownloading(position: Int) {
        downloadStarted = true
        notifyItemChanged(position)
    }

    /**
     * The previous playingPosition is not notified. That row keeps its old ring on screen until
     * something else rebinds it.
     */
    fun updateProgress(adapterPosition: Int, newProgress: Int) {
        playingPosition = adapterPosition
        progress = newProgress
        notifyItemChanged(playingPosition)
    }

    class PodcastViewHolder(private val binding: PodcastEpisodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var downloadItem: DownloadItem? = null
        fun bind(
            content: Content,
            position: Int,
            onItemClick: (Content, Int) -> Unit,
            onDownloadClick: (Content, Int) -> Unit,
            onShareClick: (Content, Int) -> Unit,
            onDeleteClick: (Content, Int) -> Unit, playingPosition: Int, progress: Int, downloadStarted: Boolean,
            downloadManager: DownloadManager?,
            showProgress: Boolean,
        ) {

            // The episode ID is the lookup key. The result is null when there is no manager or the
            // manager has no matching download.
            downloadItem = downloadManager?.findByUrl(content.ID)

            // The ring's maximum is 100, so progress acts as a percentage. For example,
            // updateProgress(3, 40) fills 40 of 100 on row 3, and every other row is drawn at 0.
            if(playingPosition == position) {
                binding.downloadProgress.setProgress(progress.toDouble(), 100.0)
            }else{
                binding.downloadProgress.setProgress(0.0, 100.0)
            }


            if (showProgress) {
                ViewUtils.makeGone(binding.ivWishlist)
            } else {
                ViewUtils.makeVisible(binding.ivWishlist)
            }
            // The steps run in order. This flag sets a first icon, a missing DownloadItem resets
            // it to the plain download icon, and the status switch below may replace it again. For
            // example, with the flag on and status 5, the row ends with the completed icon and a
            // disabled button.
            if (downloadStarted){
                binding.ivDownload.setImageResource(R.drawable.ic_download_completed)
            }else{
                binding.ivDownload.setImageResource(R.drawable.ic_download_icon_new)
            }

            if(downloadItem==null){
                binding.ivDownload.setImageResource(R.drawable.ic_download_icon_new)
            }
            // The button is re-enabled on every bind because holders are recycled and status 5
            // disables it.
            binding.ivDownload.isEnabled = true



            // Statuses are matched as raw numbers. 0, 6 and 7 hide the ring and show the plain
            // icon, 4 does the same with the pause image, 1 and 2 set the binding's visible flag,
            // 5 clears that flag and locks the icon, and a null item or an unlisted value hides
            // the ring.
            when (downloadItem?.status) {
                0 -> {
                    ViewUtils.makeGone(binding.downloadProgress)
                    ViewUtils.makeVisible(binding.ivDownload)
                    binding.ivDownload.setImageResource(R.drawable.ic_download_icon_new)
                }

                4 -> {
                    ViewUtils.makeGone(binding.downloadProgress)
                    ViewUtils.makeVisible(binding.ivDownload)
                    binding.ivDownload.setImageResource(R.drawable.ic_pause_new)
                }

                6 -> {
                    ViewUtils.makeGone(binding.downloadProgress)
                    ViewUtils.makeVisible(binding.ivDownload)
                    binding.ivDownload.setImageResource(R.drawable.ic_download_icon_new)
                }

                2,
                1 -> {
                    binding.setVisibleFlag(true)
                }

                5 -> {
                    binding.setVisibleFlag(false)
                    binding.ivDownload.setImageResource(R.drawable.ic_download_completed)
                    binding.ivDownload.isEnabled=false
                }

                7 -> {
                    ViewUtils.makeGone(binding.downloadProgress)
                    ViewUtils.makeVisible(binding.ivDownload)
                    binding.ivDownload.setImageResource(R.drawable.ic_download_icon_new)
                }

                // Status 3 changes nothing, so the ring and icon keep what the earlier steps, or a
                // previous bind of this recycled holder, left on them.
                3 -> {

                }

                else -> {
                    ViewUtils.makeGone(binding.downloadProgress)
                    ViewUtils.makeVisible(binding.ivDownload)
                }
            }



            // The placeholder is used both as loadImage's fallback and when no cover URL is
            // present, so a recycled row does not keep another episode's cover.
            content.cover_image?.original.notNull()
                ?.let {
                    binding.ivCover.loadImage(it, R.drawable.placeholder_podcast)
                } ?: run { binding.ivCover.setImageResource(R.drawable.placeholder_podcast) }




            content.title.notNull()
                ?.let { binding.tvTitle.text = it }
            // The details line is the year and duration joined by a bullet when both exist. It is
            // the year alone with only a release date, the duration alone with only a duration,
            // and empty with neither.
            val details = StringBuilder()
            content.release_date.notNull()
                ?.let {
                    details.append(Utils.convertToDateT(it, "YEAR"))
                    content.duration.notNull()
                        ?.let { details.append(" • ")
                            .append(Utils.calculateDurationNew(it)) }
                } ?: run { content.duration.notNull()?.let { details.append(Utils.calculateDurationNew(it)) } }
            binding.tvDetails.text = details.toString()
            content.short_description.notNull()
                ?.let { binding.tvDescription.text = it}
            // The icon reflects the shared wishlist IDs at bind time and changes only when the row
            // is rebound.
            if (ConstantFunctions.wishlistContentIds.contains(content.ID)) {
                binding.ivWishlist.setImageResource(R.drawable.ic_tick)
            } else {
                binding.ivWishlist.setImageResource(R.drawable.ic_add)
            }
            // Listeners are reassigned on every bind so they capture this row's content and
            // position. That position is the one at bind time.
            binding.ivWishlist.setOnClickListener { view ->
                onWishlistClick(onItemClick, content, position, view)
            }
            binding.ivDownload.setOnClickListener { view ->
                onDownloadIconClick(onDeleteClick, content, position, view)
            }
            binding.btnShare.setOnClickListener { view ->
                onShareIconClick(onShareClick, content, position, view)
            }
            binding.btnInfo.setOnClickListener { view ->
                onInfoClick(onDownloadClick, content, position, view)
            }
            binding.root.setOnClickListener { view ->
                onItemClick(onDownloadClick, content, position, view)
            }

            // The ring acts on the download itself and does not report to the caller. It passes
            // the manager given to this bind.
            binding.downloadProgress.setOnClickListener { view ->
                onDownloadAction(
                    this,
                    downloadManager = downloadManager,
                    binding, view
                )
            }

        }

        /**
         * Each click helper hides the keyboard and calls isDoubleClick on the view before invoking
         * the lambda it was given.
         */
        private fun onInfoClick(
            onClick: (Content, Int) -> Unit,
            content: Content,
            position: Int,
            view: View
        ) {
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            onClick(content, position)
        }

        private fun onItemClick(
            onClick: (Content, Int) -> Unit,
            content: Content,
            position: Int,
            view: View
        ) {
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            onClick(content, position)
        }

        private fun onDownloadAction(
            holder: PodcastViewHolder,
            downloadManager: DownloadManager?,
            binding: PodcastEpisodeItemBinding,
            view: View
        ) {

            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)

            // This uses the DownloadItem stored by the latest bind. A null item matches no branch,
            // so the tap does nothing further.
            when (holder.downloadItem?.status) {
                // Statuses 0, 4 and 6 enqueue the item, and 1, 2 and 3 remove it. Statuses 5 and 7
                // fall through with no action.
                0, 4, 6 -> {
                    downloadManager?.enqueue(holder.downloadItem)
                    // The icon is redrawn straight away from the same item's current status
                    // instead of waiting for a rebind.
                    holder.updateDownloadIcon(holder.downloadItem, binding.ivDownload, binding.downloadProgress)
                }

                2, 1, 3 -> {
                    downloadManager?.remove(holder.downloadItem)
                    holder.updateDownloadIcon(holder.downloadItem, binding.ivDownload, binding.downloadProgress)
                }
            }

        }

        private fun onWishlistClick(
            onClick: (Content, Int) -> Unit,
            content: Content,
            position: Int,
            view: View
        ) {
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            onClick(content, position)
        }

        private fun onDownloadIconClick(
            onClick: (Content, Int) -> Unit,
            content: Content,
            position: Int,
            view: View
        ) {
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            onClick(content, position)
        }

        private fun onShareIconClick(
            onClick: (Content, Int) -> Unit,
            content: Content,
            position: Int,
            view: View
        ) {
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            onClick(content, position)
        }

        /**
         * A null item shows the plain download icon. Only status 4 changes visibility; the other
         * handled statuses swap the image alone. Statuses 1, 2 and 3 leave the icon untouched, so
         * after a remove the image changes only if the item's status has become one of the handled
         * values.
         */
        private fun updateDownloadIcon(
            item: DownloadItem?,
            downloadIcon: ImageView,
            circularProgress: CircularProgressIndicator
        ) {
            if (item == null) {
                downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
                return
            }

            when (item.status) {

                0 -> {
                    downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
                }

                4 -> {
                    ViewUtils.makeVisible(downloadIcon)
                    ViewUtils.makeGone(circularProgress)
                    downloadIcon.setImageResource(R.drawable.ic_pause_new)
                }

                5 -> {
                    downloadIcon.setImageResource(R.drawable.ic_download_completed)
                }

                6 -> {
                    downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
                }

                7 -> {
                    downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
                }
            }
        }
    }

    }
