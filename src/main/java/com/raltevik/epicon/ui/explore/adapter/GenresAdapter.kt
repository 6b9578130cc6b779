/*
 * Shows genre tiles with a name and image and reports a tapped genre together with its adapter
 * position. onBindViewHolder passes each item, its position and the callback into the nested
 * GenresViewHolder. The holder fills the tile and routes taps through onCardClick, which drops
 * genres lacking a name or slug. ListAdapter diffs the list by slug.
 */
package com.raltevik.epicon.ui.explore.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemGenre1Binding
import com.raltevik.epicon.model.explore.Genres
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone

class GenresAdapter(
    private val onItemClick: (Genres, Int) -> Unit
) : ListAdapter<Genres, GenresAdapter.GenresViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: GenresViewHolder, position: Int) {
        val item = getItem(position)
        item?.let { holder.bind(it, position, onItemClick) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenresViewHolder {
        val binding =
            ItemGenre1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GenresViewHolder(binding)
    }

    class GenresViewHolder(
        private val binding: ItemGenre1Binding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: Genres, position: Int, onItemClick: (Genres, Int) -> Unit
        ) {

            // iconImage is hidden on every bind, and nothing in this adapter shows it again.
            makeGone(binding.iconImage)
            notNull(item.name)?.let {
                binding.nameText.text = it
            }

            // Falls back to the placeholder, so a recycled tile drops the previous genre's image.
            notNull(item.images?.original)?.let { s ->
                binding.imageView.loadImage(s, R.drawable.placeholder_special)
            } ?: binding.imageView.setImageResource(R.drawable.placeholder_special)

            // position is captured at bind time, so the callback gets the index the tile had when
            // it was last bound.
            binding.root.setOnClickListener { v: View ->
                onCardClick(
                    item, onItemClick, position, v
                )
            }

        }

        /**
         * Hides the keyboard and calls isDoubleClick. It then forwards only genres whose name and
         * slug both give values through notNull; other taps end here.
         */
        private fun onCardClick(
            item: Genres, onItemClick: (Genres, Int) -> Unit, position: Int, v: View
        ) {
            hideKeyboard(v)
            ConstantFunctions.isDoubleClick(v)
            if (notNull(item.name) != null && notNull(item.slug) != null) {
                onItemClick(item, position)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Genres>() {
            // Genres with equal slug are the same item, and any field change seen by equals
            // rebinds the tile.
            override fun areItemsTheSame(first: Genres, second: Genres): Boolean {
                return first.slug == second.slug
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(first: Genres, second: Genres): Boolean {
                return first == second
            }
        }
    }
}
