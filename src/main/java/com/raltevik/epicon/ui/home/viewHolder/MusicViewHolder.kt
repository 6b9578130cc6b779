/*
 * Binds one artist card and forwards its taps. bind sets the card width from appWidth, shows
 * content.image or the special placeholder, and sets nameText from title. onClick sends the title,
 * slug, the action "music" and the image string to onSectionActionClicked.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ArtistItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt

class MusicViewHolder(private val binding: ArtistItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun onClick(
        content: Content,
        listener: HomeItemClickListener,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // Here the first argument is the title rather than an ID, and the last is content.image
        // rather than the content object. A missing title or slug drops the tap.
        val title = content.title?.notNull()
        if (title != null) {
            val slug = content.slug?.notNull()
            if (slug != null) {
                listener.onSectionActionClicked(
                    title,
                    slug,
                    "music",
                    content.image)
            }
        }
    }


    fun bind(
        content: Content,
        subTitle: String,
        listener: HomeItemClickListener,
        appWidth: Int
    ) {
        // With appWidth 1080, a tablet card is 1080 / 2.3 = 469.56, rounded to 470 px, and a phone
        // card is 1080 / 2.5 = 432 px.
        if (ConstantFunctions.isTablet(binding.root.context))
            binding.root.layoutParams.width = (appWidth / 2.3).roundToInt()
        else
            binding.root.layoutParams.width = (appWidth / 2.5).roundToInt()
        val image = content.image?.notNull()
        if (image != null) {
            binding.artistImage.loadImage(
                image,
                R.drawable.placeholder_special
            )
        } else {
            binding.artistImage.setImageResource(R.drawable.placeholder_special)
        }
        val title = content.title?.notNull()
        if (title != null) {
            binding.nameText.text = title
        }

        binding.root.setOnClickListener {
            onClick(content, listener, it)
        }
        binding.executePendingBindings()
    }
}
