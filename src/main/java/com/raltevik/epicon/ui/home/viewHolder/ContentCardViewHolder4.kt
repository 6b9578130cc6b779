/*
 * Binds one card in a special tray and routes taps on it by asset type. bind sizes the card from
 * the screen width, loads the cover or banner image, and sets the title and the free-premium, new
 * and top-10 markers. It then registers onCardClick, which hides the keyboard and calls the
 * listener with a section kind chosen from asset_type and the tray's catalog.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TraySpecialBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class ContentCardViewHolder4(
    private val binding: TraySpecialBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(
        content: Content, catalog: String?,
        listener: HomeItemClickListener,
        screenWidth: Int
    ) {
        if (ConstantFunctions.isTablet(binding.root.context)) {
            // Tablets show about 2.3 cards per screen width and phones about 1.6: screenWidth 1150
            // gives 500 on a tablet, and 1080 gives 675 on a phone.
            binding.root.layoutParams.width = (screenWidth / 2.3).roundToInt()
        } else {
            binding.root.layoutParams.width = (screenWidth / 1.6).roundToInt()
        }

        // Cover image first, then banner image, else the placeholder
        content.cover_image?.original.notNull()?.let {
            // Each fallback runs only when the branch before it ends in null, because the branches
            // are chained with the elvis operator.
            binding.image.loadImage(it, R.drawable.placeholder_special)
        } ?: content.banner_image?.original.notNull()?.let { it1 ->
            binding.image.loadImage(
                it1,
                R.drawable.placeholder_special
            )
        } ?: run {
            binding.image.setImageResource(R.drawable.placeholder_special)
        }

        content.title.notNull()?.let {
            binding.titleSecond.text = it
        }



        // The free-premium badge appears only for users without a subscription and only when
        // free_premium is true; a null flag hides it.
        if (ConstantFunctions.isUserSubscribed()) {
            binding.imageSecond.makeGone()
        } else if (content.free_premium == true) {
            binding.imageSecond.makeVisible()
        } else {
            binding.imageSecond.makeGone()
        }

        // A true is_new shows the new label on a purple background; false or null hides it.
        content.is_new?.let {
            if (it) {
                binding.dividerFirst.background =
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.rounded_purple_1
                    )
                binding.titleFirst.text = binding.titleFirst.context.getString(R.string.new_)
                binding.titleFirst.makeVisible()
            } else {
                binding.titleFirst.makeGone()
            }
        } ?: run {
            binding.titleFirst.makeGone()
        }


        if (content.is_top10 != null && content.is_top10 == true) {
            binding.imageThird.makeVisible()
        } else {
            binding.imageThird.makeGone()
        }

        // Each bind replaces the click listener, so a tap uses the content and catalog from the
        // latest bind.
        binding.root.setOnClickListener { onCardClick(content, catalog, listener, it) }
        binding.executePendingBindings()
    }

    private fun onCardClick(
        content: Content,
        catalog: String?,
        listener: HomeItemClickListener,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // PROMO must match the whole value, ignoring case, while the other types only need to
        // contain their upper-case word. Branches are checked in order, so a type containing both
        // WATCH and LISTEN goes to the video branch.
        if (content.asset_type.equals("PROMO", true)) {
            content.ID.notNull()?.let {
                content.url.notNull()?.let { it1 ->
                    listener.onSectionActionClicked(
                        it, it1, "promo", content
                    )
                }
            }
        } else if (content.asset_type?.contains("WATCH") == true) {
            // A null catalog, or one containing upcoming-on-epicon in any case, sends the item as
            // promo instead of video.
            if (catalog != null && !catalog.contains("upcoming-on-epicon", true)) {
                content.ID.notNull()?.let {
                    content.url.notNull()?.let { it1 ->
                        listener.onSectionActionClicked(
                            it, it1, "video", content
                        )
                    }
                }
            } else {
                content.ID.notNull()?.let {
                    content.url.notNull()?.let { it1 ->
                        listener.onSectionActionClicked(
                            it, it1, "promo", content
                        )
                    }
                }
            }
        } else if (content.asset_type?.contains("LISTEN") == true) {
            content.ID.notNull()?.let {
                content.url.notNull()?.let { it1 ->
                    listener.onSectionActionClicked(
                        it, it1, "podcast", content
                    )
                }
            }
        } else if (content.asset_type?.contains("PLAY") == true) {
            // Games need both isPortrait and game_url. In every branch, a missing ID, url or game
            // URL, or an unmatched asset type, leaves the tap without effect.
            content.isPortrait?.let { portrait ->
                content.game_url.notNull()?.let {
                    listener.onGameClicked(portrait, it, "gaming", content)
                }
            }
        }
    }
}
