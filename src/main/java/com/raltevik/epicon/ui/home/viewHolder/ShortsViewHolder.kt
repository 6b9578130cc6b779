/*
 * Binds one short-video thumbnail in a horizontal tray. bind sizes it from appWidth and loads
 * imageUrl.large. A tap goes through onClick to onSectionActionClicked with ID, slug and the
 * action "shorts", as long as both values come back non-null from notNull().
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayEpicShortsBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt

class ShortsViewHolder(private val binding: TrayEpicShortsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun onClick(content: Content, listener: HomeItemClickListener, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        val id = content.ID?.notNull()
        if (id != null) {
            val slug = content.slug?.notNull()
            if (slug != null) {
                listener.onSectionActionClicked(
                    id,
                    slug,
                    "shorts",
                    content
                )
            }
        }
    }

    fun bind(content: Content, listener: HomeItemClickListener, appWidth: Int) {
        // These cards are narrow: appWidth 1080 gives 1080 / 4.5 = 240 px on a tablet and 1080 /
        // 3.5 = 308.57, rounded to 309 px, on a phone.
        if (ConstantFunctions.isTablet(binding.root.context))
            binding.root.layoutParams.width = (appWidth / 4.5).roundToInt()
        else
            binding.root.layoutParams.width = (appWidth / 3.5).roundToInt()
        val imageUrl = content.imageUrl
        // The placeholder is set only when imageUrl exists but its large value is missing. With a
        // null imageUrl, bind does not change the image view.
        if (imageUrl != null) {
            val large = imageUrl.large?.notNull()
            if (large != null) {
                binding.image.loadImage(
                    large,
                    R.drawable.placeholder_podcast
                )
            } else {
                binding.image.setImageResource(R.drawable.placeholder_podcast)
            }
        }
        binding.root.setOnClickListener {
            onClick(content, listener, it)
        }
        binding.executePendingBindings()
    }
}
