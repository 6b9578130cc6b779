/*
 * Shows library content as cards in a RecyclerView, using one of two layouts chosen for the whole
 * list. submitListWithViewType stores the layout choice in the companion and then submits the
 * list. getItemViewType returns that stored choice for every row, onCreateViewHolder turns it into
 * a PosterViewHolder for 1 or a ThumbnailViewHolder for any other value, and onBindViewHolder
 * binds by holder class. Both holders fill a thumbnail and an optional content-type label, and
 * forward taps with the item and its position.
 */
package com.raltevik.epicon.ui.library.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemWishlistHistoryBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone

class LibraryAdapter(
    private val onItemClick: (Content, Int) -> Unit,
    private val itemWidth: Int
) :
    ListAdapter<Content, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Because it lives in the companion, this value is shared by every LibraryAdapter instance
         * rather than kept per adapter.
         */
        private var viewType = 0
        /**
         * Two items count as the same row only when they are equal, and their contents are then
         * compared by ID alone.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Content, newItem: Content) =
                oldItem.ID == newItem.ID
        }
    }

    /**
     * The view type must be stored before submitList, because rows bound for the new list read it
     * through getItemViewType.
     */
    fun submitListWithViewType(list: List<Content>, viewType: Int) {
        Companion.viewType = viewType
        submitList(list)
    }

    class PosterViewHolder(
        private val binding: ItemWishlistHistoryBinding,
        private val itemWidth: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            content: Content,
            position: Int,
            onItemClick: (Content, Int) -> Unit
        ) {
            // Size the card and its image relative to the given width
            binding.root.layoutParams.width = (itemWidth / 3.25).roundToInt()
            // With itemWidth 1080, the card becomes 332 by 379 and the image 332 by 366, since
            // 1080/3.25, 1080/2.85 and 1080/2.95 round to those values.
            binding.root.layoutParams.height = (itemWidth / 2.85).roundToInt()
            binding.thumbnail.layoutParams.width = (itemWidth / 3.25).roundToInt()
            binding.thumbnail.layoutParams.height = (itemWidth / 2.95).roundToInt()
            // Tries four cover images in turn and moves to the next only when the step before it
            // yields null, as when that image's original is missing. If none gives a value, the
            // placeholder drawable is shown.
            content.cover_image_special_airtel?.original.notNull()?.let {
                binding.thumbnail.loadImage(it, R.drawable.placeholder_standard)
            } ?: content.cover_image_special?.original.notNull()?.let {
                binding.thumbnail.loadImage(it, R.drawable.placeholder_standard)
            } ?: content.cover_image?.original.notNull()?.let {
                binding.thumbnail.loadImage(it, R.drawable.placeholder_standard)
            } ?: content.vertical_cover_image?.original.notNull()?.let {
                binding.thumbnail.loadImage(it, R.drawable.placeholder_standard)
            } ?: binding.thumbnail.setImageResource(R.drawable.placeholder_standard)
            // The label is made visible again here because a recycled holder may have hidden it
            // for an earlier item.
            content.content_type.notNull()?.let {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = it
            } ?: binding.titleText.makeGone()

            binding.root.setOnClickListener { view ->
                view.hideKeyboard()
                // The result is not used; the click is always forwarded
                ConstantFunctions.isDoubleClick(view)
                onItemClick(content, position)
            }
            binding.executePendingBindings()
        }
    }

    class ThumbnailViewHolder(
        private val binding: ItemWishlistHistoryBinding,
        private val itemWidth: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            content: Content,
            position: Int,
            onItemClick: (Content, Int) -> Unit
        ) {
            // This layout keeps the card's default size and looks only at the vertical cover,
            // showing the placeholder when that cover has no original.
            content.vertical_cover_image?.original?.notNull()
                ?.let {
                    binding.thumbnail.loadImage(it, R.drawable.placeholder_standard)
                }
                ?: binding.thumbnail.setImageResource(R.drawable.placeholder_standard)
            content.content_type.notNull()?.let {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = it
            } ?: binding.titleText.makeGone()

            binding.root.setOnClickListener { view ->
                view.hideKeyboard()
                // The result is not used; the click is always forwarded
                ConstantFunctions.isDoubleClick(view)
                onItemClick(content, position)
            }
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each item goes to whichever holder onCreateViewHolder built for the stored view type, so
        // binding is chosen by holder class.
        if (holder is PosterViewHolder) {
            holder.bind(item, position, onItemClick)
        } else if (holder is ThumbnailViewHolder) {
            holder.bind(item, position, onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = ItemWishlistHistoryBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            PosterViewHolder(binding, itemWidth)
        } else {
            val binding = ItemWishlistHistoryBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            ThumbnailViewHolder(binding, itemWidth)
        }

    }

    // Every item uses the view type last passed to submitListWithViewType
    override fun getItemViewType(position: Int): Int {
        return viewType
    }
}
