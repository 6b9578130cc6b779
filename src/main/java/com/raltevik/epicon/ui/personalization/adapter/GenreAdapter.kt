/*
 * Shows genres as cards with a name, a heart for the selection flag and a cover image, and reports
 * taps to the owner. ListAdapter diffs submitted lists with DIFF_CALLBACK, and onBindViewHolder
 * passes each item, its position and the adapter's callback to GenreViewHolder.bind.
 */
package com.raltevik.epicon.ui.personalization.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemGenre1Binding
import com.raltevik.epicon.model.genre.Genre
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class GenreAdapter(private val onItemClick: (Genre, Int) -> Unit) : ListAdapter<Genre, GenreAdapter.GenreViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Genre>() {
            // Item identity uses Genre's equals, so whatever equals compares decides whether a row
            // is kept or replaced.
            override fun areItemsTheSame(oldItem: Genre, newItem: Genre) = oldItem == newItem
            // Contents are judged by genre name alone, so a change in any other field does not
            // count here.
            override fun areContentsTheSame(oldItem: Genre, newItem: Genre) = oldItem.genre == newItem.genre
        }
    }

    class GenreViewHolder(private val binding: ItemGenre1Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Genre, position: Int, onItemClick: (Genre, Int) -> Unit) {
            with(binding) {
                nameText.text = item.genre
                // is_selected is nullable; null shows the unselected heart, the same as false.
                if (item.is_selected == true) {
                    iconImage.setImageResource(R.drawable.ic_heart_selected)
                } else {
                    iconImage.setImageResource(R.drawable.ic_heart_unselected)
                }

                // With no cover the elvis branch shows the placeholder; a cover whose original
                // yields null from notNull also shows it; only a non-null URL is loaded.
                item.cover_image?.let { bannerImage ->
                    val imageUrl = notNull(bannerImage.original)
                    if (imageUrl != null) {
                        imageView.loadImage(imageUrl, R.drawable.placeholder_special)
                    } else {
                        imageView.setImageResource(R.drawable.placeholder_special)
                    }
                } ?: imageView.setImageResource(R.drawable.placeholder_special)
                // The listener is replaced on every bind, so a recycled holder reports its current
                // item and the position given at bind time.
                root.setOnClickListener {
                    handleItemClick(onItemClick, item, position, it)
                }
            }
        }

        private fun handleItemClick(onItemClick: (Genre, Int) -> Unit, item: Genre, position: Int, view: View) {
            // The keyboard is closed before the callback runs.
            view.hideKeyboard()
            // The result is not used; the click is always passed on
            ConstantFunctions.isDoubleClick(view)
            onItemClick(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        return GenreViewHolder(
            ItemGenre1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it, position, onItemClick) }
    }
}
