/*
 * Shows content cards in a grid, each with a metadata line, title, description and a corner badge
 * whose look depends on comingSoon, and reports taps through two lambdas. As a ListAdapter, it
 * receives lists through submitList and uses diffCallback to work out which rows changed. Each
 * bind builds the metadata text, loads the cover, and then picks one of three badge layouts: a
 * release date for "soon" items, a new label for trending items, or the serial number otherwise.
 * Card taps call onItemClick with comingSoon, ID and url, and badge icon taps call onReminderClick
 * with a coming-soon flag and the current adapter position.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.SpotlightContentBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class ContentGridAdapter(
    private val onItemClick: (String?, String?, String?, Content) -> Unit,
    private val onReminderClick: (Boolean, Content,Int) -> Unit
) : ListAdapter<Content, ContentGridAdapter.ContentGridViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows count as the same item when their IDs match, and as unchanged only when the Content
         * objects are equal. A row with the same ID but unequal contents is therefore rebound
         * rather than removed and re-added.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem.ID == newItem.ID
            }
        }
    }

    override fun onBindViewHolder(holder: ContentGridViewHolder, position: Int) {
        val contentData = getItem(position)
        contentData?.let {
            holder.bind(it,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentGridViewHolder {
        return ContentGridViewHolder(
            SpotlightContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ContentGridViewHolder(private val binding: SpotlightContentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(content: Content,position: Int) {

            // Builds one line of the form age • genre • genre • duration • language. For age
            // "U/A", genres Drama and Comedy, a non-show item with a duration, and language Hindi,
            // this gives "U/A • Drama • Comedy • <duration> • Hindi".
            val keywords = StringBuilder()

            content.age_limit?.notNull {
                keywords.append(it)
            }

            val genres = content.genres_assign
            if (!genres.isNullOrEmpty()) {
                for (i in genres.indices) {
                    genres[i].name?.notNull {
                        keywords.append(" • ").append(it)
                    }
                }
            }
            // This separator is appended even when there are no genres, so an item with no age and
            // no genres gets text that starts with " • ".
            keywords.append(" • ")

            val type = content.content_type
            // The duration is skipped for shows, compared without regard to case, so only non-show
            // items get a duration segment and its trailing separator.
            if (type.equals("show", true).not()) {
                content.duration?.notNull {
                    keywords.append(Utils.calculateDurationNew(it)).append(" • ")
                }
            }
            content.language?.notNull {
                keywords.append(it)
            }

            binding.regularText.text = keywords.toString()
            content.title?.notNull {
                binding.badgeText.text = it
            }

            content.short_description?.notNull {
                binding.mediumText.text = it
            }

            loadThumbnail(content)

            // Every branch sets the visibility of all four badge texts explicitly, because
            // recycled holders would otherwise keep texts that were shown for an earlier item.
            if (content.comingSoon?.contains("soon", true) == true) {
                binding.imageView.setImageResource(R.drawable.ic_bell_white)
                makeGone(binding.italicText)
                makeGone(binding.borderText)
                makeGone(binding.boldTitleText)
                makeGone(binding.semiBoldText)
                // The month and day come from publish_future_date; without it both texts stay
                // hidden and only the bell icon shows.
                content.publish_future_date?.notNull {
                    val month = Utils.convertToDateT(it, "MONTH")
                    binding.semiBoldText.text = month
                    val date = Utils.convertToDateT(it, "DATE")
                    binding.boldTitleText.text = date
                    makeVisible(binding.boldTitleText)
                    makeVisible(binding.semiBoldText)
                }

            } else if (content.comingSoon
                    ?.contains(binding.root.context.getString(R.string.trending), true) == true
            ) {

                // Wishlist status is read again from ConstantFunctions on each bind, giving a tick
                // for saved IDs and an add icon otherwise.
                if (ConstantFunctions.getWishlistContentIds().contains(content.ID)) {
                    binding.imageView.setImageResource(R.drawable.ic_tick)
                } else {
                    binding.imageView.setImageResource(R.drawable.ic_add)
                }
                makeGone(binding.italicText)
                makeGone(binding.borderText)
                makeGone(binding.boldTitleText)
                makeVisible(binding.semiBoldText)
                binding.semiBoldText.text = binding.root.context.getString(R.string._new_)
            } else {
                if (ConstantFunctions.getWishlistContentIds().contains(content.ID)) {
                    binding.imageView.setImageResource(R.drawable.ic_tick)
                } else {
                    binding.imageView.setImageResource(R.drawable.ic_add)
                }
                makeVisible(binding.italicText)
                makeVisible(binding.borderText)
                makeGone(binding.boldTitleText)
                makeGone(binding.semiBoldText)
                binding.italicText.text = content.serialNumber.toString()
                binding.borderText.text = content.serialNumber.toString()
                // Gives borderText the same typeface as italicText so that both serial-number
                // texts match.
                binding.borderText.typeface = binding.italicText.typeface
            }


            binding.root.setOnClickListener {
                onItemClicked(content)
            }
            binding.imageView.setOnClickListener {
                // adapterPosition is read at tap time rather than taken from bind. NO_POSITION,
                // meaning the holder was removed or is not laid out yet, is ignored so the
                // callback never gets an invalid index.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onBellClicked(content,currentPosition)
                }
            }
        }

        private fun loadThumbnail(content: Content) {

            content.cover_image?.original?.notNull {
                binding.shapeImage.loadImage(
                    it,
                    R.drawable.placeholder_special
                )
            } ?: binding.shapeImage.setImageResource(
                R.drawable.placeholder_special
            )
        }

        private fun onBellClicked(content: Content, position: Int) {
            // The boolean tells the callback whether the item is coming soon, using the same
            // case-insensitive "soon" test as bind.
            if (content.comingSoon?.contains("soon", true) == true) {
                onReminderClick(true,content,position)
            }else{
                onReminderClick(false,content,position)

            }
        }

        private fun onItemClicked(content: Content) {
            onItemClick(content.comingSoon, content.ID, content.url, content)
        }

    }
}
