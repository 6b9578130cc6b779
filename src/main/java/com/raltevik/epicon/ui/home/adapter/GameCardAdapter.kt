/*
 * Shows game items as cards, one Content per position, each one third of screenWidth wide.
 * GameViewHolder.bind loads the cover image or a placeholder and sets the premium icon from the
 * subscription state. It also wires a tap that passes the portrait flag and game_url to the
 * listener's onGameClicked with the "gaming" tag.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemGameTrayBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import kotlin.math.roundToInt

class GameCardAdapter(
    private val items: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    private val screenWidth: Int,
) : RecyclerView.Adapter<GameCardAdapter.GameViewHolder>() {

    private val adapterName: String = "GameAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        // Inflating with the parent but not attaching it gives the root layout params, which bind
        // then resizes.
        return GameViewHolder(ItemGameTrayBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class GameViewHolder(private val binding: ItemGameTrayBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val content = items[position]
            // With screenWidth 1080, each card is 1080 / 3.0 = 360 wide. There is no tablet or
            // phone split here, unlike the row adapter.
            binding.root.layoutParams.width = (screenWidth / 3.0).roundToInt()

            // A missing cover falls back to the placeholder, so a recycled card does not keep the
            // previous game's thumbnail.
            content.cover_image?.original.notNull()?.let {
                binding.thumbnail.loadImage(it, R.drawable.placeholder_podcast)
            } ?: binding.thumbnail.setImageResource(R.drawable.placeholder_podcast)

            // The premium icon shows only for unsubscribed users whose item has free_premium
            // exactly true.
            if (ConstantFunctions.isUserSubscribed()) {
                binding.icon.makeGone()
            } else {
                if (content.free_premium == true)
                    binding.icon.makeVisible() else binding.icon.makeGone()
            }

            // The tap sends nothing unless isPortrait is non-null and game_url passes notNull().
            // asset_type is not checked here, so every item in this list is treated as a game.
            binding.root.setOnClickListener {
                it.hideKeyboard()
                it.isDoubleClick()
                content.isPortrait?.let { portrait ->
                    content.game_url.notNull()?.let { gameUrl ->
                        listener.onGameClicked(portrait, gameUrl, "gaming", content)
                    }
                }
            }
            // Applies pending data-binding changes immediately, so the card is laid out with its
            // new content.
            binding.executePendingBindings()
        }
    }

}
