/*
 * Binds a strip of cards where each adapter position holds a list of Content items shown in three
 * fixed slots inside one TrendingItemBinding view. The adapter methods only size the list and
 * forward to RowViewHolder.bind. That method sets the card width from screenWidth, hides all three
 * slots and then fills slot 0, 1 or 2 by index with an image, a premium icon, a "new" badge and a
 * top-10 mark. A tap on a slot goes through the shared listener: onSectionActionClicked for watch
 * and listen items, or onGameClicked for play items, chosen from the item's asset_type.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrendingItemBinding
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

/**
 * items is read by index on every bind, so the order of each inner list decides which slot an item
 * lands in. listener is a var that every click lambda reads when the tap happens, so assigning a
 * new listener also redirects taps on rows that are already bound.
 */
class ContentRowAdapter(val items: ArrayList<List<Content>>, var listener: HomeItemClickListener, val screenWidth: Int) : RecyclerView.Adapter<ContentRowAdapter.RowViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        // Inflating against parent without attaching it still gives the root layout params of the
        // parent's type, and bind depends on those params being non-null when it overwrites their
        // width.
        return RowViewHolder(TrendingItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Binding works by position, not by item: bind reads items[position] itself, so a position
        // outside items throws.
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // There is one card per inner list, so an empty inner list still produces a card, with
        // every slot hidden.
        return items.size
    }

    inner class RowViewHolder(private val binding: TrendingItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(position : Int){
            val list = items[position]

            // Card width is a fraction of screenWidth. With screenWidth 1080, a tablet gets 1080 /
            // 2.3 = 469.57, rounded to 470, and a phone gets 1080 / 1.6 = 675. The width is set on
            // every bind because recycled rows reuse the same layout params object.
            if (ConstantFunctions.isTablet(binding.root.context))
                binding.root.layoutParams.width = (screenWidth / 2.3).roundToInt()
            else
                binding.root.layoutParams.width = (screenWidth / 1.6).roundToInt()
            // Each row fills up to three slots, one per item
            binding.firstLayout.makeGone()
            binding.secondLayout.makeGone()
            binding.thirdLayout.makeGone()
            // Slots are filled by list index. A two-item list shows the first two slots and leaves
            // the third hidden by the reset above. An item at index 3 or later matches no branch
            // and is ignored.
            for ((index, content) in list.withIndex()){
                when(index){
                    0 -> {
                        // Slot 0 uses the banner image. When notNull() yields nothing, the elvis
                        // branch sets the placeholder directly, so a recycled view does not keep
                        // the previous row's picture.
                        content.banner_image?.original.notNull()?.let {
                            binding.imageOne.loadImage(it,R.drawable.placeholder_special)
                        } ?: binding.imageOne.setImageResource(R.drawable.placeholder_special)
                        // The premium icon shows only when the user is not subscribed and
                        // free_premium is exactly true. False or null hides it.
                        if (ConstantFunctions.isUserSubscribed()) {
                            binding.iconOne.makeGone()
                        } else {
                            if (content.free_premium == true)
                            binding.iconOne.makeVisible() else binding.iconOne.makeGone()
                        }

                        // Null and false both hide the title. Only true shows the "new" text and
                        // gives the divider the purple rounded background.
                        if (content.is_new!=null){
                            if (content.is_new == true){
                                binding.dividerOne.background = ContextCompat.getDrawable(binding.root.context,R.drawable.rounded_purple_1)
                                binding.titleOne.text = binding.titleOne.context.getString(R.string.new_)
                                binding.titleOne.makeVisible()
                            }
                            else
                                binding.titleOne.makeGone()
                        }
                        else binding.titleOne.makeGone()

                        if (ConstantFunctions.isUserSubscribed()) {
                            binding.iconOne.makeGone()
                        } else {
                            if (content.free_premium == true)
                                binding.iconOne.makeVisible() else binding.iconOne.makeGone()
                        }
                        // iconFour carries the top-10 mark for slot 0; iconFive and iconSix do the
                        // same for slots 1 and 2. Only is_top10 == true shows it, and null or
                        // false hides it.
                        if (content.is_top10!=null){
                            if (content.is_top10 == true){
                                binding.iconFour.makeVisible()
                            } else {
                                binding.iconFour.makeGone()
                            }
                        }
                        else {
                            binding.iconFour.makeGone()
                        }
                        // A new click listener is set on each bind and captures this bind's
                        // content, so a tap acts on the item now in the slot rather than on one
                        // from a recycled row.
                        binding.firstLayout.setOnClickListener {
                            // The keyboard is hidden on every tap, before any routing and whatever
                            // the asset type.
                            it.hideKeyboard()
                            it.isDoubleClick()
                            // asset_type is tested in the order WATCH, LISTEN, PLAY, and the first
                            // match wins. For example, a value matching both WATCH and LISTEN is
                            // sent as "video". A type that matches none of the three does nothing
                            // beyond hiding the keyboard.
                            if (content.asset_type.contains("WATCH")) {
                                // Video and podcast taps need both an ID and a url that pass
                                // notNull(). If either is missing, nothing reaches the listener.
                                content.ID.notNull()?.let { id ->
                                    content.url.notNull()?.let { url ->
                                        listener.onSectionActionClicked(id, url, "video", content)
                                    }
                                }
                            } else if (content.asset_type.contains("LISTEN")) {
                                content.ID.notNull()?.let { id ->
                                    content.url.notNull()?.let { url ->
                                        listener.onSectionActionClicked(id, url, "podcast", content)
                                    }
                                }
                            } else if (content.asset_type.contains("PLAY")) {
                                // Games need both isPortrait and a game_url that passes notNull().
                                // They go through onGameClicked with the "gaming" tag,
                                // not through onSectionActionClicked.
                                content.isPortrait?.let { portrait ->
                                    content.game_url.notNull()?.let { gameUrl ->
                                        listener.onGameClicked(portrait, gameUrl, "gaming", content)
                                    }
                                }
                            }
                        }
                        // The slot is shown only after it is fully bound, which undoes the reset
                        // done before the loop.
                        binding.firstLayout.makeVisible()
                    }
                    // Slot 1 follows the same rules as slot 0 for the premium icon, the new badge,
                    // the top-10 mark and the tap routing. Only the image source and the views it
                    // writes to differ.
                    1 -> {
                        // Slots 1 and 2 try cover_image_special first, then
                        // cover_image_special_airtel, then the podcast placeholder. Each fallback
                        // runs only when the previous notNull() gave nothing.
                        content.cover_image_special?.original.notNull()?.let {
                            binding.imageTwo.loadImage(it,R.drawable.placeholder_podcast)
                        } ?: content.cover_image_special_airtel?.original.notNull()?.let {
                            binding.imageTwo.loadImage(it,R.drawable.placeholder_podcast)
                        } ?: binding.imageTwo.setImageResource(R.drawable.placeholder_podcast)
                        if (ConstantFunctions.isUserSubscribed()) {
                            binding.iconTwo.makeGone()
                        } else {
                            if (content.free_premium == true)
                            binding.iconTwo.makeVisible() else binding.iconTwo.makeGone()
                        }
                        if (content.is_new!=null){
                            if (content.is_new == true){
                                binding.dividerTwo.background = ContextCompat.getDrawable(binding.root.context,R.drawable.rounded_purple_1)
                                binding.titleTwo.text = binding.titleTwo.context.getString(R.string.new_)
                                binding.titleTwo.makeVisible()
                            }
                            else
                                binding.titleTwo.makeGone()
                        }
                        else binding.titleTwo.makeGone()

                        if (ConstantFunctions.isUserSubscribed()) {
                            binding.iconTwo.makeGone()
                        } else {
                            if (content.free_premium == true)
                                binding.iconTwo.makeVisible() else binding.iconTwo.makeGone()
                        }
                        if (content.is_top10!=null){
                            if (content.is_top10 == true){
                                binding.iconFive.makeVisible()
                            } else {
                                binding.iconFive.makeGone()
                            }
                        }
                        else {
                            binding.iconFive.makeGone()
                        }
                        // The routing here matches slot 0 but is bound to secondLayout and to the
                        // content captured for this slot.
                        binding.secondLayout.setOnClickListener {
                            it.hideKeyboard()
                            it.isDoubleClick()
                            if (content.asset_type.contains("WATCH")) {
                                content.ID.notNull()?.let { id ->
                                    content.url.notNull()?.let { url ->
                                        listener.onSectionActionClicked(id, url, "video", content)
                                    }
                                }
                            } else if (content.asset_type.contains("LISTEN")) {
                                content.ID.notNull()?.let { id ->
                                    content.url.notNull()?.let { url ->
                                        listener.onSectionActionClicked(id, url, "podcast", content)
                                    }
                                }
                            } else if (content.asset_type.contains("PLAY")) {
                                content.isPortrait?.let { portrait ->
                                    content.game_url.notNull()?.let { gameUrl ->
                                        listener.onGameClicked(portrait, gameUrl, "gaming", content)
                                    }
                                }
                            }
                        }
                        binding.secondLayout.makeVisible()
                    }
                    // Slot 2 mirrors slot 1, using imageThree, iconThree, titleThree, dividerThree
                    // and iconSix.
                    2 -> {
                        content.cover_image_special?.original.notNull()?.let {
                            binding.imageThree.loadImage(it,R.drawable.placeholder_podcast)
                        } ?: content.cover_image_special_airtel?.original.notNull()?.let {
                            binding.imageThree.loadImage(it,R.drawable.placeholder_podcast)
                        } ?: binding.imageThree.setImageResource(R.drawable.placeholder_podcast)
                        if (ConstantFunctions.isUserSubscribed()) {
                            binding.iconThree.makeGone()
                        } else {
                            if (content.free_premium == true)
                            binding.iconThree.makeVisible() else binding.iconThree.makeGone()
                        }
                        if (content.is_new!=null){
                            if (content.is_new == true){
                                binding.dividerThree.background = ContextCompat.getDrawable(binding.root.context,R.drawable.rounded_purple_1)
                                binding.titleThree.text = binding.titleThree.context.getString(R.string.new_)
                                binding.titleThree.makeVisible()
                            }
                            else
                                binding.titleThree.makeGone()
                        }
                        else binding.titleThree.makeGone()

                        if (ConstantFunctions.isUserSubscribed()) {
                            binding.iconThree.makeGone()
                        } else {
                            if (content.free_premium == true)
                                binding.iconThree.makeVisible() else binding.iconThree.makeGone()
                        }
                        if (content.is_top10!=null){
                            if (content.is_top10 == true){
                                binding.iconSix.makeVisible()
                            } else {
                                binding.iconSix.makeGone()
                            }
                        }
                        else {
                            binding.iconSix.makeGone()
                        }
                        binding.thirdLayout.setOnClickListener {
                            it.hideKeyboard()
                            it.isDoubleClick()
                            if (content.asset_type.contains("WATCH")) {
                                content.ID.notNull()?.let { id ->
                                    content.url.notNull()?.let { url ->
                                        listener.onSectionActionClicked(id, url, "video", content)
                                    }
                                }
                            } else if (content.asset_type.contains("LISTEN")) {
                                content.ID.notNull()?.let { id ->
                                    content.url.notNull()?.let { url ->
                                        listener.onSectionActionClicked(id, url, "podcast", content)
                                    }
                                }
                            } else if (content.asset_type.contains("PLAY")) {
                                content.isPortrait?.let { portrait ->
                                    content.game_url.notNull()?.let { gameUrl ->
                                        listener.onGameClicked(portrait, gameUrl, "gaming", content)
                                    }
                                }
                            }
                        }
                        binding.thirdLayout.makeVisible()
                    }
                }
            }
           // Data-binding changes are applied now rather than on the next frame, so the holder
           // carries its new content when RecyclerView measures and lays it out.
           binding.executePendingBindings()
        }

    }
}
