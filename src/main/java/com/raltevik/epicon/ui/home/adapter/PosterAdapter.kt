/*
 * Shows a row of poster images sized from the container width, where a tap opens a "see more"
 * listing for that item. bind sets each poster's width, loads item.image with a placeholder
 * fallback, and wires the click. The click sends the item's slug and title to
 * HomeItemClickListener.onSeeMoreClicked with the type "video".
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemRetroRewindBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import java.util.ArrayList
import kotlin.math.roundToInt

class PosterAdapter(
    val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    val containerWidth: Int
) : RecyclerView.Adapter<PosterAdapter.PosterViewHolder>() {
    inner class PosterViewHolder(private val binding: ItemRetroRewindBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {

            val item = contents[position]

            // Sizes each poster so about 2.6 of them span the container width. For example,
            // containerWidth 1080 gives 1080 / 2.6 = 415.38, rounded to 415. The width is written
            // into the existing layout params on every bind.
            binding.root.layoutParams.width = (containerWidth / 2.6).roundToInt()

            // With no image URL, the placeholder_standard drawable replaces whatever the recycled
            // view showed.
            item.image.notNull()?.let {
                binding.imageView.loadImage(it, R.drawable.placeholder_standard)
            } ?: binding.imageView.setImageResource(R.drawable.placeholder_standard)

            binding.root.setOnClickListener { onPosterClick(item, it) }
            binding.executePendingBindings()
        }

        /**
         * Needs both slug and title. The slug is sent twice, as the first and last arguments, and
         * the type is "video" whatever the item's asset_type.
         */
        private fun onPosterClick(item: Content, view: View) {
            view.hideKeyboard()
            view.isDoubleClick()
            item.slug.notNull()?.let { slug ->
                item.title.notNull()?.let { title ->
                    listener.onSeeMoreClicked(
                        slug,
                        title,
                        "video",
                        slug
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding =
            ItemRetroRewindBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return PosterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return contents.size
    }
}
