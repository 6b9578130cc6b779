/*
 * Shows a row of content posters and turns a tap into a listener call chosen by the item's asset
 * type. The adapter holds the list, the click listener and the container width. Each view holder
 * reads its item from that list by position, sizes itself from the width, picks an image and sets
 * the premium badge. Taps go through onItemClicked, which sends HomeItemClickListener the ID and
 * url for watch and listen items, or the portrait flag and game url for play items.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemBlockbusterBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import kotlin.math.roundToInt

class BlockbusterAdapter(
    private val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    val containerWidth:Int
) :
    RecyclerView.Adapter<BlockbusterAdapter.BlockbusterViewHolder>() {

    private val adapterName = "BlockbusterAdapter"

    inner class BlockbusterViewHolder(
        private val binding: ItemBlockbusterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {

            val content = contents[position]
            val blockbusterAdapter = this@BlockbusterAdapter

            // Set fixed width (3.25 items)
            binding.root.layoutParams.width = (blockbusterAdapter.containerWidth / 3.25).roundToInt()

            // Load thumbnail
            content.cover_image_special?.original?.notNull {
                binding.poster.loadImage(it, R.drawable.placeholder_podcast)
            } ?: content.cover_image_special_airtel?.original?.notNull {
                binding.poster.loadImage(it, R.drawable.placeholder_podcast)
            } ?: content.cover_image?.original?.notNull {
                binding.poster.loadImage(it, R.drawable.placeholder_podcast)
            } ?: binding.poster.setImageResource(R.drawable.placeholder_podcast)

            // Premium icon visibility
            when {
                ConstantFunctions.isUserSubscribed -> makeGone(binding.icon)
                content.free_premium == true -> makeVisible(binding.icon)
                else -> makeGone(binding.icon)
            }

            binding.root.setOnClickListener {
                onItemClicked(content, blockbusterAdapter, it)
            }

            binding.executePendingBindings()
        }

        /**
         * Routes a tap to the listener with a media kind string of video, podcast or gaming.
         */
        private fun onItemClicked(content: Content, blockbusterAdapter: BlockbusterAdapter, view: View) {
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)

            // Checks run in order and the first match wins, so an asset_type containing both WATCH
            // and LISTEN is sent as video. A type matching none of the three, or an item missing
            // its ID and url (or isPortrait and game_url), produces no listener call.
            when {
                content.asset_type.contains("WATCH") ->
                    content.ID?.notNull { id ->
                        content.url?.notNull { url ->
                            blockbusterAdapter.listener.onSectionActionClicked(id, url, "video", content)
                        }
                    }

                content.asset_type.contains("LISTEN") ->
                    content.ID?.notNull { id ->
                        content.url?.notNull { url ->
                            blockbusterAdapter.listener.onSectionActionClicked(id, url, "podcast", content)
                        }
                    }

                content.asset_type.contains("PLAY") ->
                    content.isPortrait?.let { isPortrait ->
                        content.game_url?.notNull { gameUrl ->
                            blockbusterAdapter.listener.onGameClicked(isPortrait, gameUrl, "gaming", content)
                        }
                    }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockbusterViewHolder {
        val binding = ItemBlockbusterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BlockbusterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlockbusterViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return contents.size
    }
}
