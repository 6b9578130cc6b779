/*
 * Shows Content items as cover cards in a horizontal tray and passes each tapped item straight to
 * onItemClick. onBindViewHolder sends the item and the adapter's screenWidth into
 * ExploreContentViewHolder.bind. bind sizes the card, loads the vertical cover and toggles the
 * new, free-premium and top-10 markers. The holder is an inner class, so it calls the adapter's
 * onItemClick directly.
 */
package com.raltevik.epicon.ui.explore.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayStandardBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class ExploreContentAdapter(
    private val screenWidth: Int, private val onItemClick: (Content) -> Unit
) : ListAdapter<Content, ExploreContentAdapter.ExploreContentViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreContentViewHolder {
        return ExploreContentViewHolder(
            TrayStandardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ExploreContentViewHolder, position: Int) {
        // The second argument is screenWidth, which bind receives under the name position and uses
        // as the base for the card width.
        holder.bind(getItem(position), screenWidth)
    }

    inner class ExploreContentViewHolder(private val binding: TrayStandardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Content, position: Int) {
            // Width is the passed value / 2.8, rounded. With screenWidth 1080 that is 386 px, so a
            // little under three cards show at once.
            binding.root.layoutParams.width = ((position.div(2.8).roundToInt()))

            // Only vertical_cover_image is used. With no value the placeholder is set, so a
            // recycled card drops its old cover.
            notNull(item.vertical_cover_image?.original)?.let { url ->
                binding.cover.loadImage(url, R.drawable.placeholder_special)
            } ?: binding.cover.setImageResource(R.drawable.placeholder_special)

            // Only is_new true shows the title with the new_ string and gives dividerTop the
            // rounded_purple_1 background. False and null both hide the title.
            item.is_new?.let {
                if (it) {
                    binding.dividerTop.background = ContextCompat.getDrawable(
                        binding.root.context, R.drawable.rounded_purple_1
                    )
                    makeVisible(binding.title)
                    binding.title.text = binding.title.context.getString(R.string.new_)
                } else {
                    makeGone(binding.title)
                }
            } ?: makeGone(binding.title)

            // icon shows only for users who are not subscribed, and only on items whose
            // free_premium is true.
            if (ConstantFunctions.isUserSubscribed()) {
                makeGone(binding.icon)
            } else if (item.free_premium == true) {
                makeVisible(binding.icon)
            } else {
                makeGone(binding.icon)
            }

            // arrow follows is_top10; null or false hides it.
            if (item.is_top10 == true) {
                makeVisible(binding.arrow)
            } else {
                makeGone(binding.arrow)
            }

            binding.root.setOnClickListener {
                onCardClick(
                    item, it
                )
            }
            binding.executePendingBindings()
        }

        /**
         * Forwards every tap without checking ID or url. The checks in ExplorePageAdapter's tray
         * callback decide what a tap leads to.
         */
        private fun onCardClick(
            item: Content, v: View
        ) {
            onItemClick(item)
        }
    }

    companion object {
        /**
         * Cards match by ID, and their contents compare with equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem.ID == newItem.ID
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem == newItem
            }
        }
    }
}
