/*
 * Binds one special-collection card in a row. It sets a fixed-fraction width, loads the cover or
 * banner image, shows the title and sets the wishlist icon from
 * ConstantFunctions.getWishlistContentIds(). Tapping the card sends the playlist title and url to
 * HomeItemClickListener as "music_playlist". Tapping the icon flips the item's isWishList flag,
 * redraws the whole HomeContentAdapter and reports the tap with the section index and the holder's
 * position.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemMusicAlbumBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapter.HomeContentAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone

class SpecialItemViewHolder(private val binding: ItemMusicAlbumBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: Content,
        title: String?,
        homeItemClickListener: HomeItemClickListener,
        parentLayoutWidth: Int,
        positionIndex: Int,
        sectionKey: String?,
        homeContentAdapter: HomeContentAdapter,
        hideWishList: Boolean
    ) {

        if (ConstantFunctions.isTablet(binding.root.context)) {
            // Both branches divide by 2.3: at 1080 the card is 1080 / 2.3 ≈ 469.6, rounded to 470.
            binding.root.layoutParams.width = (parentLayoutWidth / 2.3).roundToInt()
        } else {
            binding.root.layoutParams.width = (parentLayoutWidth / 2.3).roundToInt()
        }


        // Uses the medium size: the cover first, then the banner, then the placeholder.
        notNull(item.cover_image?.medium)?.let {
            binding.avatarImage.loadImage(it, R.drawable.placeholder_special)
        } ?: notNull(item.banner_image?.medium)?.let {
            binding.avatarImage.loadImage(it, R.drawable.placeholder_special)
        } ?: run {
            binding.avatarImage.setImageResource(R.drawable.placeholder_special)
        }


        // Set the name
        notNull(item.title)?.let {
            binding.artistText.text = it
        }


        // The ID list is fetched on every bind. The icon follows only membership in this list, not
        // item.isWishList.
        val wishlistContentIds = ConstantFunctions.getWishlistContentIds()
        // Handle wishlist icon
        if (hideWishList) {
            binding.imageView1.makeGone()
        } else {
            binding.imageView1.visibility = View.VISIBLE
        }
        // Handle Wishlist
        if (wishlistContentIds.contains(item.ID)) {
            binding.imageView1.setImageResource(R.drawable.ic_tick)
        } else {
            binding.imageView1.setImageResource(R.drawable.ic_add)
        }


        // Set click listeners
        binding.root.setOnClickListener { view ->
            onPlaylistClick(item, homeItemClickListener, view)
        }

        // this is passed so the handler can read the holder's position when tapped rather than
        // when bound.
        binding.imageView1.setOnClickListener { view ->
            onWishListToggle(
                sectionKey,
                item,
                wishlistContentIds,
                homeContentAdapter,
                homeItemClickListener,
                positionIndex,
                this,
                view
            )
        }


        binding.executePendingBindings()
    }

    private fun onPlaylistClick(
        item: Content,
        homeItemClickListener: HomeItemClickListener,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // title and url are both required. The url goes as the second argument, named musicId
        // here, and item.image replaces the Content as the last argument.
        notNull(item.title)?.let { title ->
            notNull(item.url)?.let { musicId ->
                homeItemClickListener.onSectionActionClicked(
                    title, musicId, "music_playlist", item.image
                )
            }
        }
    }

    private fun onWishListToggle(
        sectionKey: String?,
        item: Content,
        wishlistContentIds: ArrayList<String>,
        homeContentAdapter: HomeContentAdapter,
        homeItemClickListener: HomeItemClickListener,
        positionIndex: Int,
        specialItemViewHolder: SpecialItemViewHolder,
        view: View
    ) {

        // State changes only when notNullBoolean accepts sectionKey. Unticking also removes the ID
        // from the list fetched in bind; ticking only sets the flag.
        if (notNullBoolean(sectionKey)) {
            // Remove wishlist or Add wishlist
            item.isWishList = !item.isWishList

            if (!item.isWishList)
                wishlistContentIds.remove(item.ID)

            // Redraws every card in the adapter, which is how this card's icon changes.
            homeContentAdapter.notifyDataSetChanged()
        }

        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // Called on every tap, with positionIndex second and the holder's current position third.
        homeItemClickListener.onContentPositionClicked(
            item,
            positionIndex,
            specialItemViewHolder.position
        )
    }
}
