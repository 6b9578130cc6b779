/*
 * Shows Content items as cards in a RecyclerView through a ListAdapter. When a new list is
 * submitted, the ListAdapter uses diffCallback to find the changes. Each bound card is sized from
 * the width passed to the adapter and filled with title, cover, year and duration. A premium icon
 * shows or hides based on the user's subscription. Taps are forwarded to onItemClick only for
 * items whose ID and url pass notNull.
 */
package com.raltevik.epicon.ui.exoplayer.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TraySpecialPlayerBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import kotlin.math.roundToInt

class ContentListAdapter(
    private val columnCount: Int,
    private val onItemClick: (Content) -> Unit,
) : ListAdapter<Content, ContentListAdapter.ContentViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding =
            TraySpecialPlayerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // The ?.apply skips binding when getItem yields null.
        getItem(position)?.apply {
            holder.bind(this, position, columnCount, onItemClick)
        }
    }

    class ContentViewHolder(private val binding: TraySpecialPlayerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            content: Content,
            position: Int,
            columnCount: Int,
            onItemClick: (Content) -> Unit,
        ) {
            // columnCount is used as a pixel width, not a count: 1300 gives a card width of 400,
            // so about 3.25 cards span that width.
            binding.root.layoutParams.width = (columnCount / 3.25).roundToInt()
            content.title.notNull()?.let {
                binding.durationText.text = it
            }
            // When the chain yields null, the run branch sets the placeholder, so a recycled view
            // does not keep the previous item's cover.
            content.cover_image?.original.notNull()?.let {
                binding.thumbnail.loadImage(it, R.drawable.placeholder_podcast)
            } ?: run {
                binding.thumbnail.setImageResource(R.drawable.placeholder_podcast)
            }

            // Builds "year | duration", with the separator only when both parts exist; with only a
            // duration the text is the duration alone, and with neither it is empty.
            val descriptionStr = StringBuilder()

            content.release_date.notNull()?.let {
                descriptionStr.append(Utils.convertToDateT(it, "YEAR"))
            }
            content.duration.notNull()?.let {
                if (descriptionStr.isNotEmpty()) {
                    descriptionStr.append(" | ")
                }
                descriptionStr.append(Utils.calculateDurationNew(it))
            }
            binding.subtitleText.text = descriptionStr

            // Subscribed users never see pauseIcon; other users see it only when free_premium is
            // exactly true, so null or false hides it.
            when {
                ConstantFunctions.isUserSubscribed() -> makeGone(binding.pauseIcon)
                content.free_premium == true -> makeVisible(binding.pauseIcon)
                else -> makeGone(binding.pauseIcon)
            }
            binding.root.setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                // Items without an ID or url do nothing when tapped.
                if (content.ID.notNull() != null && content.url.notNull() != null) {
                    onItemClick(content)
                }
            }

            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Items match by ID, and their contents are compared with equals, so a changed field on
         * the same ID rebinds that row instead of replacing it.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean =
                oldItem.ID == newItem.ID

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean =
                oldItem == newItem

        }
    }
}
