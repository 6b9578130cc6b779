/*
 * Displays a reorderable list of banner cards through ListAdapter, which diffs each submitted list
 * against the current one. Each card shows a banner image, the title, and a line built from the
 * release year and genre names. A tap reaches the constructor callback only when the item has an
 * ID and a video_url. moveItem swaps two entries in a copy of the current list and resubmits it,
 * so every change goes through submitList and the diff.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemSuperMixBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import java.util.Collections

class SwappableContentAdapter(
    private val onItemClick: (Content, position: Int) -> Unit,
) :
    ListAdapter<Content, SwappableContentAdapter.ContentViewHolder>(diffCallback) {

    companion object ContentListCompanion {
        /**
         * Items count as the same when their IDs match, and their contents as unchanged when they
         * are equal by ==. Two items that both have null IDs are therefore treated as the same
         * item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem.ID == newItem.ID
            }
        }
    }

    class ContentViewHolder(private val binding: ItemSuperMixBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * position is the adapter index at bind time and is passed unchanged to the click
         * callback.
         */
        fun bindContent(
            content: Content,
            position: Int,
            onItemClick: (Content, position: Int) -> Unit,
        ) {
            binding.apply {
                content.banner_image?.original.notNull {
                    poster.loadImage(it, R.drawable.placeholder_special)
                } ?: run {
                    poster.setImageResource(R.drawable.placeholder_special)
                }

                content.title.notNull { subtitle.text = it }

                // Builds the line shown under the title. With a release date and the genres Drama
                // and Comedy it reads "<year> • Drama • Comedy", and with no date it is "Drama •
                // Comedy". With only a date it is just the year, because the separator after the
                // year is added only when genres exist.
                StringBuilder().apply {
                    content.release_date.notNull {
                        append(Utils.convertToDateT(it, "YEAR"))
                        if (!content.genres_assign.isNullOrEmpty()) {
                            append(" • ")
                        }
                    }

                    content.genres_assign.let { assigns ->
                        if (!assigns.isNullOrEmpty()) {
                            assigns.forEachIndexed { index, genresAssign ->
                                if (assigns.size == 1) {
                                    genresAssign.name.notNull { append(it) }
                                } else {
                                    // A separator goes before every genre except the first, so n
                                    // genres get n − 1 separators.
                                    if (index != 0) {
                                        append(" • ")
                                    }
                                    genresAssign.name.notNull { append(it) }
                                }
                            }
                        }
                    }

                    // title holds this year-and-genre line, while subtitle holds the content
                    // title.
                    title.text = toString()
                }

                root.setOnClickListener {
                    onItemClicked(content, onItemClick, position, it)
                }
            }
        }

        private fun onItemClicked(
            content: Content,
            onItemClick: (content: Content, position: Int) -> Unit,
            position: Int,
            view: View,
        ) {
            view.hideKeyboard()

            ConstantFunctions.isDoubleClick(view)

            // Both checks must pass, and an item missing either one is ignored on tap apart from
            // the keyboard and double-click steps.
            if (content.ID != null) {
                content.video_url.notNull {
                    onItemClick(content, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        return ContentViewHolder(
            ItemSuperMixBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) holder.bindContent(item, position, onItemClick)
    }

    /**
     * This swaps rather than moves. For example, moveItem(0, 2) on [A, B, C, D] gives [C, B, A,
     * D]. Both indices must be within the list, or Collections.swap throws
     * IndexOutOfBoundsException.
     */
    fun moveItem(itemToMove: Int, targetIndex: Int) {
        // currentList is read-only, so the swap happens on a mutable copy. Submitting a new list
        // instance is also what lets ListAdapter detect the change.
        val currentList = currentList.toMutableList()
        Collections.swap(currentList, itemToMove, targetIndex)
        // The diff is computed off the main thread, so currentList shows the swap only after the
        // diff completes.
        submitList(currentList)
    }
}
