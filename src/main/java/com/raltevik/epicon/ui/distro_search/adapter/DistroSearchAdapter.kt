/*
 * Shows paged search results as rows of thumbnail, title and description, and turns a tap into a
 * listener call. PagingDataAdapter feeds Content items through onBindViewHolder into
 * ContentViewHolder.bind, which fills the binding and attaches the click handler. A tap hides the
 * keyboard and, when the item has both an episode id and a content URL, passes them to the
 * HomeItemClickListener with the section tag "distro-tv". ContentDiffCallback matches rows by ID
 * and redraws them only when the items are unequal.
 */
package com.raltevik.epicon.ui.distro_search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.DistroSearchItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class DistroSearchAdapter(private val listener: HomeItemClickListener) :
    PagingDataAdapter<Content, RecyclerView.ViewHolder>(
        ContentDiffCallback
    ) {

    private val TAG = "DistroSearchAdapter"

    inner class ContentViewHolder(private val binding: DistroSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Content) {
            // Both branches set the image, so a recycled holder never keeps the previous row's
            // picture; placeholder is used when the thumbnail is absent or rejected by notNull.
            item.episodes_img_thumbh?.notNull()?.let {
                binding.avatarImage.loadImage(it, R.drawable.distro_placeholder)
            } ?: kotlin.run {
                binding.avatarImage.setImageResource(R.drawable.distro_placeholder)
            }
            item.episodes_title?.notNull()?.let { binding.categoryText.text = it }
            item.root_description?.notNull()?.let { binding.nameText.text = it }

            binding.root.setOnClickListener {
                onItemClick(item, binding, this@DistroSearchAdapter, it)
            }
        }

        private fun onItemClick(
            item: Content,
            binding: DistroSearchItemBinding,
            at: DistroSearchAdapter,
            v: View
        ) {
            v.hideKeyboard()
            ConstantFunctions.isDoubleClick(v)
            // Both episodes_id and the content URL must pass notNull; if either fails, the tap
            // only hides the keyboard.
            item.episodes_id.notNull()?.let { episodeId ->
                val url = item.episodes_content?.url.notNull()
                url?.let { listener.onSectionActionClicked(episodeId, it, "distro-tv", item) }
            }
            binding.executePendingBindings()
        }
    }

    companion object {
        object ContentDiffCallback : DiffUtil.ItemCallback<Content>() {
            /**
             * Identity is by ID, so an item whose fields change but whose ID stays the same is
             * treated as a changed row, not a removal plus an insertion.
             */
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem.ID == newItem.ID
            }

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                // Called only when areItemsTheSame is true; any inequality in Content rebinds the
                // row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = DistroSearchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder returns a ContentViewHolder whatever the
        // viewType.
        val viewHolder = holder as ContentViewHolder
        // getItem can return null for a placeholder slot; such a holder is left unbound.
        item?.let { viewHolder.bind(it) }
    }
}
