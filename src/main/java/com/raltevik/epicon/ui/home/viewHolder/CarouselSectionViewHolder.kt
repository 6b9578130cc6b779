/*
 * Binds one horizontal carousel tray on the home feed. It sets the title and header image, builds
 * a MixedLayoutAdapter over the tray's content list, sets the carousel height from the parent
 * width, and hooks a snap helper and dots indicator to the same RecyclerView. The first item's
 * asset_type picks the card shape for the whole tray. The height math uses the same divisors (3.0
 * on tablet, 2.25 on phone) that ContentCardViewHolder2 uses for card width, so tray height and
 * card width stay in proportion. When content is null, only executePendingBindings runs.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayExclusivesBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.MixedLayoutAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class CarouselSectionViewHolder(private val binding: TrayExclusivesBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * notNullBoolean controls both the title and the header image visibility, and
     * parentLayoutWidth is used in pixels because it feeds layoutParams.height directly.
     */
    fun bind(
        data: HomeListData,
        positionIndex: Int,
        homeItemClickListener: HomeItemClickListener,
        notNullBoolean: Boolean,
        parentLayoutWidth: Int,
        hideWishList: Boolean,
        sectionKey: String?
    ) {
        data.content?.let { contentList ->
            notNull(data.title)?.let {
                binding.titleText.text = it

                if(notNullBoolean)
                    binding.titleText.makeVisible()
                else
                    binding.titleText.makeGone()
            }

            // Elvis binds tighter than &&, so this reads (show_more ?: false) && notNullBoolean,
            // and a null show_more hides the header image.
            if(data.show_more?:false && notNullBoolean){
                binding.headerImage.makeVisible()
            } else{
                binding.headerImage.makeGone()
            }

            if (contentList.isNotEmpty()) {
                // Set adapter type and size based on asset_type and device
                var caroAdType = contentList[0].asset_type.toString()

                if (caroAdType.lowercase() == "play" || caroAdType.lowercase() == "listen"){
                    val homeContentAdapter = MixedLayoutAdapter(
                        contentList, homeItemClickListener, positionIndex,
                        parentLayoutWidth, "square",hideWishList, sectionKey
                    )

                    binding.carousel.adapter = homeContentAdapter
                    ViewCompat.setNestedScrollingEnabled(binding.carousel,false)
                    binding.carousel.set3DItem(false)
                    binding.carousel.setAlpha(true)
                    binding.carousel.setInfinite(true)
                    binding.carousel.setOrientation(RecyclerView.HORIZONTAL)

                    if (ConstantFunctions.isTablet(binding.root.context)) {
                        // Square cards have height equal to width: on a tablet with
                        // parentLayoutWidth 1200, width is 1200 / 3.0 = 400 and height is 400 /
                        // 1.0 = 400.
                        val aspectRatio = 1.0f // 1x1 ratio
                        val desiredWidth =
                            (parentLayoutWidth / 3.0).roundToInt() // Calculate desired width based on parent layout
                        val desiredHeight = (desiredWidth / aspectRatio).roundToInt()

                        val layoutParams = binding.carousel.layoutParams
                        layoutParams.height = desiredHeight
                        // Assigning layoutParams back triggers a new layout request; changing
                        // height on the existing object alone would not.
                        binding.carousel.layoutParams = layoutParams
                    } else {
                        val aspectRatio = 1.0f // 1x1 ratio
                        // On a phone with parentLayoutWidth 1080, width is 1080 / 2.25 = 480 and
                        // the square tray is 480 pixels tall.
                        val desiredWidth =
                            (parentLayoutWidth / 2.25).roundToInt() // Calculate desired width based on parent layout
                        val desiredHeight = (desiredWidth / aspectRatio).roundToInt()

                        val layoutParams = binding.carousel.layoutParams
                        layoutParams.height = desiredHeight
                        binding.carousel.layoutParams = layoutParams
                    }
                }else{
                    val homeContentAdapter = MixedLayoutAdapter(
                        contentList, homeItemClickListener, positionIndex,
                        parentLayoutWidth, "vertical",hideWishList, sectionKey
                    )

                    binding.carousel.adapter = homeContentAdapter
                    ViewCompat.setNestedScrollingEnabled(binding.carousel,false)
                    binding.carousel.set3DItem(false)
                    binding.carousel.setAlpha(true)
                    binding.carousel.setInfinite(true)
                    binding.carousel.setOrientation(RecyclerView.HORIZONTAL)

                    if (ConstantFunctions.isTablet(binding.root.context)) {
                        // Dividing by 2/3 makes height 1.5 times width: a 1200-wide tablet gives
                        // 400 wide and 600 tall.
                        val aspectRatio = 2 / 3f // 2x3 ratio
                        val desiredWidth =
                            (parentLayoutWidth / 3.0).roundToInt() // Calculate desired width based on parent layout
                        val desiredHeight = (desiredWidth / aspectRatio).roundToInt()

                        val layoutParams = binding.carousel.layoutParams
                        layoutParams.height = desiredHeight
                        binding.carousel.layoutParams = layoutParams
                    } else {
                        val aspectRatio = 2 / 3f // 2x3 ratio
                        val desiredWidth =
                            (parentLayoutWidth / 2.25).roundToInt() // Calculate desired width based on parent layout
                        // A 1080-wide phone gives 480 wide and 480 / (2/3) = 720 tall.
                        val desiredHeight = (desiredWidth / aspectRatio).roundToInt()

                        val layoutParams = binding.carousel.layoutParams
                        layoutParams.height = desiredHeight
                        binding.carousel.layoutParams = layoutParams
                    }
                }

                val snapHelper = LinearSnapHelper()

                // Attach only when no fling listener is set yet
                if (binding.carousel.onFlingListener == null) {
                    // SnapHelper.attachToRecyclerView throws IllegalStateException when another
                    // fling listener is already installed, which is the case once a recycled
                    // holder has been bound before.
                    snapHelper.attachToRecyclerView(binding.carousel)
                }

                // Set up dots indicator
                binding.dotsIndicator.attachToRecyclerView(binding.carousel, snapHelper)

                // Handle dots indicator visibility
                if (contentList.size < 2) {
                    // A one-item list hides the dots; an empty list never reaches this point
                    // because of the isNotEmpty check.
                    binding.dotsIndicator.makeGone()
                } else {
                    binding.dotsIndicator.makeVisible()
                }
            }
        }
        // Applies pending data-binding changes now rather than on the next frame, so the row
        // measures with its new values; this runs even when content is null.
        binding.executePendingBindings()
    }
}
