/*
 * Shows a row of banner cards where each card pairs up to two Content entries side by side.
 * onBindViewHolder hands the position to BannerViewHolder.bind, which sizes the card from
 * itemWidth, loads both images and wires their clicks. A tap on either image ends in
 * listener.onSectionActionClicked with the tapped entry.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemWildlifeBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt

/**
 * Each element of items is one card, and only its first two entries are drawn. itemWidth is the
 * reference width that each card's width is derived from on every bind.
 */
class BannerAdapter(
    val items: ArrayList<List<Content>>,
    private val listener: HomeItemClickListener,
    val itemWidth: Int,
) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding =
            ItemWildlifeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size

    inner class BannerViewHolder(private val binding: ItemWildlifeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Captured so the click lambdas can pass the adapter, and through it the private
            // listener, to the click handlers.
            val adapterInstance = this@BannerAdapter
            val item = items[position]

            // Tablets get narrower cards than phones: with itemWidth 900, a tablet card is 900 /
            // 2.25 = 400 and a phone card is 900 / 1.5 = 600, rounded to the nearest int.
            if (ConstantFunctions.isTablet(binding.root.context)) {
                binding.root.layoutParams.width = (itemWidth / 2.25).roundToInt()
            } else {
                binding.root.layoutParams.width = (itemWidth / 1.5).roundToInt()
            }

            // A recycled holder may still carry an earlier card's second image and click, so a
            // one-entry card resets that slot to the placeholder and drops its listener. With an
            // empty list, nothing here or below touches the first image.
            if (item.size < 2) {
                binding.secondImage.setImageResource(R.drawable.placeholder_special)
                binding.secondImage.setOnClickListener(null)
            }

            // Index 0 fills the first image and index 1 the second; entries from index 2 up match
            // no branch.
            item.forEachIndexed { index, wildLifeData ->

                when (index) {
                    0 -> {
                        // The placeholder is set directly when notNull() yields null for the
                        // original image URL.
                        wildLifeData.wildlife_image?.original.notNull()?.let {
                            binding.firstImage.loadImage(it, R.drawable.placeholder_special)
                        } ?: binding.firstImage.setImageResource(R.drawable.placeholder_special)
                        binding.firstImage.setOnClickListener {
                            onFirstItemClick(item = wildLifeData, adapterInstance, it)
                        }
                    }

                    1 -> {
                        wildLifeData.wildlife_image?.original.notNull()?.let {
                            binding.secondImage.loadImage(it, R.drawable.placeholder_special)
                        } ?: binding.secondImage.setImageResource(R.drawable.placeholder_special)
                        binding.secondImage.setOnClickListener {
                            onSecondItemClick(item = wildLifeData, adapterInstance, it)
                        }
                    }
                }
            }

            // Applies pending binding changes now, so the recycled view shows the new data before
            // it is drawn.
            binding.executePendingBindings()
        }

        /**
         * Hides the keyboard, runs the double-click check, then reports a "video" action only when
         * notNull() yields both the ID and the url; otherwise nothing further happens.
         */
        private fun onFirstItemClick(
            item: Content,
            adapterInstance: BannerAdapter,
            it: View,
        ) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            item.ID.notNull()?.let { id ->
                item.url.notNull()?.let { url ->
                    adapterInstance.listener.onSectionActionClicked(
                        id,
                        url,
                        "video",
                        item,
                    )
                }
            }
        }

        /**
         * Same steps as onFirstItemClick, for the entry in the second slot.
         */
        private fun onSecondItemClick(
            item: Content,
            adapterInstance: BannerAdapter,
            it: View,
        ) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            item.ID.notNull()?.let { id ->
                item.url.notNull()?.let { url ->
                    adapterInstance.listener.onSectionActionClicked(
                        id,
                        url,
                        "video",
                        item,
                    )
                }
            }
        }
    }
}
