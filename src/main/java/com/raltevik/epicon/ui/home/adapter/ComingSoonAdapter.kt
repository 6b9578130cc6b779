/*
 * Fills a row of upcoming-content cards from a caller-owned list of Content and reports taps to a
 * HomeItemClickListener. RecyclerView inflates an UpcomingItemBinding for each holder and then
 * calls bind with a position. bind reads that item straight from contents, so changes to the list
 * show only after the owner notifies the adapter. Every tap goes out as a "promo" action.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.UpcomingItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import java.util.ArrayList

class ComingSoonAdapter(
    val contents: ArrayList<Content>,
    val listener: HomeItemClickListener
) : RecyclerView.Adapter<ComingSoonAdapter.ComingSoonViewHolder>() {

    inner class ComingSoonViewHolder(private val binding: UpcomingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = contents[position]

            // When the cover has no original URL, the placeholder_special drawable is set instead,
            // so a recycled holder shows the placeholder rather than the previous item's poster.
            item.cover_image?.original.notNull()?.let {
                binding.posterImage.loadImage(it, R.drawable.placeholder_special)
            } ?: binding.posterImage.setImageResource(R.drawable.placeholder_special)

            // One release date feeds two fields: its "MONTH" form goes to subtitleText and its
            // "DATE" form to titleText. The title itself lands in badgeText below.
            item.release_date.notNull()?.let {
                binding.subtitleText.text = Utils.convertToDateT(it, "MONTH")
                binding.titleText.text = Utils.convertToDateT(it, "DATE")
            }

            item.title.notNull()?.let {
                binding.badgeText.text = it
            }

            item.short_description.notNull()?.let {
                binding.dateText.text = it
            }

            // The lambda captures this bind's item, so rebinding a recycled holder replaces the
            // previous item's handler.
            binding.rootLayout.setOnClickListener { onPromoClick(item, it) }
            binding.executePendingBindings()
        }

        /**
         * Sends the "promo" action only when both ID and url are present; otherwise the tap only
         * hides the keyboard.
         */
        private fun onPromoClick(item: Content, view: View) {
            view.hideKeyboard()
            view.isDoubleClick()
            item.ID.notNull()?.let { id ->
                item.url.notNull()?.let { url ->
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "promo",
                        item
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComingSoonViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = UpcomingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComingSoonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ComingSoonViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return contents.size
    }
}
