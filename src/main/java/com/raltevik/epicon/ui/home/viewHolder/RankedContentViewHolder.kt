/*
 * Binds one numbered card in a top-ranked row. It sizes the card from the parent width, shows the
 * poster, title and a one-based rank number, and picks a divider gradient that repeats every three
 * cards. A badge appears only for users who are not subscribed when the item has free_premium set.
 * Every tap opens the item as a video through HomeItemClickListener.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.Top10TrayBinding2
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullInt
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class RankedContentViewHolder(private val binding: Top10TrayBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Content, position: Int, homeItemClick: HomeItemClickListener, parentLayoutWidth:Int) {

        if (ConstantFunctions.isTablet(binding.root.context)) {
            // With parentLayoutWidth 1080, a phone card is 1080 / 2.6 ≈ 415 and a tablet card is
            // 1080 / 3.6 = 300.
            binding.root.layoutParams.width = (parentLayoutWidth / 3.6).roundToInt()
        } else {
            binding.root.layoutParams.width = (parentLayoutWidth / 2.6).roundToInt()
        }
        // Load image
        notNull(item.vertical_cover_image?.original)?.let {
            binding.posterImage.loadImage(it, R.drawable.placeholder_standard)
        } ?: run {
            binding.posterImage.setImageResource(R.drawable.placeholder_standard)
        }


        // Subscribers never see rankImage. Others see it only when free_premium is true, with null
        // treated as false.
        if(ConstantFunctions.isUserSubscribed()){
            binding.rankImage.makeGone()
        }else{
            if(item.free_premium ?: false){
                binding.rankImage.makeVisible()
            }else{
                binding.rankImage.makeGone()
            }
        }

        // Set title
        notNull(item.title)?.let { binding.subtitleText.text = it }

        // Show the rank number
        notNullInt(position)?.let {
            // position is zero-based, so the first card shows 1.
            binding.borderedText.text = (it.toInt() + 1).toString()
            binding.titleText.text = (it.toInt() + 1).toString()
            // Copies the font from titleText so the two views showing the same number match.
            binding.borderedText.typeface = binding.titleText.typeface
        }

        // Set divider background
        when (position % 3) {
            // Gradients cycle with position: 0, 3, 6 get red, 1, 4, 7 get pink, and 2, 5, 8 get
            // orange.
            0 -> binding.divider.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.red_gradient)
            1 -> binding.divider.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.pink_gradient)
            2 -> binding.divider.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.orange_gradient)
        }
        if(ConstantFunctions.isUserSubscribed()){
            binding.rankImage.makeGone()
        }else{
            if(item.free_premium ?: false){
                binding.rankImage.makeVisible()
            }else{
                binding.rankImage.makeGone()
            }
        }

        // Set click listener
        binding.root.setOnClickListener { view ->
            onRankedItemClick(item, homeItemClick, item, view)
        }

        binding.executePendingBindings()
    }

    private fun onRankedItemClick(
        item: Content,
        homeItemClick: HomeItemClickListener,
        content: Content,
        view: View
    ) {
        // The type is always "video" whatever the asset_type, and both ID and url must be present.
        // The same Content is passed both as item and as content.
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)

        notNull(item.ID)?.let {
            val id = it;
            notNull(item.url)?.let { url ->
                homeItemClick.onSectionActionClicked(id, url, "video", content)
            }
        }
    }
}
