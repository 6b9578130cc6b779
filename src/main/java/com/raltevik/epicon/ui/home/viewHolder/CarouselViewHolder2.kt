/*
 * Binds a carousel tray. It sets the tray title and show-more background, sizes the inner
 * horizontal list from the width and the first item's asset type, fills it with a
 * ContentCardAdapter, and attaches a pager-style snap helper and a page indicator. When
 * data.content is null, only executePendingBindings runs. For an empty list, the title and
 * background are still set but the sizing, adapter and indicator steps are skipped. Inside the
 * non-empty branch the height is set before the adapter, and the snap helper is created before the
 * indicator is attached to it.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import com.raltevik.epicon.databinding.TrayCarouselBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.ContentCardAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import java.util.Locale
import kotlin.math.roundToInt

class CarouselViewHolder2(private val binding: TrayCarouselBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: HomeListData,
        position: Int,
        itemClickListener: HomeItemClickListener,
        showTitle: Boolean,
        listSize: Int,
        isContinueWatch: Boolean,
        successPath: String,
    ) {
        val content = data.content
        if (content != null) {
            notNull(data.title)?.let {
                binding.titleText.text = it
                // The title text is written whenever it is present, but showTitle alone decides
                // whether it is visible.
                if (showTitle) {
                    binding.titleText.makeVisible()
                } else {
                    binding.titleText.makeGone()
                }
            }

            // The background image appears only when the tray has more to show and its title is
            // shown.
            if (data.show_more == true && showTitle) {
                binding.backgroundImage.makeVisible()
            } else {
                binding.backgroundImage.makeGone()
            }

            // Only content[0] decides the card shape for the whole tray. Its type is lowercased
            // before comparing, so "PLAY" and "play" both count as square.
            if (!data.content.isNullOrEmpty()) {
                // Square cards for games and podcasts, 2:3 portrait cards otherwise
                val f = (if ((content[0].asset_type?.lowercase(Locale.ROOT).equals("play")) || (content[0].asset_type?.lowercase(
                        Locale.ROOT
                    ).equals("listen"))
                ) {
                    1.0f
                } else {
                    2f / 3
                })
                // Height is the card width divided by the aspect factor. On a phone with listSize
                // 1080 and a video first item: 1080 / 2.25 = 480, then 480 / (2/3) = 720. On a
                // tablet with 1080 and a game first item: 1080 / 3 = 360, and dividing by 1.0
                // keeps it at 360.
                val height: Int = if (ConstantFunctions.isTablet(binding.root.context)) {
                    ((listSize / 3.0).roundToInt() / f).roundToInt()
                } else {
                    ((listSize / 2.25).roundToInt() / f).roundToInt()
                }
                // The list's existing LayoutParams are edited and reassigned, and reassigning is
                // what triggers the new height.
                val lp: ViewGroup.LayoutParams = binding.carouselRecycler.layoutParams
                lp.height = height
                binding.carouselRecycler.layoutParams = lp

                // position, listSize, isContinueWatch and successPath pass straight through. A new
                // adapter is built on every bind.
                val adapter = ContentCardAdapter(
                    itemClickListener, content,
                    position, listSize, isContinueWatch, successPath
                )
                binding.carouselRecycler.adapter = adapter
                ViewCompat.setNestedScrollingEnabled(binding.carouselRecycler, false)

                binding.carouselRecycler.set3DItem(false)
                binding.carouselRecycler.setAlpha(true)
                binding.carouselRecycler.setInfinite(true)
                binding.carouselRecycler.setOrientation(RecyclerView.HORIZONTAL)

                val snapHelper: SnapHelper = PagerSnapHelper()
                // attachToRecyclerView throws if the list already has an OnFlingListener, which a
                // recycled holder keeps from its earlier bind. So the helper is attached only when
                // none is set yet.
                if (binding.carouselRecycler.onFlingListener == null) snapHelper.attachToRecyclerView(
                    binding.carouselRecycler
                )

                binding.indicator.attachToRecyclerView(binding.carouselRecycler, snapHelper)
                // With fewer than two items there is nothing to page through, so the indicator is
                // hidden.
                if (content.size < 2)
                    binding.indicator.makeGone()
                else
                    binding.indicator.makeVisible()
            }
        }

        binding.executePendingBindings()
    }
}
