/*
 * Binds fixed-height game-style cards for a caller-owned list of Content and routes taps by
 * asset_type to a HomeItemClickListener. Each bind forces the row height to itemHeight, prefers
 * the special cover over the regular one, and sets the title. It shows a play badge only to
 * non-subscribers, and only on items marked free premium. Taps follow the same WATCH, LISTEN and
 * PLAY routes as the banner cards, and other types are ignored.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.GamingItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import java.util.ArrayList

/**
 * itemHeight is applied as the pixel height of every row's root view.
 */
class GamingAdapter(
    private val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    private val itemHeight: Int
) : RecyclerView.Adapter<GamingAdapter.GamingViewHolder>() {

    private val TAG = "GamingAdapter"

    inner class GamingViewHolder(private val binding: GamingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = contents[position]

            // Setting the height on every bind keeps recycled holders at itemHeight whatever the
            // inflated layout declared. Reassigning layoutParams makes the view request a new
            // layout.
            val layoutParams = binding.root.layoutParams
            layoutParams.height = itemHeight // Force apply view height
            binding.root.layoutParams = layoutParams

            // Load cover_image_special if present, else fall back to cover_image
            item.cover_image_special?.original.notNull()?.let {
                binding.gameImage.loadImage(it, R.drawable.placeholder_podcast)
            } ?: item.cover_image?.original.notNull()?.let {
                binding.gameImage.loadImage(it, R.drawable.placeholder_podcast)
                if (item.asset_type.equals("watch", ignoreCase = true))
                    binding.gameImage.scaleType = ImageView.ScaleType.CENTER_CROP
            } ?: binding.gameImage.setImageResource(R.drawable.placeholder_podcast)

            // The title is shown in priceText.
            item.title.notNull()?.let {
                binding.priceText.text = it
            }

            // A null free_premium counts as false. For example, a non-subscriber viewing an item
            // with free_premium null gets the badge hidden, as every subscriber does.
            if (ConstantFunctions.isUserSubscribed()) {
                binding.playIcon.makeGone()
            } else {
                if (item.free_premium == true) {
                    binding.playIcon.makeVisible()
                } else {
                    binding.playIcon.makeGone()
                }
            }

            // The lambda captures this bind's item, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener { onPrimaryClick(item, it) }
            binding.executePendingBindings()
        }

        /**
         * WATCH goes out as "video" and LISTEN as "podcast", both needing ID and url. PLAY goes
         * through onGameClicked as "gaming" and needs isPortrait and game_url. Other
         * asset types ignore the tap.
         */
        private fun onPrimaryClick(item: Content, view: View) {
            view.hideKeyboard()
            view.isDoubleClick()
            if (item.asset_type.equals("WATCH")) {
                item.ID.notNull()?.let { id ->
                    item.url.notNull()?.let { url ->
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "video",
                            item
                        )
                    }
                }
            } else if (item.asset_type.equals("LISTEN")) {
                item.ID.notNull()?.let { id ->
                    item.url.notNull()?.let { url ->
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "podcast",
                            item
                        )
                    }
                }
            } else if (item.asset_type.equals("PLAY")) {
                // A PLAY item with a null isPortrait is dropped before game_url is checked.
                item.isPortrait?.let { portrait ->
                    item.game_url.notNull()?.let { url ->
                        listener.onGameClicked(
                            portrait,
                            url,
                            "gaming",
                            item
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GamingViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding =
            GamingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return GamingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GamingViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return contents.size
    }
}
