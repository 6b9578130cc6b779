/*
 * Binds one special-mix tray card. The image comes from the mobile tray image field, with a
 * placeholder fallback. The title becomes the badge and the description the subtitle. A click
 * hides the keyboard and hands the whole HomeListData to onHomeListDataSelected.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.SuperMixTrayBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class SpecialTrayViewHolder(private val binding:SuperMixTrayBinding):RecyclerView.ViewHolder(binding.root) {
    fun bind(data:HomeListData, listener:HomeItemClickListener){
        data.supermix_tray_image_mobile.notNull()?.let {
            binding.superMixImage.loadImage(
                it, R.drawable.placeholder_special
            )
        } ?: run {
            binding.superMixImage.setImageResource(R.drawable.placeholder_special)
        }
        // Title and description are written only when notNull() yields a value; otherwise the text
        // views keep whatever they held before.
        data.title.notNull()?.let {
            binding.superMixBadge.text = it
        }
        data.description.notNull()?.let {
            binding.superMixSubtitle.text = it
        }
        binding.root.setOnClickListener {
            it.hideKeyboard()
            it.isDoubleClick()
            listener.onHomeListDataSelected(data)
        }
        binding.executePendingBindings()
    }
}
