/*
 * Shows one cover image per Content and sends a tap to HomeItemClickListener with a tag chosen
 * from the item's asset_type: "video" for WATCH items and "podcast" for LISTEN items. The image
 * falls back from vertical_cover_image to cover_image and then to a placeholder.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.BestPickEpisodesBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

/**
 * items is read by position on every bind, so changes to it need a notify call from the owner.
 */
class WatchListenAdapter(
    val listener: HomeItemClickListener,
    val items: ArrayList<Content>
) : RecyclerView.Adapter<WatchListenAdapter.WatchListenViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchListenViewHolder {
        val binding = BestPickEpisodesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WatchListenViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WatchListenViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size

    inner class WatchListenViewHolder(private val binding: BestPickEpisodesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = items[position]
            // The vertical cover is tried first, then the regular cover. The standard placeholder
            // is set only when both chains yield null.
            item.vertical_cover_image?.original.notNull {thumbnail->
                binding.bannerImage.loadImage(thumbnail, R.drawable.placeholder_standard)
            } ?: item.cover_image?.original.notNull {thumbnail->
                binding.bannerImage.loadImage(thumbnail, R.drawable.placeholder_standard)
            } ?: binding.bannerImage.setImageResource(R.drawable.placeholder_standard)

            // The click handler keeps the item from this bind, not its position.
            binding.root.setOnClickListener {
                onItemClick(item, this@WatchListenAdapter, it)
            }
            binding.executePendingBindings()
        }

        private fun onItemClick(item: Content, adapter: WatchListenAdapter, it: View) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            // WATCH is checked first, so an asset_type that matches both WATCH and LISTEN is sent
            // as video, and one that matches neither does nothing on tap. Both branches need a
            // non-null ID and url before the listener is called.
            if (item.asset_type.contains("WATCH")) {
                item.ID.notNull {id->
                    item.url.notNull {url->
                        adapter.listener.onSectionActionClicked(id, url, "video", item)
                    }
                }
            } else if (item.asset_type.contains("LISTEN")) {
                item.ID.notNull {id->
                    item.url.notNull {url->
                        adapter.listener.onSectionActionClicked(id, url, "podcast", item)
                    }
                }
            }
        }
    }
}
