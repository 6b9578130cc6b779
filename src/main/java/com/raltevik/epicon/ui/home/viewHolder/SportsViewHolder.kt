/*
 * Binds a sports tile sized to fit about 2.8 tiles across the passed width, showing its sports
 * image and a premium marker. A tap goes through onItemClick. When the item has both an ID and a
 * URL, onItemClick reports it as a video via onSectionActionClicked.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.SportsItemBinding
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

class SportsViewHolder(private val binding: SportsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun bind(
            data: Content,
            position: Int,
            onItemClickListener: HomeItemClickListener,
            width: Int,
            ratio: Float
    ) {
        // For a width of 1080 the tile is 386 pixels wide, since 1080 / 2.8 = 385.7.
        itemView.layoutParams.width = (width / 2.8f).roundToInt()
        val imageUrl = data.sports_image?.original.notNull()
        // Only sports_image is tried, and without it the standard placeholder is shown.
        if (imageUrl != null) binding.avatarImage.loadImage(imageUrl, R.drawable.placeholder_standard) else binding.avatarImage.setImageResource(R.drawable.placeholder_standard)

        // The play icon acts as the premium marker: hidden for subscribers, and otherwise shown
        // only when free_premium is true.
        if (isUserSubscribed()) makeGone(binding.playIcon)
        else {
            if (data.free_premium == true) makeVisible(binding.playIcon)
            else makeGone(binding.playIcon)
        }

        // The same Content is passed both as the source of ID and URL and as the clicked item.
        itemView.setOnClickListener { onItemClick(data, onItemClickListener, data, it) }

        binding.executePendingBindings()
    }

    private fun onItemClick(
            data: Content,
            onItemClickListener: HomeItemClickListener,
            clickedItem: Content,
            view: View
    ) {
        view.hideKeyboard()
        view.isDoubleClick()
        // Both ID and url must be present. Otherwise the tap only hides the keyboard and calls
        // isDoubleClick.
        val id = data.ID.notNull()
        if (id != null) {
            val url = data.url.notNull()
            if (url != null) {
                onItemClickListener.onSectionActionClicked(
                        id,
                        url,
                        "video",
                        clickedItem
                )
            }
        }
    }
}
