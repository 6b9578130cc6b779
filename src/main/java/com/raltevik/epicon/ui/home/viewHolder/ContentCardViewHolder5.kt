/*
 * Binds one content card in a horizontal tray, sized to a third of the given width, and routes its
 * taps by asset type. bind picks a cover image with fallbacks, toggles the premium, new and top-10
 * badges from Content flags and the subscription state, then installs a click listener. The
 * listener checks asset_type for WATCH, LISTEN and PLAY in that order. It calls
 * onSectionActionClicked for video or podcast items and onGameClicked for games. Items that lack
 * the needed fields or match none of the keywords do nothing.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayDramaMoviesBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.constant.ConstantFunctions.isUserSubscribed
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils.makeGone
import com.raltevik.epicon.utils.extensions.ViewUtils.makeVisible

class ContentCardViewHolder5(private val binding: TrayDramaMoviesBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: Content, onItemClickListener: HomeItemClickListener, width: Int) {
        // The card takes a third of the passed width, rounded: a width of 1080 gives 360, and 1000
        // gives 333.
        itemView.layoutParams.width = (width / 3.0).roundToInt()
        // Special cover first, then the regular cover, then the banner
        val imageUrl = data.cover_image_special?.original.notNull()
                ?: data.cover_image?.original.notNull()
                ?: data.banner_image?.original.notNull()
        // When none of the three URLs is present, the placeholder is set directly instead of being
        // loaded.
        if (imageUrl != null) binding.shapeImage.loadImage(imageUrl, R.drawable.placeholder_podcast) else binding.shapeImage.setImageResource(R.drawable.placeholder_podcast)
        // Subscribed users never see the premium marker. For other users it shows only when
        // free_premium is exactly true, so null counts as false.
        if (isUserSubscribed()) makeGone(binding.imageViewOne)
        else {
            if (data.free_premium == true) makeVisible(binding.imageViewOne)
            else makeGone(binding.imageViewOne)
        }
        // The new label gets its purple background and text only when is_new is true. Otherwise
        // the label is hidden.
        if (data.is_new == true) {
            binding.newBackground.background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_purple_2)
            binding.semiBoldText.text = binding.semiBoldText.context.getString(R.string.new_)
            makeVisible(binding.semiBoldText)
        } else makeGone(binding.semiBoldText)

        if (data.is_top10 == true) makeVisible(binding.imageViewTwo)
        else makeGone(binding.imageViewTwo)

        itemView.setOnClickListener {
            it.hideKeyboard()
            it.isDoubleClick()
            // The branches are tried in order, so an asset_type containing both WATCH and PLAY is
            // handled as a video.
            when {
                data.asset_type.contains("WATCH") -> {
                    val id = data.ID.notNull()
                    if (id != null) {
                        val url = data.url.notNull()
                        if (url != null) {
                            onItemClickListener.onSectionActionClicked(
                                id,
                                url,
                                "video",
                                data
                            )
                        }
                    }
                }
                // Podcasts need the same ID and url as videos and differ only in the "podcast"
                // type passed on.
                data.asset_type.contains("LISTEN") -> {
                    val id = data.ID.notNull()
                    if (id != null) {
                        val url = data.url.notNull()
                        if (url != null) {
                            onItemClickListener.onSectionActionClicked(
                                id,
                                url,
                                "podcast",
                                data
                            )
                        }
                    }
                }
                // Games need isPortrait and game_url rather than ID and url, and they go to
                // onGameClicked instead of onSectionActionClicked.
                data.asset_type.contains("PLAY") -> {
                    val portrait = data.isPortrait
                    if (portrait != null) {
                        val url = data.game_url.notNull()
                        if (url != null) {
                            onItemClickListener.onGameClicked(
                                portrait,
                                url,
                                "gaming",
                                data
                            )
                        }
                    }
                }
            }
        }
        binding.executePendingBindings()
    }
}
