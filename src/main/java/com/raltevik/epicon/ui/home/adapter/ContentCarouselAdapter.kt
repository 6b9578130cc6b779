/*
 * Shows a horizontal carousel of Content items as banner cards, enlarging the middle card and
 * filling each with a poster, a premium tag, a title, a year-and-genre subtitle and a wishlist
 * icon. Card taps go to HomeItemClickListener by asset_type. Wishlist taps can flip the item's
 * flag locally and redraw the list before the listener is told the item, section and position.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.BannerItemBinding3
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.gone
import com.raltevik.epicon.utils.extensions.visible
import kotlin.math.roundToInt

class ContentCarouselAdapter(
    val listener: HomeItemClickListener,
    val contents: ArrayList<Content>,
    val itemWidth: Int,
    val sectionId: Int,
    val wishlistVisible: Boolean,
    val source: String,
) : RecyclerView.Adapter<ContentCarouselAdapter.CarouselViewHolder>() {

    /**
     * Read once when the adapter is built; bind checks every item's ID against it and
     * onWishlistClick removes IDs from it, so all holders share the same collection.
     */
    val wishlistIds = ConstantFunctions.getWishlistContentIds()

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(position)
        // Scale is set on every bind, so a recycled view that moves away from the middle position
        // goes back to 1.0.
        val scale = getScaleForPosition(position)
        holder.itemView.scaleX = scale
        holder.itemView.scaleY = scale
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val binding =
            BannerItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarouselViewHolder(binding)
    }

    private fun getScaleForPosition(position: Int): Float {
        // Integer division picks the middle: 5 items enlarge position 2, and 4 items also enlarge
        // position 2, the later of the two central ones.
        return if (position == (itemCount / 2)) {
            1.2f // middle item is enlarged
        } else {
            1.0f // smaller scale
        }
    }

    override fun getItemCount(): Int = contents.size

    inner class CarouselViewHolder(private val binding: BannerItemBinding3) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val content = contents[position]

            // Layout width adjustment
            if (ConstantFunctions.isTablet(binding.root.context)) {
                // Tablets use half of itemWidth and phones itemWidth divided by 1.8, rounded; an
                // itemWidth of 900 gives 450 on a tablet and 500 on a phone.
                binding.bannerImage.layoutParams.width = (itemWidth / 2.0).roundToInt()
            } else {
                binding.bannerImage.layoutParams.width = (itemWidth / 1.8).roundToInt()
            }

            // Wishlist icon visibility
            if (wishlistVisible) gone(binding.leftImage) else visible(binding.leftImage)

            // Banner image loading
            val portraitImage = content.vertical_cover_image?.original
            // Both branches set an image, so a recycled view never keeps an earlier item's poster;
            // with no usable URL the placeholder is shown.
            portraitImage.notNull()?.let {
                binding.bannerImage.loadImage(it, R.drawable.placeholder_standard)
            } ?: run {
                binding.bannerImage.setImageResource(R.drawable.placeholder_standard)
            }

            // Premium tag
            if (ConstantFunctions.isUserSubscribed()) {
                gone(binding.playIcon)
            } else {
                if (content.free_premium == true) {
                    visible(binding.playIcon)
                } else {
                    gone(binding.playIcon)
                }
            }

            // Title
            content.title.notNull()?.let {
                binding.headingText.text = it
            }

            // Subtitle
            val metaData = StringBuilder()
            // If the YEAR conversion yields 2020 and the genres are Drama and Action, the subtitle
            // is "2020 • Drama • Action"; with no genres it is just "2020", and with no date just
            // "Drama • Action".
            content.release_date.notNull()?.let {
                metaData.append(Utils.convertToDateT(it, "YEAR"))
                if (!content.genres_assign.isNullOrEmpty()) metaData.append(" • ")
            }

            content.genres_assign?.let { genreList ->
                val size = genreList.size
                genreList.forEachIndexed { index, genre ->
                    if (size == 1) {
                        genre.name.notNull()?.let {
                            metaData.append(it)
                        }
                    } else {
                        if (index != 0) metaData.append(" • ")
                        genre.name.notNull()?.let {
                            metaData.append(it)
                        }
                    }
                }
            }
            binding.subtitleText.text = metaData.toString()

            // Wishlist state
            when {
                content.isWishList -> binding.leftImage.setImageResource(R.drawable.ic_tick)
                wishlistIds.contains(content.ID) -> {
                    content.isWishList = true
                    binding.leftImage.setImageResource(R.drawable.ic_tick)
                }
                else -> binding.leftImage.setImageResource(R.drawable.ic_add)
            }

            // Listeners
            binding.root.setOnClickListener { view -> onItemClick(content, view) }
            binding.leftImage.setOnClickListener { view -> onWishlistClick(content, view, position) }

            // Applies pending data-binding changes now rather than on the next frame, so the card
            // is complete before it is laid out.
            binding.executePendingBindings()
        }

        private fun onItemClick(content: Content, view: View) {
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)

            // Substring checks run in the order WATCH, LISTEN, PLAY and the first match wins.
            // Video and podcast need both ID and url, games need isPortrait and game_url, and any
            // other type does nothing.
            when {
                content.asset_type.contains("WATCH") -> {
                    content.ID.notNull()?.let { videoId ->
                        content.url.notNull()?.let { videoUrl ->
                            listener.onSectionActionClicked(videoId, videoUrl, "video",content)
                        }
                    }
                }
                content.asset_type.contains("LISTEN") -> {
                    content.ID.notNull()?.let { videoId ->
                        content.url.notNull()?.let { videoUrl ->
                            listener.onSectionActionClicked(videoId, videoUrl, "podcast",content)
                        }
                    }
                }
                content.asset_type.contains("PLAY") -> {
                    content.isPortrait?.let { isPortrait ->
                        content.game_url.notNull()?.let { gameUrl ->
                            listener.onGameClicked(isPortrait, gameUrl, "gaming",content)
                        }
                    }
                }
            }
        }

        private fun onWishlistClick(content: Content, view: View, position: Int) {
            // Only when source passes notNullBoolean is the flag flipped locally. Turning it off
            // also drops the ID from wishlistIds so the next bind does not set it again, and
            // notifyDataSetChanged rebinds every card. The listener is called either way.
            if (source.notNullBoolean()) {
                content.isWishList = !content.isWishList
                if (!content.isWishList)
                    wishlistIds.remove(content.ID)
                notifyDataSetChanged()
            }
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            listener.onContentPositionClicked(content, sectionId, position)
        }
    }
}
