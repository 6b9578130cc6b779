/*
 * Shows a tray's content as a horizontal list of two-item columns rendered by BannerAdapter, with
 * the title and show-more icon above it. Unlike SnappingTwoRowViewHolder, it adds no snap helper
 * or page indicator.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayCommonAnyBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.BannerAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.min
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class TwoRowViewHolder(private val binding: TrayCommonAnyBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(
        data: HomeListData,
        listener: HomeItemClickListener, screenWidth: Int
    ) {
        data.content?.let { list ->
            data.title.notNull()?.let {
                binding.titleText.text = it
                binding.titleText.makeVisible()
            }

            // The icon shows only for a true show_more; false or null hides it.
            if (data.show_more == true) {
                binding.icon.makeVisible()
            } else {
                binding.icon.makeGone()
            }
            if (list.isNotEmpty()) {
                val chunkList: ArrayList<List<Content>> = ArrayList()

                var startIndex = 0
                // Pairs are built as in the snapping tray: for 3 items the chunks are [0,1] and
                // [2], so the second column holds one item.
                var endIndex = min(2, list.size)

                // Split the content into pairs, one pair per column
                while (startIndex < list.size) {
                    val item = list.subList(startIndex, endIndex)
                    chunkList.add(item)
                    startIndex = endIndex
                    endIndex = min(endIndex + 2, list.size)
                }
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

                val bannerAdapter =
                    BannerAdapter(chunkList, listener, screenWidth)
                binding.recyclerView.adapter = bannerAdapter

                // Nested scrolling is turned off so this horizontal list does not take part in the
                // enclosing list's nested scrolling.
                ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)

            }
        }
        // Binding changes are applied immediately, even when content is null.
        binding.executePendingBindings()
    }


}
