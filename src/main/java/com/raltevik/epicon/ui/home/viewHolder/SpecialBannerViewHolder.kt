/*
 * Binds a featured banner tray: a background illustration, a title and a show-more label placed by
 * the tray's text alignment, and a horizontal card list below them. bind sizes the indicator view
 * from the screen width and positions the texts. It picks GameCardAdapter or StandardAdapter from
 * the first item's asset type and wires the show-more label to onTitleClick. Nothing is bound when
 * content is null.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayCultureBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.GameCardAdapter
import com.raltevik.epicon.ui.home.adapter.StandardAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import java.util.Locale
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class SpecialBannerViewHolder(val binding: TrayCultureBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(
        data: HomeListData,
        listener: HomeItemClickListener, screenWidth: Int
    ) {
        data.content?.let { list ->

            if (ConstantFunctions.isTablet(binding.root.context)) {
                val cardWidth = (screenWidth / 2.3).roundToInt()
                val params =
                    binding.indicatorView.layoutParams
                // The indicator view takes the height of one card with a 3:2 width-to-height
                // ratio. A tablet with screenWidth 1150 gives cardWidth 500 and height 333; a
                // phone with 1080 gives 675 and 450.
                params.height = ((cardWidth / 1.5f).roundToInt())
                binding.indicatorView.layoutParams =
                    params
            } else {
                val cardWidth = (screenWidth / 1.6).roundToInt()
                val params =
                    binding.indicatorView.layoutParams
                params.height = ((cardWidth / 1.5f).roundToInt())
                binding.indicatorView.layoutParams =
                    params
            }

            data.background_image.notNull()?.let {
                binding.illustrationImage.loadImage(it, R.drawable.placeholder_special)
            }

            data.text_alignment.notNull()?.let {
                // Only the exact lowercase values centre, left and right are handled; any other
                // value leaves both texts with their current layout params.
                when (it) {
                    "centre" -> {
                        val params =
                            binding.titleText.layoutParams as ConstraintLayout.LayoutParams
                        // Horizontal bias 0.5 centres the title between its constraints; the
                        // vertical bias is 0.66 when show_more is true and 0.60 otherwise.
                        params.horizontalBias = 0.5f
                        if (data.show_more == true) {
                            params.verticalBias = 0.66f
                        } else {
                            params.verticalBias = 0.60f
                        }
                        // Assigning the layout params back makes the view request a new layout
                        // with the changed biases.
                        binding.titleText.layoutParams = params

                        val params1 =
                            binding.descriptionText.layoutParams as ConstraintLayout.LayoutParams
                        params1.horizontalBias = 0.5f
                        binding.descriptionText.layoutParams = params1

                    }
                    "left" -> {
                        val params =
                            binding.titleText.layoutParams as ConstraintLayout.LayoutParams
                        // Bias 0 pins both texts to the start side of their constraints.
                        params.horizontalBias = 0.0f
                        if (data.show_more == true) {
                            params.verticalBias = 0.66f
                        } else {
                            params.verticalBias = 0.60f
                        }
                        binding.titleText.layoutParams = params

                        val params1 =
                            binding.descriptionText.layoutParams as ConstraintLayout.LayoutParams
                        params1.horizontalBias = 0.0f
                        binding.descriptionText.layoutParams = params1
                    }
                    "right" -> {
                        val params =
                            binding.titleText.layoutParams as ConstraintLayout.LayoutParams
                        // Bias 1 pins both texts to the end side of their constraints.
                        params.horizontalBias = 1.0f
                        if (data.show_more == true) {
                            params.verticalBias = 0.66f
                        } else {
                            params.verticalBias = 0.60f
                        }
                        binding.titleText.layoutParams = params

                        val params1 =
                            binding.descriptionText.layoutParams as ConstraintLayout.LayoutParams
                        params1.horizontalBias = 1.0f
                        binding.descriptionText.layoutParams = params1
                    }
                }
            }

            data.title.notNull()?.let {
                binding.titleText.text = it
                binding.titleText.makeVisible()
            }

            // The description text serves as the show-more label. It is shown only when show_more
            // is true, and it carries the click handler set below.
            if (data.show_more == true) {
                binding.descriptionText.makeVisible()
            } else {
                binding.descriptionText.makeGone()
            }

            if (list.isNotEmpty()) {
                // Only the first item's asset type decides the adapter for the whole list; a type
                // containing play in any case selects game cards.
                val asset = list[0].asset_type
                if (asset != null && asset.lowercase(Locale.ROOT)
                        .contains("play")
                ) {
                    val gameCardAdapter = GameCardAdapter(list, listener, screenWidth)
                    binding.bannerList.layoutManager =
                        LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                    binding.bannerList.adapter = gameCardAdapter
                } else {
                    val standardAdapter = StandardAdapter(list, listener, screenWidth)
                    binding.bannerList.layoutManager =
                        LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                    binding.bannerList.adapter = standardAdapter
                }
                ViewCompat.setNestedScrollingEnabled(binding.bannerList, false)
            }

            // The click is set on every bind with non-null content, even while the label is
            // hidden.
            binding.descriptionText.setOnClickListener {
                onTitleClick(listener, data, it)
            }

        }
        binding.executePendingBindings()
    }

    /**
     * Hides the keyboard, then reports the tray's catalog, title, display type and slug to
     * onSeeMoreClicked.
     */
    private fun onTitleClick(
        listener: HomeItemClickListener,
        data: HomeListData,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        listener.onSeeMoreClicked(data.catalog, data.title, data.display_type, data.slug)
    }
}
