/*
 * Binds paged Content items into a RecyclerView with two layouts: a compact tray card for most
 * rows and a larger poster card with title, details line and wishlist button for every seventh
 * row. onCreateViewHolder and onBindViewHolder both branch on getItemViewType, so the holder built
 * for a type is the one cast during binding. Artwork, sizing and some visibility follow the asset
 * type of the item at position 0. Click routing follows each item's own asset_type and ends in the
 * HomeItemClickListener. containerWidth drives the computed card sizes, and isGridMode hides the
 * wishlist button.
 */
package com.raltevik.epicon.ui.explore_midpage.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemStandardHorizontalBinding
import com.raltevik.epicon.databinding.TraySpecialBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils

/**
 * containerWidth is divided straight into layoutParams sizes, so it is used as a pixel value.
 */
class ExploreMidPageAdapter(
    var listener: HomeItemClickListener,
    val containerWidth: Int, val isGridMode:Boolean
) :
    PagingDataAdapter<Content, RecyclerView.ViewHolder>(ExploreMidPageAdapter.ContentDiffCallback) {

    private val TAG = "ExploreMidPageAdapter"

    companion object {
        /**
         * PagingDataAdapter uses this callback to decide which rows to rebind when new PagingData
         * is submitted.
         */
        private val ContentDiffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean =
                oldItem.ID == newItem.ID
        }
    }

    /**
     * Holder for view type 0, inflated from TraySpecialBinding.
     */
    inner class BannerViewHolder(private val binding: TraySpecialBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * assetType is the asset type of the first item in the list, not of content, so every row
         * on a page is laid out the same way.
         */
        fun bind(content: Content, position: Int, assetType: String?) {
            // Image sources are tried in order: special_airtel cover, special cover, plain cover,
            // and finally a placeholder resource. The chain moves on only when a lookup ends in
            // null.
            if (assetType.equals("LISTEN") || assetType.equals("PLAY")) {
                content.cover_image_special_airtel?.original?.notNull()?.let { imageUrl ->
                    binding.image.loadImage(imageUrl, R.drawable.placeholder_special)
                } ?: content.cover_image_special?.original?.notNull()?.let { imageUrl ->
                    binding.image.loadImage(imageUrl, R.drawable.placeholder_standard)
                } ?: content.cover_image?.original?.notNull()?.let { imageUrl ->
                    binding.image.loadImage(imageUrl, R.drawable.placeholder_standard)
                } ?: binding.image.setImageResource(R.drawable.placeholder_special)
                // The card is made square at containerWidth / 2.3. For example, 1080 px gives
                // 469.56, which rounds to 470 px for both the image and the root.
                binding.image.layoutParams.width = (containerWidth / 2.3).roundToInt()
                binding.image.layoutParams.height = (containerWidth / 2.3).roundToInt()
                binding.root.layoutParams.width = (containerWidth / 2.3).roundToInt()
                binding.root.layoutParams.height = (containerWidth / 2.3).roundToInt()
            } else {
                // Other asset types try the cover, then the banner, then the placeholder, and keep
                // the size they were inflated with.
                content.cover_image?.original?.notNull()?.let { imageUrl ->
                    binding.image.loadImage(imageUrl, R.drawable.placeholder_special)
                } ?: content.banner_image?.original?.notNull()?.let { imageUrl ->
                    binding.image.loadImage(imageUrl, R.drawable.placeholder_standard)
                } ?: binding.image.setImageResource(R.drawable.placeholder_special)
            }

            binding.titleSecond.text = content.title
            // The size is set in sp on each bind, so it scales with the user's font setting.
            binding.titleSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            ViewUtils.makeGone(binding.imageFirst)

            // The listener is set again on each bind, so a recycled holder routes clicks to its
            // current item.
            handleClick(content)

            // The badge shows only for unsubscribed users on items whose free_premium is exactly
            // true; a null value counts as false.
            if (ConstantFunctions.isUserSubscribed()) {
                ViewUtils.makeGone(binding.imageSecond)
            } else {
                if (content.free_premium == true) {
                    ViewUtils.makeVisible(binding.imageSecond)
                } else {
                    ViewUtils.makeGone(binding.imageSecond)
                }
            }

            binding.executePendingBindings()
        }

        private fun handleClick(item: Content) {
            // Routing reads the clicked item's own asset_type and not the page-wide one.
            binding.root.setOnClickListener { view ->
                view.hideKeyboard()
                ConstantFunctions.isDoubleClick(view)
                // asset_type may be null; the nullable equals then matches nothing, and the click
                // does nothing. Matching is case-sensitive.
                if (item.asset_type.equals("WATCH")) {
                    // WATCH and LISTEN items fire only when both ID and url are present, and they
                    // pass "video" or "podcast" respectively.
                    item.ID?.notNull()?.let { id ->
                        item.url?.notNull()?.let { url ->
                            listener.onSectionActionClicked(id, url, "video", item)
                        }
                    }
                } else if (item.asset_type.equals("LISTEN")) {
                    item.ID?.notNull()?.let { id ->
                        item.url?.notNull()?.let { url ->
                            listener.onSectionActionClicked(id, url, "podcast", item)
                        }
                    }
                } else if (item.asset_type.equals("PLAY")) {
                    // The let only tests isPortrait for null, so a false value still launches the
                    // game in landscape terms, as long as game_url is present.
                    item.isPortrait?.let { portrait ->
                        item.game_url?.notNull()?.let { gameUrl ->
                            listener.onGameClicked(
                                portrait,
                                gameUrl,
                                "gaming",
                                item
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Holder for view type 1, inflated from ItemStandardHorizontalBinding.
     */
    inner class PosterViewHolder(private val binding: ItemStandardHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(content: Content, position: Int, assetType: String?) {
            if (assetType.equals("LISTEN") || assetType.equals("PLAY")) {
                content.cover_image_special_airtel?.original?.notNull()?.let { imageUrl ->
                    binding.ivThumbnail.loadImage(imageUrl, R.drawable.placeholder_special)
                } ?: content.cover_image_special?.original?.notNull()?.let { imageUrl ->
                    binding.ivThumbnail.loadImage(imageUrl, R.drawable.placeholder_standard)
                } ?: content.cover_image?.original?.notNull()?.let { imageUrl ->
                    binding.ivThumbnail.loadImage(imageUrl, R.drawable.placeholder_standard)
                } ?: binding.ivThumbnail.setImageResource(R.drawable.placeholder_special)
                // For LISTEN or PLAY pages the thumbnail becomes a square of containerWidth / 1.1.
                // For example, 1080 px gives 981.8, which rounds to 982. The text, info and
                // wishlist views are then hidden.
                binding.ivThumbnail.layoutParams.width = (containerWidth / 1.1).roundToInt()
                binding.ivThumbnail.layoutParams.height = (containerWidth / 1.1).roundToInt()
                ViewUtils.makeGone(binding.tvTitle)
                ViewUtils.makeGone(binding.tvDetails)
                ViewUtils.makeGone(binding.infoView)
                ViewUtils.makeGone(binding.ivWishlist)
            } else {
                content.cover_image?.original?.notNull()?.let { imageUrl ->
                    binding.ivThumbnail.loadImage(imageUrl, R.drawable.placeholder_special)
                } ?: content.banner_image?.original?.notNull()?.let { imageUrl ->
                    binding.ivThumbnail.loadImage(imageUrl, R.drawable.placeholder_standard)
                } ?: binding.ivThumbnail.setImageResource(R.drawable.placeholder_special)
            }



            content.title.notNull()?.let { title ->
                binding.tvTitle.text = title
            }

            if (ConstantFunctions.isUserSubscribed()) {
                ViewUtils.makeGone(binding.freeBadge)
            } else {
                if (content.free_premium == true) {
                    ViewUtils.makeVisible(binding.freeBadge)
                } else {
                    ViewUtils.makeGone(binding.freeBadge)
                }
            }

            // The details line is the year from release_date followed by the genre names, joined
            // with " • ". For example, a release date plus [Drama, Comedy] gives "<year> • Drama •
            // Comedy".
            val releaseDate = StringBuilder()
            content.release_date.notNull()?.let {
                releaseDate.append(
                    Utils.convertToDateT(
                        it,
                        "YEAR"
                    )
                )
                // The separator after the year is added only when genres follow, so a row without
                // genres has no trailing dot.
                if (!content.genres_assign.isNullOrEmpty()) releaseDate.append(" • ")
            }

            if (!content.genres_assign.isNullOrEmpty()) {
                // With one genre only its name is appended. With more, every genre after index 0
                // is preceded by " • ", so the two branches produce the same text for the first
                // name.
                val genres = content.genres_assign?.size
                content.genres_assign?.let {
                    it.forEachIndexed { index, labeledValue ->
                        if (genres == 1) {
                            labeledValue.name?.notNull()?.let { releaseDate.append(it) }
                        } else {
                            if (index != 0) releaseDate.append(" • ")
                            labeledValue.name?.notNull()?.let { releaseDate.append(it) }
                        }
                    }
                }
            }
            binding.tvDetails.text = releaseDate.toString()

            // The ID set is fetched again on each bind, so the tick or plus icon reflects the
            // wishlist as it stands when the row is bound.
            val wishlistIds = ConstantFunctions.getWishlistContentIds()
            // Grid mode always hides the button. Otherwise it is hidden only on PLAY or LISTEN
            // pages.
            if(isGridMode){
                ViewUtils.makeGone(binding.ivWishlist)
            }else{
                binding.ivWishlist.visibility = if (assetType.equals("PLAY") || assetType.equals("LISTEN"))View.GONE else View.VISIBLE
            }
            if (wishlistIds.contains(content.ID)) {
                binding.ivWishlist.setImageResource(R.drawable.ic_tick)
            } else {
                binding.ivWishlist.setImageResource(R.drawable.ic_add)
            }

            handleClick(content)
            // The position passed on is the one at bind time.
            handleWishlistClick(content, position)

            binding.executePendingBindings()
        }

        private fun handleClick(item: Content) {
            binding.root.setOnClickListener { view ->
                view.hideKeyboard()
                ConstantFunctions.isDoubleClick(view)
                if (item.asset_type.equals("WATCH")) {
                    item.ID?.notNull()?.let { id ->
                        item.url?.notNull()?.let { url ->
                            listener.onSectionActionClicked(id, url, "video", item)
                        }
                    }
                } else if (item.asset_type.equals("LISTEN")) {
                    item.ID?.notNull()?.let { id ->
                        item.url?.notNull()?.let { url ->
                            listener.onSectionActionClicked(id, url, "podcast", item)
                        }
                    }
                } else if (item.asset_type.equals("PLAY")) {
                    item.isPortrait?.let { portrait ->
                        item.game_url?.notNull()?.let { gameUrl ->
                            listener.onGameClicked(
                                portrait,
                                gameUrl,
                                "gaming",
                                item
                            )
                        }
                    }
                }
            }
        }

        private fun handleWishlistClick(item: Content, position: Int) {
            binding.ivWishlist.setOnClickListener { view ->
                view.hideKeyboard()
                ConstantFunctions.isDoubleClick(view)
                // -1 is passed as the third argument alongside the item and its position.
                listener.onContentPositionClicked(item, position, -1)
            }
        }
    }

    // Every seventh item uses the poster layout.
    override fun getItemViewType(position: Int): Int {
        // For zero-based positions, 6, 13 and 20 give type 1 and all others give type 0.
        return if ((position + 1) % 7 == 0) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a row that has not loaded yet. In that case nothing is bound
        // and the holder keeps what it last showed.
        val item = getItem(position)
        // Reading position 0 ties every row's layout choices to the first item, whatever its own
        // type.
        val assetType = getItem(0)?.asset_type
        item?.let {
            // The same type check as onCreateViewHolder, so each cast matches the holder class
            // created for that type.
            when (getItemViewType(position)) {
                0 -> (holder as ExploreMidPageAdapter.BannerViewHolder).bind(
                    item,
                    position,
                    assetType
                )

                1 -> (holder as ExploreMidPageAdapter.PosterViewHolder).bind(
                    item,
                    position,
                    assetType
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view types 0 and 1 must stay in step with getItemViewType, because any other value
        // throws.
        return when (viewType) {
            0 -> BannerViewHolder(
                TraySpecialBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            1 -> PosterViewHolder(
                ItemStandardHorizontalBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
