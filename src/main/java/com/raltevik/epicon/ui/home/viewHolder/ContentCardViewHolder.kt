/*
 * Binds one content card in a home row. It sizes the card from the parent width, shows the image
 * and title, and picks a tick or add icon for the wishlist button from the saved wishlist IDs.
 * Clicks go out through HomeItemClickListener. When stringExtra passes notNullBoolean, the
 * wishlist button also flips the item's wishlist flag and redraws the whole HomeContentAdapter.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemMusicAlbumBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapter.HomeContentAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions.getWishlistContentIds
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.constant.ConstantFunctions.isTablet
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.makeGone
import kotlin.math.roundToInt

class ContentCardViewHolder(private val binding: ItemMusicAlbumBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        content: Content,
        sectionName: String,
        listener: HomeItemClickListener,
        viewWidth: Int,
        position: Int,
        stringExtra: String?,
        adapter: HomeContentAdapter,
        showAddToLibraryIcon: Boolean
    ) {

        // Both branches give the same width, viewWidth / 2.3 rounded, so a 1000 px parent gives a
        // 435 px card.
        if (isTablet(binding.root.context)) {
            // It's a tablet
            binding.root.layoutParams.width = (viewWidth / 2.3).roundToInt()
        } else {
            // It's a phone
            binding.root.layoutParams.width = (viewWidth / 2.3).roundToInt()

        }


        // Falls back to the podcast placeholder when the image is missing or notNull() yields
        // null.
        content.image?.notNull()?.let {
            binding.avatarImage.loadImage(
                it,
                R.drawable.placeholder_podcast
            )
        } ?: run {
            binding.avatarImage.setImageResource(R.drawable.placeholder_podcast)
        }
        content.title.notNull()?.let {
            binding.artistText.text = it
        }
        val list = getWishlistContentIds()


        binding.imageView1.makeGone()
        if (list.contains(content.ID)) {
            binding.imageView1.setImageResource(R.drawable.ic_tick)
        } else {
            binding.imageView1.setImageResource(R.drawable.ic_add)
        }
        // Reports the title, the slug, the fixed type "music" and the image, and only when both
        // title and slug pass notNull().
        binding.root.setOnClickListener {
            it.hideKeyboard()
            it.isDoubleClick()
            content.title.notNull()?.let { title ->
                content.slug.notNull()?.let { slug ->
                    listener.onSectionActionClicked(
                        title,
                        slug,
                        "music",
                        content.image
                    )
                }
            }
        }

        binding.imageView1.setOnClickListener {
            if (stringExtra.notNullBoolean()) {
                // Turning the flag off also removes the ID from the list fetched at bind time;
                // turning it on leaves that list unchanged.
                content.isWishList = content.isWishList.not()
                if (content.isWishList.not()) {
                    list.remove(content.ID)
                }

                adapter.notifyDataSetChanged()
            }
            it.hideKeyboard()
            it.isDoubleClick()
            // Passes both the position given at bind time and the holder's current position, which
            // can differ after items move.
            listener.onContentPositionClicked(content, position, this.position)


        }



        // Applies the binding now rather than on the next frame.
        binding.executePendingBindings()
    }
}
