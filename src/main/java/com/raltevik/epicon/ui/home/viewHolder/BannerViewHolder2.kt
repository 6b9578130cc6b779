/*
 * Binds one game-style card in a home tray. It sizes the card to a third of the given width, loads
 * a thumbnail, toggles a premium badge and a "new" label, and wires a tap that dispatches by asset
 * type to HomeItemClickListener. All state comes from the Content passed to bind, which must be
 * called on each rebind because it resets width, image, visibility and the click listener.
 * Subscription status is read from ConstantFunctions at bind time, so a change only shows after
 * the next bind.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemGamesBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import kotlin.math.roundToInt

class BannerViewHolder2(private val binding: ItemGamesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        content: Content,
        position: Int,
        itemClickListener: HomeItemClickListener,
        listSize: Int,
        type: Float,
    ) {
        // listSize is treated as a pixel width with three cards across. For example, 1080 gives a
        // card 360 wide. The existing LayoutParams object is edited in place, so the root must
        // already have layoutParams when bind runs.
        binding.root.layoutParams.width = (listSize / 3.0).roundToInt()
        // Thumbnail fallback order is cover_image_special, then cover_image, then the podcast
        // placeholder.
        notNull(content.cover_image_special?.original)?.let {
            binding.thumbnailImage.loadImage(it, R.drawable.placeholder_podcast)
        } ?: notNull(content.cover_image?.original)?.let {
            binding.thumbnailImage.loadImage(it, R.drawable.placeholder_podcast)
        } ?: binding.thumbnailImage.setImageResource(R.drawable.placeholder_podcast)

        // Subscribed users never see the badge. For everyone else it shows only when free_premium
        // is exactly true, so null and false both hide it.
        if (ConstantFunctions.isUserSubscribed()) {
            binding.badgeImage.makeGone()
        } else {
            if (content.free_premium == true) {
                binding.badgeImage.makeVisible()
            } else {
                binding.badgeImage.makeGone()
            }
        }

        // Copied to a local so the nullable flag can be smart-cast. Only true shows the label;
        // false and null both hide it.
        val isNew = content.is_new
        if (isNew != null) {
            if (isNew) {
                // A new item gets the purple divider background, and the localized "new" string as
                // its label text.
                binding.dividerView.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.rounded_purple_2
                )
                binding.titleText.text = binding.titleText.context.getString(R.string.new_)
                binding.titleText.makeVisible()
            } else {
                binding.titleText.makeGone()
            }
        } else {
            binding.titleText.makeGone()
        }

        // Dispatch matches the banner tile. WATCH and LISTEN need ID and url and go to
        // onSectionActionClicked as "video" or "podcast". PLAY needs isPortrait and game_url and
        // goes to onGameClicked as "gaming". Any other type is ignored.
        binding.root.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            if (content.asset_type.equals("WATCH")) {
                notNull(content.ID)?.let { id ->
                    notNull(content.url)?.let { url ->
                        itemClickListener.onSectionActionClicked(
                            id,
                            url,
                            "video", content
                        )
                    }
                }
            } else if (content.asset_type.equals("LISTEN")) {
                notNull(content.ID)?.let { id ->
                    notNull(content.url)?.let { url ->
                        itemClickListener.onSectionActionClicked(
                            id,
                            url,
                            "podcast", content
                        )
                    }
                }
            } else if (content.asset_type.equals("PLAY")) {
                content.isPortrait?.let { isPortrait ->
                    notNull(content.game_url)?.let { gameUrl ->
                        itemClickListener.onGameClicked(
                            isPortrait,
                            gameUrl,
                            "gaming", content
                        )
                    }
                }
            }
        }
        binding.executePendingBindings()
    }
}
