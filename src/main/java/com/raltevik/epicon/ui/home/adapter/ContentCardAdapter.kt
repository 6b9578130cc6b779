/*
 * Renders Content items as cards in a tray or grid. For each card, bind picks the artwork shape
 * and image source by asset_type, builds a "year • genre • genre" line, and routes clicks to
 * HomeItemClickListener by type. The wishlistIds list is read once per adapter and shared by all
 * holders. bind marks an item as wishlisted when its ID is in that list, and the leading icon's
 * click toggles the flag and removes the ID, then redraws every row. onBindViewHolder also
 * enlarges the middle item after binding, so the scale is reset on each bind.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayCommonBannerBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean

@Suppress("DEPRECATION")
class ContentCardAdapter(
    val listener: HomeItemClickListener,
    val items: ArrayList<Content>,
    val spanCount: Int,
    private val rowCount: Int,
    val gridMode: Boolean,
    val sourceTitle: String?,
) : RecyclerView.Adapter<ContentCardAdapter.ContentCardViewHolder>() {

    /**
     * Evaluated once when the adapter is constructed and shared by every holder; bind reads it to
     * show the tick and the wishlist toggle removes IDs from it.
     */
    val wishlistIds = ConstantFunctions.getWishlistContentIds()

    /**
     * Scale is assigned on every bind because holders are recycled; a holder that was the enlarged
     * middle card goes back to 1 when reused elsewhere.
     */
    override fun onBindViewHolder(holder: ContentCardViewHolder, position: Int) {
        holder.bind(position)
        val scale = getScaleForPosition(position)
        holder.itemView.scaleX = scale
        holder.itemView.scaleY = scale
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentCardViewHolder {
        val binding = TrayCommonBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentCardViewHolder(binding)
    }

    /**
     * Integer division picks the middle index: 5 items give 5 / 2 = 2, so the third card is 1.2x;
     * 4 items also give index 2, the later of the two middle cards; 1 item scales index 0.
     */
    private fun getScaleForPosition(position: Int): Float {
        return if (position == itemCount / 2) 1.2f else 1f
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ContentCardViewHolder(private val binding: TrayCommonBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once from the inflated layout so bind can restore it after a PLAY item replaced
         * the subtitle with the play_games string.
         */
        private val defaultSubtitle: CharSequence? = binding.subtitleText.text

        fun bind(position: Int) {
            val content = items[position]
            // A null asset_type stays null, fails both comparisons below and falls through to the
            // portrait branch.
            val type = content.asset_type?.lowercase()
            // Games and podcasts use square artwork, everything else portrait
            if (type.equals("play") || type.equals("listen")) {
                (binding.bannerImage.parent as? ConstraintLayout)?.let {
                    // clone copies the parent's current constraints, so only the image's ratio
                    // changes before applyTo writes them back; this is redone each bind because a
                    // recycled holder may carry the other ratio.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(it)
                    constraintSet.setDimensionRatio(binding.bannerImage.id, "1:1")
                    constraintSet.applyTo(it)
                }
                // Square artwork tries three sources in order: this special field, then
                // cover_image_special, then cover_image, and finally the podcast placeholder.
                val imageSpecialAirtel =
                    content.cover_image_special_airtel?.original.notNull()
                if (imageSpecialAirtel != null) {
                    binding.bannerImage.loadImage(
                        url = imageSpecialAirtel,
                        placeHolder = R.drawable.placeholder_podcast
                    )
                } else {
                    val imageSpecial =
                        content.cover_image_special?.original.notNull()
                    if (imageSpecial != null) {
                        binding.bannerImage.loadImage(
                            url = imageSpecial,
                            placeHolder = R.drawable.placeholder_podcast
                        )
                    } else {
                        val imageCover = content.cover_image?.original.notNull()
                        if (imageCover != null) {
                            binding.bannerImage.loadImage(
                                url = imageCover,
                                placeHolder = R.drawable.placeholder_podcast
                            )
                        } else {
                            binding.bannerImage.setImageResource(R.drawable.placeholder_podcast)
                        }
                    }
                }
            } else {
                (binding.bannerImage.parent as? ConstraintLayout)?.let {
                    // Width to height 1:1.5, so when the width is fixed at 120 px the image is
                    // laid out 180 px tall.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(it)
                    constraintSet.setDimensionRatio(binding.bannerImage.id, "1:1.5")
                    constraintSet.applyTo(it)
                }
                // Portrait artwork prefers vertical_cover_image, falls back to cover_image, then
                // to the standard placeholder.
                val imageVertical =
                    content.vertical_cover_image?.original.notNull()
                if (imageVertical != null) {
                    binding.bannerImage.loadImage(
                        url = imageVertical,
                        placeHolder = R.drawable.placeholder_standard
                    )
                } else {
                    val image = content.cover_image?.original.notNull()
                    if (image != null) {
                        binding.bannerImage.loadImage(
                            url = image,
                            placeHolder = R.drawable.placeholder_standard
                        )
                    } else {
                        binding.bannerImage.setImageResource(R.drawable.placeholder_standard)
                    }
                }
            }
            // Same badge rule as the banner cards: hidden for subscribers, otherwise shown only
            // when free_premium is true.
            if (ConstantFunctions.isUserSubscribed()) {
                binding.trailingImage.makeGone()
            } else {
                if (content.free_premium == true) {
                    binding.trailingImage.makeVisible()
                } else {
                    binding.trailingImage.makeGone()
                }
            }
            val title = content.title.notNull()
            if (title != null) {
                binding.boldTitleText.text = title
            }
            // Subtitle and content layout are reset before the type checks because a recycled
            // holder may come from a PLAY item that changed both.
            binding.subtitleText.text = defaultSubtitle
            binding.contentLayout.makeVisible()
            // These comparisons are case-sensitive, unlike the artwork choice above which
            // lowercases; only the exact upper-case values enter these branches.
            if (content.asset_type.equals("WATCH")) {
                binding.leadingImage.makeVisible()
            } else if (content.asset_type.equals("LISTEN")) {
                binding.leadingImage.makeVisible()
            } else if (content.asset_type.equals("PLAY")) {
                binding.subtitleText.text = binding.subtitleText.context.getString(R.string.play_games)
                binding.leadingImage.makeGone()
                binding.contentLayout.makeGone()
            }
            // Builds the metadata line, e.g. a release date and genres Drama and Comedy give "Y •
            // Drama • Comedy", where Y is what Utils.convertToDateT returns for "YEAR".
            val preBuilder = StringBuilder()
            val preDate = content.release_date.notNull()
            if (preDate != null) {
                preBuilder.append(Utils.convertToDateT(preDate, "YEAR"))
                // The separator after the year is added only when genres follow, so a date alone
                // gives just "Y".
                if (!content.genres_assign.isNullOrEmpty())
                    preBuilder.append(" • ")
            }
            if (!content.genres_assign.isNullOrEmpty()) {
                // With one genre its name is appended bare; with several, " • " goes before every
                // name except the first, so Drama, Comedy, Crime give "Drama • Comedy • Crime".
                for (i in 0..<content.genres_assign.size) {
                    val preModel = content.genres_assign[i]
                    if (content.genres_assign.size == 1) {
                        val preTitle = preModel.name.notNull()
                        if (preTitle != null)
                            preBuilder.append(preTitle)
                    } else {
                        if (i != 0)
                            preBuilder.append(" • ")
                        val preTitle = preModel.name.notNull()
                        if (preTitle != null)
                            preBuilder.append(preTitle)
                    }
                }
            }
            // Empty when there is neither a release date nor any genre.
            binding.titleText.text = preBuilder.toString()
            // Applied after the type-based checks, so gridMode has the final say on the leading
            // icon's visibility.
            if (gridMode) {
                binding.leadingImage.makeGone()
            } else {
                binding.leadingImage.makeVisible()
            }
            // Once an ID is found in wishlistIds the item's own flag is set, so later binds show
            // the tick from the flag alone.
            if (content.isWishList)
                binding.leadingImage.setImageResource(R.drawable.ic_tick)
            else {
                if (wishlistIds.contains(content.ID)) {
                    content.isWishList = true
                    binding.leadingImage.setImageResource(R.drawable.ic_tick)
                } else {
                    binding.leadingImage.setImageResource(R.drawable.ic_add)
                }
            }
            // WATCH is reported as "video" and LISTEN as "podcast" via onSectionActionClicked,
            // which needs ID and url. PLAY goes to onGameClicked with isPortrait and game_url as
            // "gaming". If a required value is missing, or the type is anything else, nothing is
            // sent.
            binding.root.setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                if (content.asset_type.equals("WATCH")) {
                    val id = content.ID.notNull()
                    val url = content.url.notNull()
                    if (id != null && url != null) {
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "video",
                            content
                        )
                    }
                } else if (content.asset_type.equals("LISTEN")) {
                    val id = content.ID.notNull()
                    val url = content.url.notNull()
                    if (id != null && url != null) {
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "podcast",
                            content
                        )
                    }
                } else if (content.asset_type.equals("PLAY")) {
                    val isVertical = content.isPortrait
                    val url = content.game_url.notNull()
                    if (isVertical != null && url != null) {
                        listener.onGameClicked(
                            isVertical,
                            url,
                            "gaming",
                            content
                        )
                    }
                }
            }
            // The subtitle gets the same routing as the whole card, so tapping it behaves like
            // tapping the card.
            binding.subtitleText.setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                if (content.asset_type.equals("WATCH")) {
                    val id = content.ID.notNull()
                    val url = content.url.notNull()
                    if (id != null && url != null) {
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "video",
                            content
                        )
                    }
                } else if (content.asset_type.equals("LISTEN")) {
                    val id = content.ID.notNull()
                    val url = content.url.notNull()
                    if (id != null && url != null) {
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "podcast",
                            content
                        )
                    }
                } else if (content.asset_type.equals("PLAY")) {
                    val isVertical = content.isPortrait
                    val url = content.game_url.notNull()
                    if (isVertical != null && url != null) {
                        listener.onGameClicked(
                            isVertical,
                            url,
                            "gaming",
                            content
                        )
                    }
                }
            }
            // When sourceTitle passes notNullBoolean(), the wishlist flag is flipped locally.
            // Clearing it also removes the ID from wishlistIds, so the next bind shows the add
            // icon, while setting it leaves wishlistIds unchanged and the flag alone keeps the
            // tick. notifyDataSetChanged then rebinds and rescales every row.
            binding.leadingImage.setOnClickListener {
                if (sourceTitle.notNullBoolean()) {
                    content.isWishList = !content.isWishList
                    if (!content.isWishList)
                        wishlistIds.remove(content.ID)
                    notifyDataSetChanged()
                }
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                // position is the value captured when this row was bound, passed along with
                // spanCount.
                listener.onContentPositionClicked(
                    content,
                    spanCount,
                    position
                )
            }
            binding.executePendingBindings()
        }
    }

}
