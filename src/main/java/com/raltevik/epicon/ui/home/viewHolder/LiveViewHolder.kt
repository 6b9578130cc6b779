/*
 * Binds a live tile that shows only the first Content of the list it receives. bind sizes the tile
 * from the passed width, loads the cover or banner image, sets the title, toggles the premium, new
 * and top-10 badges, and installs a click listener. A tap opens the item through
 * onSectionActionClicked with the type "live". This happens only when asset_type contains WATCH
 * and both ID and video_url are present.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TraySpecialBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.constant.ConstantFunctions.isTablet
import com.raltevik.epicon.utils.constant.ConstantFunctions.isUserSubscribed
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils.makeGone
import com.raltevik.epicon.utils.extensions.ViewUtils.makeVisible

class LiveViewHolder(private val binding: TraySpecialBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: List<Content>, onItemClickListener: HomeItemClickListener, width: Int) {
        // Tablets show about 2.3 tiles across and phones about 1.6. For a width of 1080 that gives
        // 470 and 675.
        if (isTablet(itemView.context)) itemView.layoutParams.width = (width / 2.3).roundToInt()
        else itemView.layoutParams.width = (width / 1.6).roundToInt()
        // The list must hold at least one item, because an empty list throws here. Any further
        // items are ignored.
        val content = data[0]
        val imageUrl = content.cover_image?.original.notNull()
                ?: content.banner_image?.original.notNull()
        if (imageUrl != null) binding.image.loadImage(imageUrl, R.drawable.placeholder_special) else binding.image.setImageResource(R.drawable.placeholder_special)
        val title = content.title.notNull()
        if (title != null) binding.titleSecond.text = title

        // This follows the same premium marker rule as the other cards: hidden for subscribers,
        // and otherwise shown only when free_premium is true.
        if (isUserSubscribed()) makeGone(binding.imageSecond)
        else {
            if (content.free_premium == true) makeVisible(binding.imageSecond)
            else makeGone(binding.imageSecond)
        }
        if (content.is_new == true) {
            binding.dividerFirst.background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_purple_1)
            binding.titleFirst.text = binding.titleFirst.context.getString(R.string.new_)
            makeVisible(binding.titleFirst)
        } else makeGone(binding.titleFirst)
        if (content.is_top10 == true) makeVisible(binding.imageThird)
        else makeGone(binding.imageThird)

        itemView.setOnClickListener {
            it.hideKeyboard()
            it.isDoubleClick()
            // Items whose asset_type lacks WATCH get a listener that only hides the keyboard and
            // calls isDoubleClick.
            if (content.asset_type.contains("WATCH")) {
                val id = content.ID.notNull()
                if (id != null) {
                    // Live items play from video_url rather than url.
                    val url = content.video_url.notNull()
                    if (url != null) {
                        onItemClickListener.onSectionActionClicked(
                                id,
                                url,
                                "live",
                                content
                        )
                    }
                }
            }
        }
        binding.executePendingBindings()
    }
}
