/*
 * Binds a trailer tray: a title, a show-more image, and a horizontal video list whose height fits
 * a 16:9 card and whose layout manager scales the centered item. The list view is given the
 * content as media objects, and the holder exposes pausePlayer and releasePlayer so its owner can
 * stop playback. Both of those only delegate to the list view. The @UnstableApi mark carries the
 * Media3 opt-in requirement to any code that uses this class.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.ViewGroup
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayTrailerBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.VideoTrailerAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.layoutManager.ScaleCenterItemLayoutManager
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.layoutManager.SpaceDecorator
import kotlin.math.roundToInt

@UnstableApi
class VideoListViewHolder(
    private val binding: TrayTrailerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept as a field so the last created adapter outlives bind. It is replaced on each bind with
     * non-empty content.
     */
    private var adapter: VideoTrailerAdapter? = null

    fun bind(
        data: HomeListData,
        itemClickListener: HomeItemClickListener,
        listSize: Int,
    ) {
        val content = data.content
        if (content != null) {
            notNull(data.title)?.let {
                binding.titleView.text = it
                binding.titleView.makeVisible()
            }
            // Only show_more == true shows the image. Null hides it just like false.
            if (data.show_more == true) {
                binding.imageView.makeVisible()
            } else {
                binding.imageView.makeGone()
            }

            if (content.isNotEmpty()) {
                adapter = VideoTrailerAdapter(content, itemClickListener, listSize)
                // 16:9 item height from the card width
                val itemHeight: Int = if (ConstantFunctions.isTablet(binding.root.context)) {
                    ((listSize / 2.25).roundToInt() / (16 / 9f)).roundToInt()
                } else {
                    ((listSize / 1.5).roundToInt() / (16 / 9f)).roundToInt()
                }
                // Example of the height above. Phone with listSize 1080: 1080 / 1.5 = 720 wide,
                // and 720 / (16/9) = 405 high. Tablet with 1600: 1600 / 2.25 rounds to 711, and
                // 711 / (16/9) = 399.9, which rounds to 400.
                val lp: ViewGroup.LayoutParams = binding.videoRecyclerView.layoutParams
                lp.height = itemHeight
                binding.videoRecyclerView.layoutParams = lp

                // A new horizontal, non-reversed layout manager is set on every bind.
                binding.videoRecyclerView.layoutManager =
                    ScaleCenterItemLayoutManager(
                        binding.videoRecyclerView.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )

                // Add all the video objects to Video Player to the view to manage the playback.
                binding.videoRecyclerView.setMediaObjects(content)
                // addItemDecoration appends, so without this check each rebind would add another
                // spacer and widen the gaps.
                if (binding.videoRecyclerView.itemDecorationCount == 0) {
                    binding.videoRecyclerView.addItemDecoration(
                        SpaceDecorator(8)
                    )
                }
                // The adapter is set last, after the media objects, height, layout manager and
                // decoration are in place.
                binding.videoRecyclerView.adapter = adapter
            }
        }

        binding.executePendingBindings()
    }

    /**
     * Delegates to the video list. The holder keeps no player of its own.
     */
    fun pausePlayer() {
        binding.videoRecyclerView.pausePlayer()
    }

    /**
     * Release is likewise delegated to the video list view.
     */
    fun releasePlayer() {
        binding.videoRecyclerView.releasePlayer()
    }
}
