/*
 * Binds each DownloadItem into a row with its size from totalSize and a progress bar. The progress
 * comes from the download manager's copy of the same URL when one exists. editMode is read only
 * while binding, so setEditMode rebinds every row, and both the row and imageView1 send a tap to
 * delete or to open depending on that flag. The adapter never removes items itself: delete and
 * taps only call the callbacks, which must change the list and notify.
 */
package com.raltevik.epicon.ui.downloads.adapter

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemDownloadsBinding
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.download.new_download.manager.DownloadManager
import com.raltevik.epicon.utils.extensions.loadImage

/**
 * The downloads screen's list: one row per finished DownloadItem with its poster, title and size.
 * The list is the caller's own, so removing from it and notifying changes what is shown. In edit
 * mode each row shows the delete icon and a tap asks to delete; otherwise the arrow shows and a
 * tap opens the item.
 */
class DownloadsAdapter(
    private val downloads: MutableList<DownloadItem>,
    private val downloadManager: DownloadManager?,
    private val onDeleteClick: (item: DownloadItem, position: Int) -> Unit,
    private val onItemClick: (item: DownloadItem, position: Int) -> Unit
) : RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder>() {

    private var editMode = false

    /**
     * Every visible row must redraw to swap its icon and tap action, hence the full refresh.
     */
    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        notifyDataSetChanged()
    }

    /** Deletes the row at this position as its delete tap does (a swipe on the list). */
    fun delete(position: Int) = onDeleteClick(downloads[position], position)

    inner class DownloadViewHolder(private val binding: ItemDownloadsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DownloadItem, position: Int) {
            // Feeds the layout's selected variable, which decides the delete icon or the arrow.
            binding.selected = editMode
            // subtitleText is tv_download_file_name and titleText tv_download_file_details.
            binding.subtitleText.text = item.title
            binding.titleText.text = Formatter.formatShortFileSize(binding.root.context, item.totalSize)
            binding.imageView3.loadImage(item.imageUrl(), R.drawable.placeholder_standard)
            // The manager's copy of the item is the live one; it tells how far the file got.
            val current = downloadManager?.findByUrl(item.url) ?: item
            binding.progressBar.progress =
                if (current.totalSize > 0) (current.downloadedSize * 100 / current.totalSize).toInt() else 0
            binding.root.setOnClickListener {
                // Decides at tap time, so switching modes also changes taps on rows already on
                // screen.
                if (editMode) onDeleteClick(item, position) else onItemClick(item, position)
            }
            binding.imageView1.setOnClickListener {
                if (editMode) onDeleteClick(item, position) else onItemClick(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder =
        DownloadViewHolder(ItemDownloadsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) =
        holder.bind(downloads[position], position)

    override fun getItemCount(): Int = downloads.size
}
