/*
 * Binds a genre tile that shows the genre name over its image and opens that genre's listing when
 * tapped. bind sizes the tile from the passed width, fills both text views and the image, and sets
 * a click listener. The listener calls onItemClick, which passes the slug and name to
 * onSeeMoreClicked with the type "genre".
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.LanguageItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.constant.ConstantFunctions.isTablet
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt

class GenreViewHolder(private val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: Content, onItemClickListener: HomeItemClickListener, width: Int) {
        // Tablets fit about 3.2 tiles across and phones about 2.2. A width of 1080 gives 338 on a
        // tablet and 491 on a phone.
        if (isTablet(itemView.context)) itemView.layoutParams.width = (width / 3.2).roundToInt()
        else itemView.layoutParams.width = (width / 2.2).roundToInt()
        val genreName = data.name.notNull()
        if (genreName != null) {
            binding.boldText.text = genreName
            binding.semiBoldText.text = genreName
        }
        // Only images.original is tried, and without it the special placeholder is shown.
        val imageUrl = data.images?.original.notNull()
        if (imageUrl != null) binding.imageView.loadImage(imageUrl, R.drawable.placeholder_special) else binding.imageView.setImageResource(R.drawable.placeholder_special)
        itemView.setOnClickListener { onItemClick(data, onItemClickListener, it) }
    }

    private fun onItemClick(
        data: Content,
        onItemClickListener: HomeItemClickListener,
        view: View
    ) {
        view.hideKeyboard()
        view.isDoubleClick()
        val gid = data.slug.notNull()
        // Nothing is reported unless both slug and name are present. The slug serves as the id and
        // is passed again as the last argument.
        if (gid != null) {
            val genreName = data.name.notNull()
            if (genreName != null) onItemClickListener.onSeeMoreClicked(gid, genreName, "genre", data.slug)
        }
    }
}
