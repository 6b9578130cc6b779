/*
 * Binds a channels tray that shows up to two tiles, built from the first two items of the list.
 * Each tile has an image and a tap that opens that item's listing. The holder's width depends on
 * device class and on whether a second tile is shown. Taps go through onFirstItemClick or
 * onSecondItemClick, which both report via onSeeMoreClicked with the item's name and slug. An
 * empty list leaves the views as they were and only flushes bindings.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayChannelsBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import kotlin.math.roundToInt

class SpecialViewHolder(private val binding: TrayChannelsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        content: List<Content>,
        itemClickListener: HomeItemClickListener,
        listSize: Int,
        type: String?,
        catalog: String?,
    ) {
        if (content.isNotEmpty()) {
            val item1 = content[0]
            // Single-tile width is listSize / 4.2 on tablets and listSize / 3.2 on phones. For
            // example, 1080 / 3.2 = 337.5, which rounds to 338.
            if (ConstantFunctions.isTablet(binding.root.context)) {
                binding.root.layoutParams.width =
                    (listSize / 4.2).roundToInt()
            } else {
                binding.root.layoutParams.width =
                    (listSize / 3.2).roundToInt()
            }
            // The first item's image goes into the icon view, falling back to the placeholder when
            // notNull yields null.
            notNull(item1.image)?.let {
                binding.icon.loadImage(it, R.drawable.placeholder_special)
            } ?: binding.icon.setImageResource(R.drawable.placeholder_special)

            // Both tiles report through onSeeMoreClicked with the tray's catalog and type.
            binding.firstItemLayout.setOnClickListener {
                onFirstItemClick(
                    item1, itemClickListener, catalog, type, it
                )
            }

            // Items beyond the second are never shown.
            if (content.size > 1) {
                binding.content.makeVisible()
                val item2 = content[1]
                if (item2 != null) {
                    // With a second tile, the width is overwritten to listSize / 3.0 on phones and
                    // tablets alike. For example, 1080 gives 360.
                    binding.root.layoutParams.width = (listSize / 3.0).roundToInt()
                    notNull(item2.image)?.let {
                        // The second item's image loads into the view named arrow, with the same
                        // placeholder fallback.
                        binding.arrow.loadImage(
                            it, R.drawable.placeholder_special
                        )
                    } ?: binding.arrow.setImageResource(R.drawable.placeholder_special)

                    binding.content.setOnClickListener {
                        onSecondItemClick(
                            item2, itemClickListener, catalog, type, it
                        )
                    }
                }
            } else {
                // A single-item tray hides the second tile's container.
                binding.content.makeGone()
            }
        }

        binding.executePendingBindings()
    }

    private fun onFirstItemClick(
        content: Content,
        itemClickListener: HomeItemClickListener,
        catalog: String?,
        type: String?,
        view: View,
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // The item's name is used as the title and its slug as the slug. With a null name the tap
        // does nothing.
        notNull(content.name)?.let {
            itemClickListener.onSeeMoreClicked(
                catalog,
                it,
                type,
                content.slug
            )
        }
    }

    private fun onSecondItemClick(
        content: Content,
        itemClickListener: HomeItemClickListener,
        catalog: String?,
        type: String?,
        view: View,
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // Same rule as the first tile: with no name there is no callback.
        notNull(content.name)?.let {
            itemClickListener.onSeeMoreClicked(
                catalog,
                it,
                type,
                content.slug
            )
        }
    }
}
