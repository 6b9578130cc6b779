/*
 * Binds one square card in a grid of media items, with three tap targets. The card root goes to
 * onItemClick and the menu icon to onMediaClick, and both route by asset_type to
 * onSectionActionClicked or onGameClicked. The play icon goes to onWishlistClick, which passes
 * itemId and policyNumber to onContentPositionClicked. bind sizes the card from appWidth and sets
 * the icons from asset_type, the hidePlayIcon flag and ConstantFunctions.wishlistContentIds. It
 * also shows a "new" badge.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.SquareVideoItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils

class GridContentViewHolder(private val binding: SquareVideoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The menu icon uses this method, and its routing matches onItemClick. WATCH and LISTEN need
     * ID and url and send video or podcast. PLAY needs isPortrait and game_url and calls
     * onGameClicked. Any other or null type, or a missing field, sends nothing.
     */
    private fun onMediaClick(
        content: Content,
        listener: HomeItemClickListener,
        view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        if (content.asset_type.equals("WATCH")) {
            val id = content.ID?.notNull()
            if (id != null) {
                val url = content.url?.notNull()
                if (url != null)
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "video",
                        content)
            }
        } else if (content.asset_type.equals("LISTEN")) {
            val id = content.ID?.notNull()
            if (id != null) {
                val url = content.url?.notNull()
                if (url != null)
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "podcast",
                        content)
            }
        }else if (content.asset_type.equals("PLAY")) {
            val portrait = content.isPortrait
            if (portrait != null) {
                val url = content.game_url?.notNull()
                if (url != null)
                    listener.onGameClicked(
                        portrait,
                        url,
                        "gaming",
                        content)
            }
        }
    }

    /**
     * Passes the card's content together with the itemId and policyNumber given to bind, with no
     * checks on the content fields.
     */
    private fun onWishlistClick(
        listener: HomeItemClickListener,
        content: Content,
        itemId: Int,
        policyNumber: Int,
        view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        listener.onContentPositionClicked(content, itemId, policyNumber)
    }

    private fun onItemClick(
        content: Content,
        listener: HomeItemClickListener,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // These comparisons are case-sensitive, so only upper-case WATCH, LISTEN and PLAY are
        // routed. A null asset_type matches none of them.
        if (content.asset_type.equals("WATCH")) {
            val id = content.ID?.notNull()
            if (id != null) {
                val url = content.url?.notNull()
                if (url != null)
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "video",
                        content
                    )
            }
        } else if (content.asset_type.equals("LISTEN")) {
            val id = content.ID?.notNull()
            if (id != null) {
                val url = content.url?.notNull()
                if (url != null)
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "podcast",
                        content
                    )
            }
        }else if (content.asset_type.equals("PLAY")) {
            val portrait = content.isPortrait
            if (portrait != null) {
                val url = content.game_url?.notNull()
                if (url != null)
                    listener.onGameClicked(
                        portrait,
                        url,
                        "gaming",
                        content
                    )
            }
        }
    }

    fun bind(
        content: Content,
        itemId: Int,
        policyNumber: Int,
        listener: HomeItemClickListener,
        appWidth: Int,
        hidePlayIcon: Boolean
    ) {
        // Worked example for appWidth 1080: a tablet card is 1080 / 3.0 = 360 px and a phone card
        // is 1080 / 2.25 = 480 px.
        if (ConstantFunctions.isTablet(binding.root.context))
            binding.root.layoutParams.width = (appWidth / 3.0).roundToInt()
        else
            binding.root.layoutParams.width = (appWidth / 2.25).roundToInt()
        if (content.cover_image?.original?.notNull() != null) {
            binding.thumbnail.loadImage(
                content.cover_image?.original?.notNull(),
                R.drawable.placeholder_podcast
            )
        } else {
            binding.thumbnail.setImageResource(R.drawable.placeholder_podcast)
        }
        ViewUtils.makeGone(binding.divider)
        // asset_type is lowercased and also compared ignoring case. With a null type, this block
        // does not touch the overlay, play icon or menu icon.
        val assetType = content.asset_type?.notNull()?.lowercase()
        if (assetType != null) {
            if (assetType.equals("play", true)) {
                // makeInvisible hides the overlay for games but keeps its space in the layout.
                // Other types show it.
                ViewUtils.makeInvisible(binding.overlay)
            }else{
                ViewUtils.makeVisible(binding.overlay)
            }

            if (assetType.equals("play", true)) {
                ViewUtils.makeGone(binding.playIcon)
                ViewUtils.makeGone(binding.menuIcon)

            }else{
                ViewUtils.makeVisible(binding.playIcon)
                ViewUtils.makeVisible(binding.menuIcon)
            }

        }

        // This runs after the asset-type block, so hidePlayIcon decides the play icon's final
        // visibility. A false value shows it again even for a PLAY item.
        if (hidePlayIcon) {
            ViewUtils.makeGone(binding.playIcon)
        } else {
            ViewUtils.makeVisible(binding.playIcon)
        }
        // The play icon is also the wishlist toggle. It shows a tick when
        // ConstantFunctions.wishlistContentIds contains this ID and an add icon otherwise, and the
        // image is set even when the icon is hidden.
        if (ConstantFunctions.wishlistContentIds.contains(content.ID))
            binding.playIcon.setImageResource(R.drawable.ic_tick)
        else
            binding.playIcon.setImageResource(R.drawable.ic_add)
        // When is_new is true, the overlay gets a purple rounded-top background and titleText
        // shows the "new" badge. When it is false or null, the badge is hidden.
        if (content.is_new != null) {
            if (content.is_new == true) {
                binding.overlay.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.rounded_top_purple_3)
                binding.titleText.text = binding.titleText.context.getString(R.string.new_)
                ViewUtils.makeVisible(binding.titleText)
            } else ViewUtils.makeGone(binding.titleText)
        } else
            ViewUtils.makeGone(binding.titleText)

        // Each of the three views has its own listener, so a tap on menuIcon or playIcon runs only
        // that icon's handler and not onItemClick.
        binding.root.setOnClickListener {
            onItemClick(content, listener, it)
        }
        binding.menuIcon.setOnClickListener {
            onMediaClick(content, listener, it)
        }
        binding.playIcon.setOnClickListener {
            onWishlistClick(listener, content, itemId, policyNumber, it)
        }
        binding.executePendingBindings()
    }
}
