/*
 * Shows a ranked list of Content items as fixed-width cards, each with its 1-based position, a
 * poster, a premium badge, a title, a year-and-genre subtitle and a wishlist icon. Wishlist state
 * comes from the item's isWishList flag or from wishlistIds, which is read once per adapter and
 * shared by all holders. Card and detail taps both open the item as a video. Wishlist taps can
 * flip the flag locally and redraw the list before the listener is told the item, section and
 * position.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemSensationBinding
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

class ContentListAdapter(
    val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    val itemWidth: Int,
    val sectionId: Int,
    val wishlistVisible: Boolean,
    val source: String?,
) : RecyclerView.Adapter<ContentListAdapter.ContentViewHolder>() {

    /**
     * Read once at construction; bind looks up IDs in it and onWishlistClick removes them.
     */
    val wishlistIds = ConstantFunctions.getWishlistContentIds()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding =
            ItemSensationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = contents.size

    inner class ContentViewHolder(private val binding: ItemSensationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val content = contents[position]
            val params = binding.root.layoutParams
            params.width = itemWidth
            // Every card is forced to itemWidth; assigning layoutParams back makes the view take
            // the new width.
            binding.root.layoutParams = params

            // Image
            content.vertical_cover_image?.original.notNull()?.let { url ->
                binding.posterImage.loadImage(url, R.drawable.placeholder_standard)
            } ?: binding.posterImage.setImageResource(R.drawable.placeholder_standard)

            // Badge
            if (ConstantFunctions.isUserSubscribed()) {
                gone(binding.thirdIcon)
            } else {
                if (content.free_premium == true) {
                    visible(binding.thirdIcon)
                } else {
                    gone(binding.thirdIcon)
                }
            }

            // Title
            binding.titleText.text = (position + 1).toString()
            content.title.notNull()?.let {
                binding.nameText.text = it
            }

            // Release year + genres
            val subtitle = StringBuilder()
            // If the YEAR conversion yields 2020 and the genres are Drama and Action, the text is
            // "2020 • Drama • Action"; with no genres it is just "2020".
            content.release_date.notNull()?.let {
                subtitle.append(Utils.convertToDateT(it, "YEAR"))
                if (!content.genres_assign.isNullOrEmpty()) subtitle.append(" • ")
            }

            content.genres_assign?.let { genreList ->
                val size = genreList.size
                genreList.forEachIndexed { index, genre ->
                    if (size == 1) {
                        genre.name.notNull()?.let {
                            subtitle.append(it)
                        }
                    } else {
                        if (index != 0) subtitle.append(" • ")
                        genre.name.notNull()?.let {
                            subtitle.append(it)
                        }
                    }
                }
            }
            binding.subtitleText.text = subtitle.toString()

            // Wishlist visibility
            if (wishlistVisible) gone(binding.firstIcon) else visible(binding.firstIcon)

            // Wishlist status icon
            when {
                content.isWishList -> binding.firstIcon.setImageResource(R.drawable.ic_tick)
                wishlistIds.contains(content.ID) -> {
                    content.isWishList = true
                    binding.firstIcon.setImageResource(R.drawable.ic_tick)
                }
                else -> binding.firstIcon.setImageResource(R.drawable.ic_add)
            }

            // Listeners
            binding.root.setOnClickListener { view -> onItemClick(content, view) }
            // Both the card and detailText send the item as "video" without checking asset_type,
            // and they need both ID and url.
            binding.detailText.setOnClickListener { view -> onPlayClick(content, view) }
            binding.firstIcon.setOnClickListener { view ->
                onWishlistClick(content, view, position)
            }

            binding.executePendingBindings()
        }

        private fun onItemClick(content: Content, view: View) {
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            content.ID.notNull()?.let { id ->
                content.url.notNull()?.let { url ->
                    listener.onSectionActionClicked(id, url, "video", content)
                }
            }
        }

        private fun onPlayClick(content: Content, view: View) {
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            content.ID.notNull()?.let { id ->
                content.url.notNull()?.let { url ->
                    listener.onSectionActionClicked(id, url, "video", content)
                }
            }
        }

        private fun onWishlistClick(content: Content, view: View, position: Int) {
            // source may be null here. When it passes notNullBoolean the flag flips, an unset flag
            // drops the ID so bind won't restore the tick, and notifyDataSetChanged rebinds every
            // card. The listener is told in every case.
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
