/*
 * Shows Content items as cards in a horizontal RecyclerView. Each card is sized from parentWidth
 * and shows a cover image, a wishlist icon (tick or add) and an optional "new" label.
 * onBindViewHolder fills the row through ContentViewHolder.bind and then enlarges only the middle
 * position. A card tap goes to onItemClick, which picks a HomeItemClickListener callback from
 * asset_type. An icon tap goes to onWishlistClick, which may flip the item's isWishList flag and
 * rebind every row, then reports the content with sourceIndex and its position.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemNewReleaseTopBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import kotlin.math.roundToInt

class ContentCarouselAdapter2(
    private val listener: HomeItemClickListener,
    private val contents: ArrayList<Content>,
    private val parentWidth: Int,
    private val sourceIndex: Int,
    private val wishlistEnabled: Boolean,
    private val userId: String
) : RecyclerView.Adapter<ContentCarouselAdapter2.ContentViewHolder>() {
    /**
     * IDs read from ConstantFunctions.wishlistContentIds when the adapter is built; bind marks any
     * content whose ID is in this list as wishlisted, and onWishlistClick removes IDs from it.
     */
    private val wishlistIds: ArrayList<String> = ConstantFunctions.wishlistContentIds

    inner class ContentViewHolder(private val binding: ItemNewReleaseTopBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val content = contents[position]
            // Phones divide the width by 2.25 and tablets by 3, so a parentWidth of 1080 gives a
            // card 480 wide on a phone and 360 on a tablet after rounding.
            val columns = if (ConstantFunctions.isTablet(binding.root.context)) 3.0 else 2.25
            binding.root.layoutParams.width = (parentWidth / columns).roundToInt()
            // When the cover chain yields null, the placeholder is set directly, so a recycled
            // view does not keep the previous item's image.
            content.vertical_cover_image?.original.notNull()?.let {
                loadImage(binding.thumbnail, it, R.drawable.placeholder_standard)
            } ?: binding.thumbnail.setImageResource(R.drawable.placeholder_standard)

            if (wishlistEnabled) {
                binding.icon.makeGone()
            } else {
                binding.icon.makeVisible()
            }
            when {
                // Order matters: an item already flagged shows the tick. Otherwise a hit in
                // wishlistIds shows the tick and also sets isWishList, so later binds and clicks
                // see the flag. Anything else shows the add icon.
                content.isWishList -> binding.icon.setImageResource(R.drawable.ic_tick)
                wishlistIds.contains(content.ID) -> {
                    content.isWishList = true
                    binding.icon.setImageResource(R.drawable.ic_tick)
                }
                else -> binding.icon.setImageResource(R.drawable.ic_add)
            }

            // The "new" label shows only when is_new is true; false and null both hide it.
            content.is_new?.let {
                if (it) {
                    binding.divider.background =
                        ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_purple_2)
                    binding.titleText.text = binding.titleText.context.getString(R.string.new_)
                    binding.titleText.makeVisible()
                } else {
                    binding.titleText.makeGone()
                }
            } ?: binding.titleText.makeGone()

            // Click Listeners
            binding.root.setOnClickListener { view ->  onItemClick(content, this@ContentCarouselAdapter2,view) }
            // The position captured here at bind time is what onWishlistClick later reports to the
            // listener.
            binding.icon.setOnClickListener { view ->  onWishlistClick(this@ContentCarouselAdapter2, content, position,view) }
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = ItemNewReleaseTopBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bind(position)
        // Scale is set after bind on every bind, so a full rebind keeps exactly one enlarged card.
        val scale = centerScale(position)
        holder.itemView.scaleX = scale
        holder.itemView.scaleY = scale
    }

    /**
     * Integer division picks the middle index: with 5 items index 2 gets 1.2, and with 4 items
     * index 2 also does; every other card stays at 1.0.
     */
    private fun centerScale(position: Int): Float {
        return if (position == itemCount / 2) 1.2f else 1.0f
    }

    override fun getItemCount(): Int = contents.size

    override fun getItemId(position: Int): Long = position.toLong()

    private fun onItemClick(
        content: Content,
        adapter: ContentCarouselAdapter2,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // Branches are tested in the order WATCH, LISTEN, PLAY, so an asset_type containing more
        // than one of these takes the first match; one containing none triggers no callback.
        when {
            content.asset_type.contains("WATCH") -> {
                // The video and podcast callbacks fire only when both the ID and the url notNull
                // calls yield a value; otherwise the tap does nothing.
                content.ID.notNull()?.let {
                    content.url.notNull()?.let { url ->
                        adapter.listener.onSectionActionClicked(it, url, "video", content)
                    }
                }
            }

            content.asset_type.contains("LISTEN") -> {
                content.ID.notNull()?.let {
                    content.url.notNull()?.let { url ->
                        adapter.listener.onSectionActionClicked(it, url, "podcast", content)
                    }
                }
            }

            content.asset_type.contains("PLAY") -> {
                // Games use isPortrait and game_url instead of ID and url, and go to onGameClicked
                // rather than onSectionActionClicked.
                content.isPortrait?.let { portrait ->
                    content.game_url.notNull()
                        ?.let { gameUrl ->
                            adapter.listener.onGameClicked(
                                portrait, gameUrl, "gaming", content
                            )
                        }
                }
            }
        }
    }
    private fun onWishlistClick(
        adapter: ContentCarouselAdapter2,
        content: Content,
        position: Int,
        view: View
    ) {
        // The flag flips only when userId.notNullBoolean() holds; the listener call below still
        // happens either way.
        if (userId.notNullBoolean()) {
            content.isWishList = !content.isWishList
            // Removing the ID keeps the wishlistIds check in bind from setting the flag back to
            // true on the next bind.
            if (!content.isWishList) adapter.wishlistIds.remove(content.ID)
            // Rebinds every row, which refreshes the toggled icon and reapplies the center scale.
            adapter.notifyDataSetChanged()
        }
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        adapter.listener.onContentPositionClicked(content, adapter.sourceIndex, position)
    }
}
