/*
 * Shows a list of content languages in a RecyclerView, each row with its name and a mark on the
 * selected one. New lists go through ListAdapter, which uses DIFF_CALLBACK to work out which rows
 * changed. onCreateViewHolder inflates a row, and onBindViewHolder hands the item, its position
 * and the click callback to LanguageViewHolder.bind, which fills the views and forwards taps to
 * the caller.
 */
package com.raltevik.epicon.ui.language.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.ContentLanguageItemBinding
import com.raltevik.epicon.model.displayContentLanguage.DisplayContentLanguage
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class LanguageAdapter(private val onItemClick: (DisplayContentLanguage, Int) -> Unit) :
    ListAdapter<DisplayContentLanguage, LanguageAdapter.LanguageViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two items count as the same row only when they are equal as a whole, and their contents
         * are then compared by languageName alone.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DisplayContentLanguage>() {
            override fun areItemsTheSame(
                oldItem: DisplayContentLanguage,
                newItem: DisplayContentLanguage
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: DisplayContentLanguage,
                newItem: DisplayContentLanguage
            ) = oldItem.languageName == newItem.languageName
        }
    }

    class LanguageViewHolder(
        private val binding: ContentLanguageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            content: DisplayContentLanguage,
            position: Int,
            onItemClick: (DisplayContentLanguage, Int) -> Unit
        ) {
            content.languageName.notNull()?.let { binding.titleText.text = it }
            // A null isLanguageSelected counts as not selected, so the mark is hidden.
            if (content.isLanguageSelected == true) {
                binding.imageView.makeVisible()
            } else {
                binding.imageView.makeGone()
            }
            // The callback gets the position captured when the row was bound, not the row's
            // current position at tap time.
            binding.root.setOnClickListener { view ->
                view.hideKeyboard()
                // The result is not used; the click is always forwarded
                ConstantFunctions.isDoubleClick(view)
                onItemClick(content, position)
            }
            // Applies pending view changes now instead of on the next frame, so the row is
            // complete before it is drawn.
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it, position, onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ContentLanguageItemBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return LanguageViewHolder(binding)
    }
}
