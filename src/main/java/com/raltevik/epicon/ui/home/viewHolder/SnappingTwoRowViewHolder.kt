/*
 * Lays out a tray's content as a horizontal list of two-item columns, each column rendered by
 * VideoRowAdapter. bind sets the title and show-more icon, then splits the content into pairs.
 * Once there are at least three items, and so more than one column, it adds snapping with a page
 * indicator.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.raltevik.epicon.databinding.TrayCommonAnyBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.VideoRowAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.min
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class SnappingTwoRowViewHolder(private val binding: TrayCommonAnyBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(
        data: HomeListData,
        listener: HomeItemClickListener, screenWidth: Int
    ) {
        data.content?.let { list ->
            data.title.notNull()?.let {
                binding.titleText.makeVisible()
                binding.titleText.text = it
            }

            if (data.show_more == true) {
                binding.icon.makeVisible()
            } else {
                binding.icon.makeGone()
            }
            if (list.isNotEmpty()) {
                val chunkList: ArrayList<List<Content>> = ArrayList()

                var startIndex = 0
                // endIndex starts at the smaller of 2 and the list size, so a one-item list yields
                // a single one-item chunk.
                var endIndex = min(2, list.size)

                // Split the content into pairs, one pair per column
                while (startIndex < list.size) {
                    // For 5 items the chunks are [0,1], [2,3] and then [4], after which startIndex
                    // reaches 5 and the loop stops. The last column holds one item whenever the
                    // count is odd.
                    val item = list.subList(startIndex, endIndex)
                    chunkList.add(item)
                    startIndex = endIndex
                    endIndex = min(endIndex + 2, list.size)
                }

                val videoRowAdapter =
                    VideoRowAdapter(chunkList, listener, screenWidth)
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                binding.recyclerView.adapter = videoRowAdapter
                ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)

                // Up to two items fit in one column, so there is nothing to page through and no
                // snap helper is attached.
                if (list.size < 3) {
                    binding.pageIndicator.makeGone()
                } else {
                    val snapHelper: SnapHelper = LinearSnapHelper()
                    // The snap helper is attached only while the list has no fling listener, since
                    // SnapHelper rejects a RecyclerView that already has one.
                    if (binding.recyclerView.onFlingListener == null) {
                        snapHelper.attachToRecyclerView(binding.recyclerView)
                    }
                    binding.pageIndicator.attachToRecyclerView(binding.recyclerView, snapHelper)
                    binding.pageIndicator.makeVisible()
                }
            }

        }
        binding.executePendingBindings()
    }


}
