/*
 * Builds a horizontal, snapping carousel of content cards for one home tray, sized from the screen
 * width and laid out by ArcLayoutManager. bind first shows the tray title and the show-more
 * illustration. For a non-empty content list it then picks a tablet or phone card size, installs
 * the layout manager and a ContentListAdapter, and fixes the list height to one card. It also ties
 * the page indicator to a LinearSnapHelper. Nothing is bound when content is null.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.raltevik.epicon.databinding.TraySensationBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.ContentListAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.layoutManager.ArcLayoutManager
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class ArcCarouselViewHolder(private val binding: TraySensationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: HomeListData,
        position: Int,
        listener: HomeItemClickListener,
        context: Context,
        titleVisibility: Boolean,
        screenWidth: Int,
        wishlistVisibility: Boolean,
        fullTitle: String?
    ) {
        data.content?.let {
            data.title.notNull()?.let {
                binding.titleText.text = it
                if (titleVisibility) {
                    binding.titleText.makeVisible()
                } else {
                    binding.titleText.makeGone()
                }
            }

            // The illustration appears only when the tray allows show-more and titles are shown; a
            // null show_more counts as false.
            if (data.show_more == true && titleVisibility) {
                binding.illustrationImage.makeVisible()
            } else {
                binding.illustrationImage.makeGone()
            }


            if (it.isNotEmpty()) {
                if (ConstantFunctions.isTablet(binding.root.context)) {
                    // Tablets fit about 2.6 cards across: screenWidth 1040 gives cardWidth 400 and
                    // cardHeight 600, because dividing by 0.6666667 scales the width by 1.5.
                    val cardWidth = (screenWidth / 2.6).roundToInt()
                    val cardHeight = (cardWidth / 0.6666667f).roundToInt()

                    val params = ArcLayoutManager(
                        context.resources,
                        screenWidth,
                        cardWidth,
                        cardHeight,
                        1.4f
                    )
                    binding.recyclerView.layoutManager = params
                    binding.recyclerView.setHasFixedSize(true)

                    val contentListAdapter =
                        ContentListAdapter(
                            it,
                            listener,
                            cardWidth,
                            position,
                            wishlistVisibility,
                            fullTitle
                        )

                    binding.recyclerView.adapter = contentListAdapter
                    // Turning off nested scrolling keeps this horizontal list out of the enclosing
                    // list's nested scrolling.
                    ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
                    // The list is exactly one card tall, matching the cardHeight handed to
                    // ArcLayoutManager.
                    binding.recyclerView.layoutParams.height = cardHeight

                    val snapHelper: SnapHelper = LinearSnapHelper()
                    // SnapHelper rejects a RecyclerView that already has a fling listener, which
                    // is the case when this holder is bound again, so a rebind skips attaching.
                    if (binding.recyclerView.onFlingListener == null) {
                        snapHelper.attachToRecyclerView(binding.recyclerView)
                    }
                    binding.pageIndicator.attachToRecyclerView(binding.recyclerView, snapHelper)

                    // A single card has nothing to page through, so the indicator is hidden for
                    // fewer than two items.
                    if (it.size < 2) {
                        binding.pageIndicator.makeGone()
                    } else {
                        binding.pageIndicator.makeVisible()
                    }


                } else {
                    // Phones fit about 2.25 cards across: screenWidth 1080 gives cardWidth 480 and
                    // cardHeight 720. The last ArcLayoutManager argument is 0.8f here against 1.4f
                    // on tablets.
                    val cardWidth = (screenWidth / 2.25).roundToInt()
                    val cardHeight = (cardWidth / 0.6666667f).roundToInt()
                    val params = ArcLayoutManager(
                        context.resources,
                        screenWidth,
                        cardWidth,
                        cardHeight,
                        0.8f
                    )

                    binding.recyclerView.layoutManager = params
                    binding.recyclerView.setHasFixedSize(true)

                    val contentListAdapter =
                        ContentListAdapter(
                            it,
                            listener,
                            cardWidth,
                            position,
                            wishlistVisibility,
                            fullTitle
                        )

                    binding.recyclerView.adapter = contentListAdapter

                    ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
                    binding.recyclerView.layoutParams.height = cardHeight
                    val snapHelper: SnapHelper = LinearSnapHelper()
                    if (binding.recyclerView.onFlingListener == null) {
                        snapHelper.attachToRecyclerView(binding.recyclerView)
                    }
                    binding.pageIndicator.attachToRecyclerView(binding.recyclerView, snapHelper)

                    if (it.size < 2) {
                        binding.pageIndicator.makeGone()
                    } else {
                        binding.pageIndicator.makeVisible()
                    }

                }

            }
        }
        // Applies pending data-binding changes at once so the views are current before the next
        // frame; this runs even when content is null.
        binding.executePendingBindings()
    }
}
