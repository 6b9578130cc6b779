/*
 * Binds a tray whose content items act as selectable banners above a second, snapping list of the
 * chosen item's episodes. At bind time the first item's episodes are shown. The banner adapter's
 * callback then swaps the episode adapter for whichever item is tapped. The page indicator is
 * hidden when there are fewer than two episodes.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.raltevik.epicon.databinding.TrayBestPickBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.SelectableBannerAdapter
import com.raltevik.epicon.ui.home.adapter.WatchListenAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class HomeListViewHolder(private val binding: TrayBestPickBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: HomeListData, adapterInterface: HomeItemClickListener) {
        // When content is null, only the pending-bindings call runs.
        data.content?.let {

            data.title.notNull()?.let {
                binding.title.text = it
                binding.title.makeVisible()
            }
            if (it.isNotEmpty()) {
                // The callback receives the tapped banner's index in content, and an item whose
                // episodes are null leaves the current episode list in place.
                binding.recyclerView2.adapter =
                    SelectableBannerAdapter(it) { position ->
                        it[position].episodes?.let {
                            binding.recyclerView1.adapter = WatchListenAdapter(
                                adapterInterface,
                                it
                            )
                            if (it.size < 2) {
                                binding.indicator.makeGone()
                            } else {
                                binding.indicator.makeVisible()
                            }

                        }


                    }
                it[0].episodes?.let {
                    binding.recyclerView1.adapter = WatchListenAdapter(
                        adapterInterface,
                        it
                    )
                    if (it.size < 2) {
                        binding.indicator.makeGone()
                    } else {
                        binding.indicator.makeVisible()
                    }
                }
                val snapHelper: SnapHelper = LinearSnapHelper()
                // A SnapHelper throws if the RecyclerView already has an OnFlingListener, so it is
                // attached only when none is set, which keeps a rebind of a recycled holder from
                // failing.
                if (binding.recyclerView1.onFlingListener == null) {
                    snapHelper.attachToRecyclerView(binding.recyclerView1)

                }
                binding.indicator.attachToRecyclerView(binding.recyclerView1,snapHelper)

            }

        }


        binding.executePendingBindings()
    }
}
