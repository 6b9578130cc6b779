/*
 * Shows a row of episode thumbnails from a fixed list and reports taps back to the caller by
 * position. Each view holder reads its Content at bind time and loads the thumbnail with a
 * placeholder. It then sets a click handler that hides the keyboard, runs the double-click check
 * and calls the onItemClick callback passed to the constructor.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.DistroTvItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

/**
 * This adapter never changes the list, and both getItemCount and bind read it directly.
 */
class EpisodeThumbAdapter(
    private val items: List<Content>,
    val onItemClick:((Int) -> Unit),
) :
    RecyclerView.Adapter<EpisodeThumbAdapter.EpisodeThumbViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeThumbViewHolder {
        val binding = DistroTvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeThumbViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeThumbViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size

    inner class EpisodeThumbViewHolder(private val binding: DistroTvItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val content = items[position]
            binding.apply {
                // The placeholder is also the loading image. The elvis branch sets it directly
                // when the notNull call yields null, so a recycled row does not keep the previous
                // thumbnail.
                content.episodes_img_thumbh.notNull {
                    distroImage.loadImage(it, R.drawable.placeholder_special)
                } ?: run {
                    distroImage.setImageResource(R.drawable.placeholder_special)
                }

                root.setOnClickListener {
                    // The position is captured when the row is bound, so the callback receives the
                    // adapter index as of that bind.
                    onItemClicked(this@EpisodeThumbAdapter, position, it)
                }
            }
        }

        private fun onItemClicked(
            adapter: EpisodeThumbAdapter,
            position: Int,
            view: View,
        ) {
            view.hideKeyboard()

            ConstantFunctions.isDoubleClick(view)

            // Only the index is passed on, so the caller maps it back to its own copy of the list.
            adapter.onItemClick(position)

        }
    }
}
