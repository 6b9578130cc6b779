/*
 * Binds one card in a standard horizontal tray and routes taps on it. bind picks one of two
 * layouts by asset_type. DISTROTV items get a wider card with episode thumbnails and taps go to
 * onDistroTvClick. Every other type gets a narrower card with premium, new and top-10 markers, and
 * taps go to onCardClick. Both click paths end in HomeItemClickListener, through
 * onSectionActionClicked or, for games, onGameClicked, and the caller's appWidth sets the card
 * width.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayStandardBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils

class ContentCardViewHolder6(private val binding: TrayStandardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Only DISTROTV cards use this method, and bind passes the same item as both content and item.
     * The type check reads content. The listener gets episodes_id as the id and item.asset_type as
     * the second argument, not a url.
     */
    private fun onDistroTvClick(
        content: Content,
        item: Content,
        listener: HomeItemClickListener,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // This equals is case-sensitive and returns false for a null asset_type, so "distrotv" or
        // a missing type sends nothing.
        if (content.asset_type.equals("DISTROTV")) {
            val episodesId = content.episodes_id?.notNull()
            if (episodesId != null) {
                val assetType = item.asset_type?.notNull()
                if (assetType != null) {
                    listener.onSectionActionClicked(
                        episodesId,
                        assetType,
                        "distro-tv",
                        item)
                }
            }
        }
    }

    /**
     * Routes by asset_type. WATCH and LISTEN need ID and url. PLAY needs isPortrait and game_url
     * and goes through onGameClicked. Any other type, or a missing field, ignores the
     * tap.
     */
    private fun onCardClick(
        item: Content,
        listener: HomeItemClickListener,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // WATCH and LISTEN run the same ID and url checks and differ only in the action string,
        // video or podcast.
        if (item.asset_type.equals("WATCH")) {
            val id = item.ID?.notNull()
            if (id != null) {
                val url = item.url?.notNull()
                if (url != null)
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "video",
                        item)
            }
        } else if (item.asset_type.equals("LISTEN")) {
            val id = item.ID?.notNull()
            if (id != null) {
                val url = item.url?.notNull()
                if (url != null)
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "podcast",
                        item)
            }
        }else if (item.asset_type.equals("PLAY")) {
            // isPortrait is used as it stands, without notNull(), and only game_url has to be
            // present.
            val portrait = item.isPortrait
            if (portrait != null) {
                val url = item.game_url?.notNull()
                if (url != null)
                    listener.onGameClicked(
                        portrait,
                        url,
                        "gaming",
                        item)
            }
        }
    }


    fun bind(
        item: Content,
        listener: HomeItemClickListener,
        appWidth: Int
    ) {
        // notNull() may yield null. A null assetType fails the DISTROTV test, so the item is bound
        // as a standard card.
        val assetType = item.asset_type?.notNull()
        if (assetType.equals("DISTROTV")) {
            // Worked example: appWidth 1080 gives 1080 / 2.3 = 469.56, rounded to a card 470 px
            // wide.
            binding.root.layoutParams.width = (appWidth / 2.3).roundToInt()
            binding.dividerTop.setBackgroundColor(Color.TRANSPARENT)
            val imageParam = binding.dividerTop.layoutParams as ConstraintLayout.LayoutParams
            // Gives dividerTop a 1:0.7 width-to-height ratio. The params are assigned back to the
            // view so the new ratio takes effect.
            imageParam.dimensionRatio = "1:0.7"
            binding.dividerTop.layoutParams = imageParam
            ViewUtils.makeGone(binding.arrow)
            // The cover falls back from episodes_img_thumbh to episodes_img_thumbv, then to the
            // standard placeholder.
            if (item.episodes_img_thumbh?.notNull() != null) {
                binding.cover.loadImage(
                    item.episodes_img_thumbh?.notNull(),
                    R.drawable.placeholder_standard
                )
            } else {
                if (item.episodes_img_thumbv?.notNull() != null) {
                    binding.cover.loadImage(
                        item.episodes_img_thumbv?.notNull(),
                        R.drawable.placeholder_standard
                    )
                } else
                    binding.cover.setImageResource(R.drawable.placeholder_standard)
            }
            binding.root.setOnClickListener {
                onDistroTvClick(item, item, listener, it)
            }
        } else {
            // On a 1080 px wide app, a tablet card is 1080 / 3.6 = 300 px and a phone card is 1080
            // / 2.6 = 415.38, rounded to 415 px.
            if (ConstantFunctions.isTablet(binding.root.context))
                binding.root.layoutParams.width = (appWidth / 3.6).roundToInt()
            else
                binding.root.layoutParams.width = (appWidth / 2.6).roundToInt()
            val verticalCoverImage = item.vertical_cover_image?.original?.notNull()
            if (verticalCoverImage != null) {
                binding.cover.loadImage(
                    verticalCoverImage,
                    R.drawable.placeholder_standard
                )
            } else if (item.cover_image?.original?.notNull() != null) {
                binding.cover.loadImage(
                    item.cover_image?.original?.notNull(),
                    R.drawable.placeholder_standard
                )
            } else {
                binding.cover.setImageResource(R.drawable.placeholder_standard)
            }
            // The icon shows only when the user is not subscribed and free_premium is true. A null
            // free_premium hides it.
            if (ConstantFunctions.isUserSubscribed()) {
                ViewUtils.makeGone(binding.icon)
            } else
                if (item.free_premium == true) {
                    ViewUtils.makeVisible(binding.icon)
                } else {
                    ViewUtils.makeGone(binding.icon)
                }
            // When is_new is true, the title view shows the "new" text and dividerTop gets a
            // purple rounded background. When it is false or null, the title is hidden.
            if (item.is_new != null) {
                if (item.is_new == true) {
                    binding.dividerTop.background = ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.rounded_purple_1)
                    binding.title.text = binding.title.context.getString(R.string.new_)
                    ViewUtils.makeVisible(binding.title)
                } else ViewUtils.makeGone(binding.title)
            } else
                ViewUtils.makeGone(binding.title)

            if (item.is_top10 == true) {
                ViewUtils.makeVisible(binding.arrow)
            } else
                ViewUtils.makeGone(binding.arrow)

            binding.root.setOnClickListener {
                onCardClick(item, listener, it)
            }
        }
        binding.executePendingBindings()
    }


}
