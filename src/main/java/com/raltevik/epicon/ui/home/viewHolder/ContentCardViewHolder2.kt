/*
 * Binds one content card inside a horizontal row. It sets the card width from the parent width,
 * loads the cover, sets the wishlist icon and NEW label, and wires three click targets to
 * HomeItemClickListener. Wishlist state is held in two places: the content's isWishList flag and
 * the wishlistContentIds list passed in from the adapter. bind reads both, and toggleWishList
 * changes them and then asks the whole adapter to redraw. The card body and the imageView2 button
 * share the same routing by asset_type.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemVerticalVideosBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapter.MixedLayoutAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class ContentCardViewHolder2(private val binding: ItemVerticalVideosBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * position is the card's index within the row and positionIndex is passed through unchanged;
     * both are handed to the listener only by toggleWishList.
     */
    fun bind(
        content: Content,
        position: Int,
        positionIndex: Int,
        itemClickListener: HomeItemClickListener,
        parentWidth: Int,
        hideWishList: Boolean,
        homeContentAdapter: MixedLayoutAdapter,
        wishlistContentIds: ArrayList<String>,
        sectionKey: String?
    ) {
        if (ConstantFunctions.isTablet(binding.root.context)) {
            // With parentWidth 1080, a tablet card is 1080 / 3.0 = 360 wide and a phone card is
            // 1080 / 2.25 = 480, matching the widths CarouselSectionViewHolder uses for the tray
            // height.
            binding.root.layoutParams.width = (parentWidth / 3.0).roundToInt()
        } else {
            binding.root.layoutParams.width = (parentWidth / 2.25).roundToInt()
        }

        // Falls back from the vertical cover to the regular cover, then to the placeholder when
        // neither yields a URL.
        notNull(content.vertical_cover_image?.original)?.let {
            binding.shapeImage.loadImage(it, R.drawable.placeholder_standard)
        } ?: notNull(content.cover_image?.original)?.let {
            binding.shapeImage.loadImage(it, R.drawable.placeholder_standard)
        } ?: run {
            binding.shapeImage.setImageResource(R.drawable.placeholder_standard)
        }

        binding.divider1.makeVisible()
        // Handle wishlist icon
        if (hideWishList) {
            binding.imageView1.makeGone()
        } else {
            binding.imageView1.makeVisible()
        }
        // Handle Wishlist
        if (content.isWishList)
            // The model flag wins. Failing that, an ID found in wishlistContentIds marks the
            // content as wishlisted and writes the flag back, so later binds and toggleWishList
            // start from true.
            binding.imageView1.setImageResource(R.drawable.ic_tick)
        else if (wishlistContentIds.contains(content.ID)) {
            content.isWishList = true
            binding.imageView1.setImageResource(R.drawable.ic_tick)
        } else {
            binding.imageView1.setImageResource(R.drawable.ic_add)
        }

        // Handle NEW ribbon
        if (content.is_new != null) {
            // Only an explicit true shows the NEW label; null and false both hide titleText.
            if (content.is_new as Boolean) {
                binding.divider2.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_top_purple_3)
                binding.titleText.text = binding.titleText.context.getString(R.string.new_)
                binding.titleText.makeVisible()
            } else {
                binding.titleText.makeGone()
            }
        } else {
            binding.titleText.makeGone()
        }

       // Set click listeners
        binding.root.setOnClickListener { view ->
            onContentDetailsClick(content, itemClickListener, view)
        }

        // The play button and the card body reach the listener through the same asset_type
        // dispatch.
        binding.imageView2.setOnClickListener { view ->
            onContentClick(content, itemClickListener, view)
        }

        // Hands over the shared ID list and the adapter so the toggle can change state and redraw
        // every card.
        binding.imageView1.setOnClickListener { view ->
            toggleWishList(sectionKey,content, wishlistContentIds, homeContentAdapter,
                itemClickListener, position, positionIndex, view)
        }

        binding.executePendingBindings()
    }

    /**
     * asset_type is matched case-sensitively through String?.equals, so a null or lowercase type
     * matches no branch and the tap does nothing. WATCH and LISTEN need both ID and url and differ
     * only in the "video" or "podcast" type string. PLAY needs isPortrait and game_url and goes to
     * onGameClicked instead.
     */
    private fun onContentDetailsClick(content: Content, homeItemClick: HomeItemClickListener, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)

        when {
            content.asset_type.equals("WATCH") -> {
                notNull(content.ID)?.let { id ->
                    notNull(content.url)?.let { url ->
                        homeItemClick.onSectionActionClicked(id, url, "video", content)
                    }
                }
            }

            content.asset_type.equals("LISTEN") -> {
                notNull(content.ID)?.let { id ->
                    notNull(content.url)?.let { url ->
                        homeItemClick.onSectionActionClicked(
                            id,
                            url,
                            "podcast",
                            content
                        )
                    }
                }
            }

            content.asset_type.equals("PLAY") -> {
                content.isPortrait?.let { portrait ->
                    notNull(content.game_url)?.let { gameUrl ->
                        homeItemClick.onGameClicked(portrait, gameUrl, "gaming", content)
                    }
                }
            }

        }

    }
    /**
     * Routes exactly like onContentDetailsClick; it is the handler for the imageView2 button.
     */
    private fun onContentClick(
        content: Content,
        homeItemClick: HomeItemClickListener,
        view: View
    ){
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when {
            content.asset_type.equals("WATCH") -> {
                notNull(content.ID)?.let { id ->
                    notNull(content.url)?.let { url ->
                        homeItemClick.onSectionActionClicked(id, url, "video", content)
                    }
                }
            }

            content.asset_type.equals("LISTEN") -> {
                notNull(content.ID)?.let { id ->
                    notNull(content.url)?.let { url ->
                        homeItemClick.onSectionActionClicked(
                            id,
                            url,
                            "podcast",
                            content
                        )
                    }
                }

            }

            content.asset_type.equals("PLAY") -> {
                content.isPortrait?.let { portrait ->
                    notNull(content.game_url)?.let { gameUrl ->
                        homeItemClick.onGameClicked(portrait, gameUrl, "gaming", content)
                    }
                }
            }
        }
    }

    private fun toggleWishList(
        sectionKey: String?,
        content: Content,
        wishlistContentIds: ArrayList<String>,
        homeContentAdapter: MixedLayoutAdapter,
        itemClickListener: HomeItemClickListener,
        position: Int,
        positionIndex: Int,
        view: View
    ) {
        // Local state changes only when notNullBoolean accepts sectionKey.
        if (notNullBoolean(sectionKey)) {
            content.isWishList = !content.isWishList

            if (!content.isWishList)
                // Unticking removes the ID so bind's contains check does not tick it again.
                // Ticking only sets the flag and leaves the list as it is.
                wishlistContentIds.remove(content.ID)

            // Redraws every card in the adapter, which is how this card's icon changes.
            homeContentAdapter.notifyDataSetChanged()
        }

        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // The listener is called on every tap, whether or not the local state was flipped above.
        itemClickListener.onContentPositionClicked(content, position, positionIndex)
    }
}
