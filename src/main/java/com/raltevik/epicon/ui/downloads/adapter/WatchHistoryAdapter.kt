/*
 * Adapter for recently watched Content rows, each with a cover, a title and an optional
 * watch-progress bar. Binding picks the cover, works out progress from user_duration and duration,
 * and sets the tap and long-press handlers. The list is held by reference and never changed here,
 * so the screen must notify after changing it.
 */
package com.raltevik.epicon.ui.downloads.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemWishlistHistoryBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage

/**
 * The "Recently Watched" row of the downloads screen: each item shows its cover, title and how
 * far it was watched. A tap hands the item to the listener as a section action typed by its
 * content type, so episodes go to the player and videos to their detail page.
 */
class WatchHistoryAdapter(
    private val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    private val isKidTheme: Boolean
) : RecyclerView.Adapter<WatchHistoryAdapter.WatchHistoryViewHolder>() {

    inner class WatchHistoryViewHolder(private val binding: ItemWishlistHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(content: Content, position: Int) {
            // An empty or null cover falls back to the banner image.
            val cover = content.cover_image?.original?.takeIf { it.isNotEmpty() }
                ?: content.banner_image?.original
            binding.thumbnail.loadImage(cover, R.drawable.placeholder_standard)
            binding.titleText.text = content.title ?: ""

            // Progress is the watched seconds over the full duration, when both are known.
            val watched = content.user_duration?.toString()?.toDoubleOrNull()
            val total = content.duration?.toString()?.toDoubleOrNull()
            if (watched != null && total != null && total > 0) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.max = 100
                // For example, 600 of 2400 seconds gives 25. Watched time past the duration is
                // capped at 100.
                binding.progressBar.progress = (watched * 100 / total).toInt().coerceIn(0, 100)
            } else {
                binding.progressBar.visibility = View.GONE
            }

            binding.root.setOnClickListener { view ->
                view.hideKeyboard()
                ConstantFunctions.isDoubleClick(view)
                // The match ignores case, so "Episode" counts. Any other value, including null, is
                // sent as "video".
                val type = if (content.content_type.equals("episode", true)) "episode" else "video"
                listener.onSectionActionClicked(content.ID, content.url, type, content)
            }
            binding.root.setOnLongClickListener {
                // Kids profiles keep no wishlist.
                if (!isKidTheme) {
                    // The wishlist call gets this row's position as bound and 0 as its last
                    // argument.
                    listener.onWishlistClicked(content, position, 0)
                }
                // Returning true consumes the long press, so no click follows it.
                true
            }
            // Applies pending binding changes now, so the row is complete before it is measured.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchHistoryViewHolder {
        val binding = ItemWishlistHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WatchHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WatchHistoryViewHolder, position: Int) {
        holder.bind(contents[position], position)
    }

    override fun getItemCount(): Int = contents.size
}
