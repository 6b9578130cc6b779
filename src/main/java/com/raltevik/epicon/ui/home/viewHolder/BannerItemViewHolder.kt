/*
 * Binds one banner tile on the home screen: it loads a cover image, sets the title, and installs a
 * tap handler that passes the content to HomeItemClickListener according to its asset type. bind
 * is the only entry point and must run on every rebind, because it replaces the image and the
 * click listener each time. The listener closes over the Content passed in, so a recycled holder
 * always reports the item it was last bound to.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayTrailersNMoreBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class BannerItemViewHolder(private val binding: TrayTrailersNMoreBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        content: Content,
        itemClickListener: HomeItemClickListener,
        listSize: Int,
    ) {
        // Picks the first usable image: cover_image, then banner_image, then the bare placeholder.
        // Each fallback is taken when notNull yields null for the one before it.
        notNull(content.cover_image?.original)?.let {
            binding.shapeImage.loadImage(it, R.drawable.placeholder_special)
        } ?: notNull(content.banner_image?.original)?.let {
            binding.shapeImage.loadImage(it, R.drawable.placeholder_special)
        } ?: binding.shapeImage.setImageResource(R.drawable.placeholder_special)

        // Only a non-null title is written. Otherwise the text view is not touched.
        notNull(content.title)?.let {
            binding.titleText.text = it
        }

        binding.root.setOnClickListener {
            // Every tap hides the keyboard and calls isDoubleClick before any dispatch, whatever
            // the asset type.
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            // Types are matched case-sensitively. WATCH and LISTEN need both ID and url. PLAY
            // needs isPortrait and game_url and goes through onGameClicked. Any other
            // type, or a missing field, ignores the tap.
            if (content.asset_type.equals("WATCH")) {
                // A null asset_type compares unequal to all three strings, so it falls through
                // every branch.
                notNull(content.ID)?.let { id ->
                    notNull(content.url)?.let { url ->
                        itemClickListener.onSectionActionClicked(
                            id,
                            url,
                            "video", content
                        )
                    }
                }
            } else if (content.asset_type.equals("LISTEN")) {
                notNull(content.ID)?.let { id ->
                    notNull(content.url)?.let { url ->
                        itemClickListener.onSectionActionClicked(
                            id,
                            url,
                            "podcast", content
                        )
                    }
                }
            } else if (content.asset_type.equals("PLAY")) {
                content.isPortrait?.let { isPortrait ->
                    notNull(content.game_url)?.let { gameUrl ->
                        itemClickListener.onGameClicked(
                            isPortrait,
                            gameUrl,
                            "gaming", content
                        )
                    }
                }
            }
        }
        // Flushes pending binding changes now, so the tile shows the new item in this frame
        // instead of waiting for the next binding pass.
        binding.executePendingBindings()
    }
}
