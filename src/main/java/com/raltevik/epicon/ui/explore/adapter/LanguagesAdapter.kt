/*
 * Shows language tiles with a name and image and reports a tapped language together with its
 * adapter position. onBindViewHolder passes each item, its position and the callback into the
 * nested LanguagesViewHolder. The holder fills the tile and sends taps through onCardClick, which
 * drops entries lacking a name or slug. ListAdapter diffs the list by slug.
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
import com.raltevik.epicon.databinding.LanguageItemBinding
import com.raltevik.epicon.model.explore.Languages
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class LanguagesAdapter(private val onItemClick: (Languages, Int) -> Unit) :
    ListAdapter<Languages, LanguagesAdapter.LanguagesViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: LanguagesViewHolder, position: Int) {
        val item = getItem(position)
        item?.let { holder.bind(it, position, onItemClick) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguagesViewHolder {
        val binding =
            LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguagesViewHolder(binding)
    }

    class LanguagesViewHolder(
        private val binding: LanguageItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: Languages, position: Int, onItemClick: (Languages, Int) -> Unit
        ) {
            // The same name goes into both boldText and semiBoldText.
            notNull(item.name)?.let {
                binding.boldText.text = it
                binding.semiBoldText.text = it
            }

            // Without an image value the placeholder is set, so a recycled tile does not keep the
            // previous language's picture.
            notNull(item.images?.original)?.let { s ->
                binding.imageView.loadImage(s, R.drawable.placeholder_special)
            } ?: binding.imageView.setImageResource(R.drawable.placeholder_special)

            // position is captured when the tile is bound, and that value is what the callback
            // receives on a tap.
            binding.root.setOnClickListener { v: View ->
                onCardClick(
                    item, onItemClick, position, v
                )
            }

        }

        /**
         * Hides the keyboard and calls isDoubleClick. It then passes the language and position on
         * only when both name and slug give values through notNull.
         */
        private fun onCardClick(
            item: Languages, onItemClick: (Languages, Int) -> Unit, position: Int, v: View
        ) {
            hideKeyboard(v)
            ConstantFunctions.isDoubleClick(v)
            if (notNull(item.name) != null && notNull(item.slug) != null) {
                onItemClick(item, position)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Languages>() {
            // Languages with equal slug are the same item. Contents compare with equals, so any
            // changed field rebinds the tile.
            override fun areItemsTheSame(first: Languages, second: Languages): Boolean {
                return first.slug == second.slug
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(first: Languages, second: Languages): Boolean {
                return first == second
            }
        }
    }
}
