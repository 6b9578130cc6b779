/*
 * Shows episode rows with title, cover, a date and duration line, and a download control that
 * reflects the DownloadItem found by the row's content ID. The adapter keeps shared state: a
 * started flag and one row's progress. notifyDownloadStarted and updateProgress set that state and
 * then request a rebind, and onBindViewHolder passes it to the holder. The download manager and
 * database controller are obtained in onCreateViewHolder, so they are unset until the first holder
 * is created. Tapping the icon or the progress view enqueues or removes the download depending on
 * its status, then redraws the icon at once.
 */
package com.raltevik.epicon.ui.contentDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemEpisodesBinding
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

/**
 * onDownloadClick fires on every tap of the download icon, before any status check.
 */
class DownloadContentAdapter(
    private val onItemClick: (content: Content, position: Int) -> Unit,
    private val onDownloadClick: (content: Content, position: Int) -> Unit,
) : ListAdapter<Content, DownloadContentAdapter.ContentViewHolder>(DIFF_CALLBACK) {

    /**
     * Assigned in onCreateViewHolder. If getInstance throws SQLException, the field stays
     * uninitialized, and reading it then would throw UninitializedPropertyAccessException.
     */
    private lateinit var dbController: DBController
    private var downloadManager: DownloadManager? = null
    /**
     * Set to true by notifyDownloadStarted. No assignment in this class sets it back to false.
     */
    private var downloadActive = false
    /**
     * Together with progressValue, this names the one row whose progress is drawn. -1 means no row
     * yet, and the value is out of 100.
     */
    private var progressPosition = -1
    private var progressValue = -1

    /**
     * A null ID maps to 0, so rows without an ID share the same id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).ID?.toLong() ?: 0L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val context = parent.context
        // The manager is fetched again on every holder creation, and the latest result is what all
        // binds pass on.
        downloadManager = DownloadServiceProvider.DownloadManagerFactory.getDownloadManager(context)
        try {
            dbController = DBController.getInstance(context)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        val binding = ItemEpisodesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(
                currentList,
                item,
                position,
                onItemClick,
                onDownloadClick,
                progressPosition,
                progressValue,
                downloadActive,
                downloadManager
            )
        }
    }

    class ContentViewHolder(private val binding: ItemEpisodesBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Refreshed on each bind and read by the click listeners at tap time, so a tap acts on the
         * item as of the last bind.
         */
        private var downloadItem: DownloadItem? = null

        fun bind(
            items: List<Content>,
            currentItem: Content,
            index: Int,
            onItemClick: (content: Content, position: Int) -> Unit,
            onDownloadClick: (content: Content, position: Int) -> Unit,
            progressPosition: Int,
            progressValue: Int,
            downloadActive: Boolean,
            downloadManager: DownloadManager?
        ) {
            // --- set download item
            downloadItem = downloadManager?.findByUrl(currentItem.ID)
            // This resets the enabled state because status 5 disables the icon. Without it, a
            // recycled holder would stay disabled.
            binding.downloadIcon.isEnabled = true
            // Only the row at progressPosition shows progressValue, and every other row is reset
            // to 0. After updateProgress(3, 40), row 3 shows 40/100.
            when (index) {
                progressPosition -> {
                    binding.progress.setProgress(progressValue.toDouble(), 100.0)
                }
                else -> {
                    binding.progress.setProgress(0.0, 100.0)
                }
            }
            // This flag applies to every row. The null check and the status branch below can then
            // override the icon it sets.
            when (downloadActive) {
                true -> {
                    binding.downloadIcon.setImageResource(R.drawable.ic_download_completed)
                }
                else -> binding.downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
            }
            if (downloadItem == null) {
                binding.downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
            }
            // Each status code picks which views show and which icon is set. Status 3 leaves the
            // views as set above. A null status, meaning no download item, falls to else, which
            // shows the icon with whatever image was already chosen.
            when (downloadItem?.status) {
                0 -> {
                    ViewUtils.makeGone(binding.progress)
                    ViewUtils.makeVisible(binding.downloadIcon)
                    binding.downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
                }
                4 -> {
                    ViewUtils.makeGone(binding.progress)
                    ViewUtils.makeVisible(binding.downloadIcon)
                    binding.downloadIcon.setImageResource(R.drawable.ic_pause_new)
                }
                6 -> {
                    ViewUtils.makeGone(binding.progress)
                    ViewUtils.makeVisible(binding.downloadIcon)
                    binding.downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
                }
                2, 1 -> binding.setLoading(true)
                5 -> {
                    binding.setLoading(false)
                    binding.downloadIcon.setImageResource(R.drawable.ic_download_completed)
                    binding.downloadIcon.isEnabled = false
                }
                7 -> {
                    ViewUtils.makeGone(binding.progress)
                    ViewUtils.makeVisible(binding.downloadIcon)
                    binding.downloadIcon.setImageResource(R.drawable.ic_download_icon_new)
                }
                3 -> {}
                else -> {
                    ViewUtils.makeGone(binding.progress)
                    ViewUtils.makeVisible(binding.downloadIcon)
                }
            }
            binding.titleText.text = currentItem.title
            currentItem.cover_image?.original.notNull()?.run {
                binding.cover.loadImage(this, placeHolder = R.drawable.placeholder_special)
            } ?: kotlin.run {
                binding.cover.setImageResource(R.drawable.placeholder_special)
            }
            // The separator is added only when both date and duration are present and the date
            // text is not blank, giving "<date> | <duration>". With only a duration, just the
            // duration is shown.
            val subText = StringBuilder()
            currentItem.release_date.notNull()?.let {
                subText.append(Utils.convertToDateT(it, "EPISODE_DATE"))
            }
            currentItem.duration.notNull()?.let { durationStr ->
                currentItem.release_date.notNull()?.let {
                    if (subText.trim().isNotEmpty()) subText.append(" | ")
                }
                subText.append(Utils.calculateDurationNew(durationStr))
            }

            binding.durationText.text = subText.toString()

            // The row tap needs only a non-null ID, not the url check used by the card adapter.
            binding.root.setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                if (currentItem.ID != null) {
                    onItemClick.invoke(currentItem, index)
                }
            }

            binding.downloadIcon.setOnClickListener { it ->
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                onDownloadClick.invoke(currentItem, index)
                // Statuses 0, 4 and 6 enqueue the download, and 1, 2 and 3 remove it. Any other
                // status, or no download item, does nothing after the callback.
                when (downloadItem?.status) {
                    0, 4, 6 -> {
                        downloadManager?.enqueue(downloadItem)
                        setDownloadIcon(downloadItem, binding.downloadIcon, binding.progress)
                    }
                    2, 1, 3 -> {
                        downloadManager?.remove(downloadItem)
                        setDownloadIcon(downloadItem, binding.downloadIcon, binding.progress)
                    }
                }
            }
            // This behaves the same as the icon tap but does not call onDownloadClick.
            binding.progress.setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                when (downloadItem?.status) {
                    0, 4, 6 -> {
                        downloadManager?.enqueue(downloadItem)
                        setDownloadIcon(downloadItem, binding.downloadIcon, binding.progress)
                    }
                    2, 1, 3 -> {
                        downloadManager?.remove(downloadItem)
                        setDownloadIcon(downloadItem, binding.downloadIcon, binding.progress)
                    }
                }
            }

        }

        /**
         * This reads status after the enqueue or remove call, so the icon follows whatever status
         * the object holds then. Status 3 and unlisted codes leave the views unchanged.
         */
        private fun setDownloadIcon(
            downloadItem: DownloadItem?,
            downloadBtn: ImageView,
            progressView: CircularProgressIndicator
        ) {
            if (downloadItem == null) {
                downloadBtn.setImageResource(R.drawable.ic_download_icon_new)
                return
            }
            when (downloadItem.status) {
                0 -> downloadBtn.setImageResource(R.drawable.ic_download_icon_new)
                1, 2 -> {
                    ViewUtils.makeGone(downloadBtn)
                    ViewUtils.makeVisible(progressView)
                }
                4 -> {
                    ViewUtils.makeVisible(downloadBtn)
                    ViewUtils.makeGone(progressView)
                    downloadBtn.setImageResource(R.drawable.ic_pause_new)
                }
                5 -> downloadBtn.setImageResource(R.drawable.ic_download_completed)
                6 -> downloadBtn.setImageResource(R.drawable.ic_download_icon_new)
                7 -> {
                    downloadBtn.setImageResource(R.drawable.ic_download_icon_new)
                }
            }
        }

    }

    fun notifyDownloadStarted(position: Int) {
        downloadActive = true
        notifyItemChanged(position)
    }

    /**
     * Only one row's progress is kept. When progressPosition moves, the old row is not rebound and
     * keeps its drawn value until something else rebinds it.
     */
    fun updateProgress(position: Int, progressValue: Int) {
        this.progressPosition = position
        this.progressValue = progressValue
        notifyItemChanged(position)
    }

    /**
     * Redraws the row of the download running app-wide and the given row, so each picks up its
     * download state.
     */
    fun refreshDownloadPositions(currentDownloadPosition: Int, position: Int) {
        // Out-of-range values such as -1 are skipped. When both arguments name the same row it is
        // notified once; for example, (2, 2) rebinds row 2 a single time.
        if (currentDownloadPosition in 0 until itemCount) notifyItemChanged(currentDownloadPosition)
        if (position != currentDownloadPosition && position in 0 until itemCount) notifyItemChanged(position)
    }

    companion object {
        /**
         * Item identity is full equality, and content sameness compares only ID.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem.ID == newItem.ID
            }
        }
    }
}
