/*
 * Lists search results as portrait or landscape cards, with one style for the whole list chosen by
 * layoutMode at construction. As a ListAdapter, it receives lists through submitList and diffs
 * them by content ID. getItemViewType, onCreateViewHolder and onBindViewHolder agree on the type
 * numbers 0 and 1, and any other mode is treated as 0. Each holder's bind sets a premium badge, a
 * top-ten marker, a cover image picked from a fallback chain and a "new" label. It then wires taps
 * to openContent, which sends watch and listen items to onSectionActionClicked and play items to
 * onGameClicked.
 */
package com.raltevik.epicon.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemPodcastSearchOtherResultBinding
import com.raltevik.epicon.databinding.ItemSearchOtherResultBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

/**
 * layoutMode is a val, so the card style cannot change for the life of the adapter; a different
 * style needs a new adapter.
 */
class SearchResultsAdapter(private val layoutMode: Int, private val clickListener: HomeItemClickListener) :
    ListAdapter<Content, RecyclerView.ViewHolder>(diffCallback) {

    private val logTag = "OtherResultsAdapter"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because this mapping mirrors onCreateViewHolder: type 1 was created as a
        // LandscapeViewHolder, and every other type as a PortraitViewHolder.
        when (holder.itemViewType) {
            0 -> (holder as PortraitViewHolder).bind(getItem(position) ?: return, position, clickListener)
            1 -> (holder as LandscapeViewHolder).bind(getItem(position) ?: return, position, clickListener)
            else -> (holder as PortraitViewHolder).bind(getItem(position) ?: return, position, clickListener)
        }
    }

    companion object {
        /**
         * Rows are matched by ID, then compared with equals(). For example, an old and a new
         * Content both with ID "42" but a changed title count as the same item with new contents,
         * so the row is rebound in place rather than removed and inserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean =
                oldItem.ID == newItem.ID

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean =
                oldItem == newItem

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Type 1 gets the podcast-style landscape binding; 0 and any unexpected value fall back to
        // the portrait binding.
        return when (viewType) {
            0 -> PortraitViewHolder(
                ItemSearchOtherResultBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            1 -> LandscapeViewHolder(
                ItemPodcastSearchOtherResultBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> {
                PortraitViewHolder(
                    ItemSearchOtherResultBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }
    }

    /**
     * Position is ignored, so every row gets the same type. With layoutMode 1 all rows are type 1;
     * with 0, 2 or -1 all rows are type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (layoutMode) {
            0 -> 0
            1 -> 1
            else -> 0
        }
    }
    /**
     * Portrait card. It is the only holder whose cover chain starts with the vertical cover image.
     */
    class PortraitViewHolder(private val binding: ItemSearchOtherResultBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun openContent(
            item: Content,
            listener: HomeItemClickListener,
            view: View
        ) {

            view.hideKeyboard()
            view.isDoubleClick()
            // Matching is exact-case, and types other than the three below, including null, make
            // the tap do nothing. For WATCH and LISTEN, both ID and url must pass notNull(); if
            // either fails, the tap is ignored.
            when {
                item.asset_type.equals("WATCH") -> {
                    val contentId = item.ID.notNull()
                    val contentUrl = item.url.notNull()

                    if (contentId != null && contentUrl != null) {
                        listener.onSectionActionClicked(contentId, contentUrl, "video", item)
                    }
                }

                item.asset_type.equals("LISTEN") -> {
                    val contentId = item.ID.notNull()
                    val contentUrl = item.url.notNull()

                    if (contentId != null && contentUrl != null) {
                        listener.onSectionActionClicked(contentId, contentUrl, "podcast", item)
                    }
                }

                // Games go through onGameClicked instead. A missing isPortrait becomes
                // false and a missing game_url is sent as "", so this branch is never dropped.
                item.asset_type.equals("PLAY") -> {
                    listener.onGameClicked(
                        item.isPortrait ?: false,
                        item.game_url ?: "",
                        "gaming",
                        item
                    )
                }
            }
        }

        fun bind(item: Content, position: Int, listener: HomeItemClickListener) {
            // Subscription is checked first, so a subscribed user never sees the premium icon. For
            // others it shows only when free_premium is exactly true. For example, an unsubscribed
            // user with free_premium null gets the icon hidden.
            when {
                ConstantFunctions.isUserSubscribed() -> binding.icon.makeGone()

                item.free_premium == true -> binding.icon.makeVisible()

                else -> binding.icon.makeGone()
            }

            when {
                // The same true-only rule applies: null or false hides the top-ten arrow.
                item.is_top10 == true -> binding.arrow.makeVisible()
                else -> binding.arrow.makeGone()
            }

            // Sources are tried in order: vertical cover, the two special covers, then
            // cover_image. The chain moves on whenever the previous let expression yields null,
            // which includes a missing URL or one notNull() rejects. The final placeholder keeps a
            // recycled holder from showing the previous item's cover.
            item.vertical_cover_image?.original?.notNull()?.let {
                binding.cover.loadImage(it, R.drawable.placeholder_standard)
            } ?: item.cover_image_special_airtel?.original.notNull()?.let {
                binding.cover.loadImage(it, R.drawable.placeholder_standard)
            } ?: item.cover_image_special?.original.notNull()?.let {
                binding.cover.loadImage(it, R.drawable.placeholder_standard)
            } ?: item.cover_image?.original.notNull()?.let {
                binding.cover.loadImage(it, R.drawable.placeholder_standard)
            } ?: binding.cover.setImageResource(R.drawable.placeholder_standard)

            // A null is_new behaves like false and hides the label; only true tints the divider
            // and shows the "new" text.
            item.is_new?.let {
                if (it) {
                    binding.dividerTop.background = ContextCompat.getDrawable(
                        binding.root.context, R.drawable.rounded_purple_1
                    )
                    binding.title.text = binding.title.context.getString(R.string.new_)
                    binding.title.makeVisible()
                } else {
                    binding.title.makeGone()
                }
            } ?: binding.title.makeGone()

            // The listener is set on each bind so it captures the item now shown, not one from
            // before recycling.
            binding.root.setOnClickListener { view ->
                openContent(item, listener, view)
            }

            binding.executePendingBindings()
        }
    }

    /**
     * Landscape card with the same flags, "new" label and click routing as the portrait card, but
     * with its own view ids and the podcast placeholder.
     */
    class LandscapeViewHolder(private val binding: ItemPodcastSearchOtherResultBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * Routing is identical to PortraitViewHolder.openContent, so both layouts open a given
             * item the same way.
             */
            private fun openContent(
            item: Content,
            listener: HomeItemClickListener,
            view: View
        ) {

            view.hideKeyboard()
            view.isDoubleClick()
            when {
                item.asset_type.equals("WATCH") -> {
                    val contentId = item.ID.notNull()
                    val contentUrl = item.url.notNull()

                    if (contentId != null && contentUrl != null) {
                        listener.onSectionActionClicked(contentId, contentUrl, "video", item)
                    }
                }

                item.asset_type.equals("LISTEN") -> {
                    val contentId = item.ID.notNull()
                    val contentUrl = item.url.notNull()

                    if (contentId != null && contentUrl != null) {
                        listener.onSectionActionClicked(contentId, contentUrl, "podcast", item)
                    }
                }

                item.asset_type.equals("PLAY") -> {
                    listener.onGameClicked(
                        item.isPortrait ?: false,
                        item.game_url ?: "",
                        "gaming",
                        item
                    )
                }
            }
        }
        /**
         * Same badge rules as the portrait bind: hidden for subscribers, otherwise shown only for
         * free_premium true. The top-ten marker shows only for is_top10 true.
         */
        fun bind(item: Content, position: Int, listener: HomeItemClickListener) {
            when {
                ConstantFunctions.isUserSubscribed() -> binding.imageViewOne.makeGone()

                item.free_premium == true -> binding.imageViewOne.makeVisible()

                else -> binding.imageViewOne.makeGone()
            }

            when {
                item.is_top10 == true -> binding.imageViewTwo.makeVisible()
                else -> binding.imageViewTwo.makeGone()
            }

            // Unlike the portrait chain, this one has no vertical cover step: it tries the two
            // special covers, then cover_image, then the podcast placeholder.
            item.cover_image_special_airtel?.original.notNull()?.let {
                binding.shapeImage.loadImage(it, R.drawable.placeholder_podcast)
            } ?: item.cover_image_special?.original.notNull()?.let {
                binding.shapeImage.loadImage(it, R.drawable.placeholder_podcast)
            } ?: item.cover_image?.original.notNull()?.let {
                binding.shapeImage.loadImage(it, R.drawable.placeholder_podcast)
            } ?: binding.shapeImage.setImageResource(R.drawable.placeholder_podcast)

            // null and false both hide the label; true tints viewOne and shows the "new" text.
            item.is_new?.let {
                if (it) {
                    binding.viewOne.background = ContextCompat.getDrawable(
                        binding.root.context, R.drawable.rounded_purple_1
                    )
                    binding.semiBoldText.text = binding.semiBoldText.context.getString(R.string.new_)
                    binding.semiBoldText.makeVisible()
                } else {
                    binding.semiBoldText.makeGone()
                }
            } ?: binding.semiBoldText.makeGone()

            binding.root.setOnClickListener { view ->
                openContent(item, listener, view)
            }

            binding.executePendingBindings()
        }
    }

}
