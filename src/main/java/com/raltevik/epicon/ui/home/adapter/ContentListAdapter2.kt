/*
 * Shows spotlight content cards with a banner, a premium tag, a title, a year-and-genres line and
 * a wishlist toggle, and forwards taps to HomeItemClickListener. The wishlist ID list is taken
 * from ConstantFunctions once, when the adapter is built. Bind uses that list, together with each
 * Content's isWishList flag, to choose the tick or add icon, and sets the flag when the ID is
 * found. A wishlist tap may flip that flag, drop the ID from the list and rebind every row before
 * it reports the item, sectionId and position. Card and play taps both send the item as "video".
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemSpotlightBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class ContentListAdapter2(
    val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    val sectionId: Int,
    val showWishlist: Boolean,
    val screenName: String?
) : RecyclerView.Adapter<ContentListAdapter2.ContentViewHolder>() {

    /**
     * Taken once when the adapter is created and shared by all holders; onWishlistClicked removes
     * IDs from it.
     */
    val wishlistContentIds = ConstantFunctions.getWishlistContentIds()

    inner class ContentViewHolder(
        private val binding: ItemSpotlightBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {

            val content = contents[position]
            val contentListAdapter = this@ContentListAdapter2

            // Load thumbnail
            content.banner_image?.original?.notNull {
                binding.shapeImage.loadImage(it, R.drawable.placeholder_special)
            } ?: content.cover_image?.original?.notNull {
                binding.shapeImage.loadImage(it, R.drawable.placeholder_special)
            } ?: binding.shapeImage.setImageResource(R.drawable.placeholder_special)

            // Premium tag visibility
            when {
                ConstantFunctions.isUserSubscribed -> makeGone(binding.imageViewTwo)
                content.free_premium == true -> makeVisible(binding.imageViewTwo)
                else -> makeGone(binding.imageViewTwo)
            }

            // Title
            content.title?.notNull {
                binding.boldText.text = it
            }

            // Year & Genre
            val builder = StringBuilder()
            // The separator after the year is added only when genres follow, giving for example
            // "2019 • Action • Drama", or just "2019" when there are no genres.
            content.release_date?.notNull {
                builder.append(Utils.convertToDateT(it, "YEAR"))
                if (!content.genres_assign.isNullOrEmpty()) {
                    builder.append(" • ")
                }
            }

            val genres = content.genres_assign
            if (!genres.isNullOrEmpty()) {
                val wkList = genres.size
                // A separator goes before every genre except the first, so [Action, Drama,
                // Thriller] becomes "Action • Drama • Thriller". A genre with a null name that is
                // not first still adds its separator but no name.
                genres.forEachIndexed { index, assign ->
                    if (wkList == 1) {
                        assign.name?.notNull { builder.append(it) }
                    } else if (index != 0) {
                        builder.append(" • ")
                        assign.name?.notNull { builder.append(it) }
                    } else {
                        assign.name?.notNull { builder.append(it) }
                    }
                }
            }

            binding.regularText.text = builder.toString()

            // Wishlist visibility
            if (contentListAdapter.showWishlist) {
                makeGone(binding.imageViewOne)
            } else {
                makeVisible(binding.imageViewOne)
            }

            // Wishlist icon status
            if (content.isWishList) {
                binding.imageViewOne.setImageResource(R.drawable.ic_tick)
            } else if (contentListAdapter.wishlistContentIds.contains(content.ID)) {
                content.isWishList = true
                binding.imageViewOne.setImageResource(R.drawable.ic_tick)
            } else {
                binding.imageViewOne.setImageResource(R.drawable.ic_add)
            }

            // Click listeners
            binding.root.setOnClickListener {
                onCardClicked(content, contentListAdapter, it)
            }

            binding.imageViewThree.setOnClickListener {
                onPlayClicked(content, contentListAdapter, it)
            }

            binding.imageViewOne.setOnClickListener {
                // position is the value passed to bind, not one read at tap time.
                onWishlistClicked(contentListAdapter, content, position, it)
            }

            binding.executePendingBindings()
        }

        private fun onWishlistClicked(contentListAdapter: ContentListAdapter2, content: Content, position: Int, view: View) {
            // The local toggle runs only when screenName passes notNullBoolean. Untoggling also
            // removes the ID, so the next bind does not set isWishList back to true from the list,
            // and notifyDataSetChanged rebinds every row to refresh the icons.
            if (contentListAdapter.screenName.notNullBoolean()) {
                content.isWishList = !content.isWishList
                if (!content.isWishList) {
                    contentListAdapter.wishlistContentIds.remove(content.ID)
                }
                contentListAdapter.notifyDataSetChanged()
            }

            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            // The listener is called whether or not the local toggle ran.
            contentListAdapter.listener.onContentPositionClicked(content, contentListAdapter.sectionId, position)
        }

        // A card tap reaches the listener only when both ID and url are present.
        private fun onCardClicked(content: Content, contentListAdapter: ContentListAdapter2, view: View) {
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            content.ID?.notNull { contentId ->
                content.url?.notNull { url ->
                    contentListAdapter.listener.onSectionActionClicked(contentId, url, "video", content)
                }
            }
        }

        // The play button sends the same call as a card tap.
        private fun onPlayClicked(content: Content, contentListAdapter: ContentListAdapter2, view: View) {
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            content.ID?.notNull { contentId ->
                content.url?.notNull { url ->
                    contentListAdapter.listener.onSectionActionClicked(contentId, url, "video", content)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = ItemSpotlightBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bind(position)
    }
}
