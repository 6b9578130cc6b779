/*
 * Binds a list of content items into fixed-style cards whose size and cover image depend on the
 * item's asset type. Each holder records the layout sizes it was inflated with, so a recycled card
 * resized for a PLAY or LISTEN item can be put back to its inflated size for any other item. Cover
 * art falls through several image fields to a placeholder. Badge views follow is_new, the
 * subscription state with free_premium, and is_top10. Taps reach the caller only when the item has
 * both an ID and a url.
 */
package com.raltevik.epicon.ui.contentDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayStandardBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils

/**
 * itemWidth is the reference width that the PLAY/LISTEN card sizes are divided from. onItemClick
 * receives the item and the adapter position it was bound at.
 */
class ContentCardAdapter(
    private val itemWidth: Int,
    private val onItemClick: (content: Content, position: Int) -> Unit
) : ListAdapter<Content, ContentCardAdapter.CardViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = TrayStandardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding, itemWidth)
    }

    /**
     * getItem is read through ?.let, so a null entry leaves the holder showing whatever it was
     * last bound with.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item, position, onItemClick)
        }
    }

    class CardViewHolder(private val binding: TrayStandardBinding, private val itemWidth: Int) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These six values are read once, when the holder is created and before any bind changes
         * the params, so they keep the inflated sizes that the else branch restores.
         */
        private val rootWidth = binding.root.layoutParams.width
        private val rootHeight = binding.root.layoutParams.height
        private val coverWidth = binding.cover.layoutParams.width
        private val coverHeight = binding.cover.layoutParams.height
        private val dividerWidth = binding.dividerTop.layoutParams.width
        private val dividerHeight = binding.dividerTop.layoutParams.height
        fun bind(
            currentItem: Content,
            index: Int,
            onItemClick: (content: Content, position: Int) -> Unit
        ) {
            // The match is by substring, so any asset_type containing PLAY or LISTEN gets the
            // resized card. With itemWidth 1000, the root becomes 308×351 and the cover and
            // divider become 308×339, since 1000/3.25 rounds to 308, 1000/2.85 to 351 and
            // 1000/2.95 to 339.
            if (currentItem.asset_type.contains("PLAY") || currentItem.asset_type.contains("LISTEN")) {
                binding.root.layoutParams.width = (itemWidth / 3.25).roundToInt()
                binding.root.layoutParams.height = (itemWidth / 2.85).roundToInt()
                binding.cover.layoutParams.width = (itemWidth / 3.25).roundToInt()
                binding.cover.layoutParams.height = (itemWidth / 2.95).roundToInt()
                binding.dividerTop.layoutParams.width = (itemWidth / 3.25).roundToInt()
                binding.dividerTop.layoutParams.height = (itemWidth / 2.95).roundToInt()
                // The images are tried in order: the special_airtel cover, then the special cover,
                // then the plain cover, and finally the bare placeholder resource. The first one
                // that notNull() passes through is loaded.
                currentItem.cover_image_special_airtel?.original.notNull()?.run {
                    binding.cover.loadImage(
                        this,
                        placeHolder = R.drawable.placeholder_podcast
                    )
                } ?: kotlin.run {
                    currentItem.cover_image_special?.original.notNull()?.run {
                        binding.cover.loadImage(
                            this,
                            placeHolder = R.drawable.placeholder_podcast
                        )
                    } ?: kotlin.run {
                        currentItem.cover_image?.original.notNull()?.run {
                            binding.cover.loadImage(
                                this,
                                placeHolder = R.drawable.placeholder_podcast
                            )
                        } ?: kotlin.run {
                            binding.cover.setImageResource(R.drawable.placeholder_podcast)
                        }
                    }
                }
            } else {
                binding.root.layoutParams.width = rootWidth
                binding.root.layoutParams.height = rootHeight
                binding.cover.layoutParams.width = coverWidth
                binding.cover.layoutParams.height = coverHeight
                binding.dividerTop.layoutParams.width = dividerWidth
                binding.dividerTop.layoutParams.height = dividerHeight
                // Other asset types use only the vertical cover and fall straight back to the
                // placeholder.
                currentItem.vertical_cover_image?.original?.notNull()?.run {
                    binding.cover.loadImage(
                        this,
                        placeHolder = R.drawable.placeholder_podcast
                    )
                } ?: kotlin.run {
                    binding.cover.setImageResource(R.drawable.placeholder_podcast)
                }
            }
            // Only a true value shows the label and sets the divider background. Any other value
            // hides the label.
            when (currentItem.is_new) {
                true -> {
                    binding.dividerTop.background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_purple_1)
                    binding.title.text = binding.title.context.getString(R.string.new_)
                    ViewUtils.makeVisible(binding.title)
                }
                else -> {
                    ViewUtils.makeGone(binding.title)
                }
            }
            when {
                // Subscription is checked first, so a subscribed user never sees the icon, even
                // for a free_premium item.
                ConstantFunctions.isUserSubscribed() -> {
                    ViewUtils.makeGone(binding.icon)
                }
                currentItem.free_premium == true -> {
                    ViewUtils.makeVisible(binding.icon)
                }
                else -> {
                    ViewUtils.makeGone(binding.icon)
                }
            }
            when {
                currentItem.is_top10 != null && currentItem.is_top10 == true -> {
                    ViewUtils.makeVisible(binding.arrow)
                }
                else -> {
                    ViewUtils.makeGone(binding.arrow)
                }
            }

            // The listener is replaced on every bind, so it captures this bind's item and index.
            // isDoubleClick's result is not checked before the tap is forwarded.
            binding.root.setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                if (currentItem.ID.notNull() != null && currentItem.url.notNull() != null) {
                    onItemClick.invoke(currentItem, index)
                }
            }
            // This applies any pending data-binding changes now, so the recycled view is up to
            // date within this frame.
            binding.executePendingBindings()
        }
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
