/*
 * Shows Summary entries as ItemSummaryBinding rows in a RecyclerView. Submitted lists are diffed
 * with diffCallback; onCreateViewHolder inflates each row, and onBindViewHolder passes the item,
 * its position and onSummaryClicked to SummaryViewHolder.bind. bind chooses the icon from
 * vendor_image, then offer_image, then the podcast placeholder, and shows or hides detailText and
 * titleText from offer_title and epicoins. The row's click listener hides the keyboard and calls
 * ConstantFunctions.isDoubleClick.
 */
package com.raltevik.epicon.ui.rewards.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemSummaryBinding
import com.raltevik.epicon.model.rewards.Summary
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.ViewUtils

class SummaryAdapter(
    private val onSummaryClicked: (Summary, Int?) -> Unit
) :
    ListAdapter<Summary, SummaryAdapter.SummaryViewHolder>(diffCallback) {

    companion object {
        /**
         * A single shared instance that ListAdapter uses to compare items when a new list is
         * submitted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Summary>() {
            override fun areItemsTheSame(
                oldItem: Summary,
                newItem: Summary
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Summary,
                newItem: Summary
            ): Boolean {
                return oldItem._id == newItem._id
            }
        }
    }

    class SummaryViewHolder(private val binding: ItemSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            videoModel: Summary,
            position: Int,
            onSummaryClicked: (Summary, Int?) -> Unit
        ) {
            videoModel?.apply {

                // The offer image is reached only when the vendor expression is null, and the
                // placeholder only when both are. For example, with both null, setImageResource
                // shows placeholder_podcast directly.
                vendor_image.notNull()?.apply {
                    binding.iconImage.loadImage(this, R.drawable.placeholder_podcast)
                } ?: offer_image.notNull()?.let {
                    binding.iconImage.loadImage(it, R.drawable.placeholder_podcast)
                } ?: kotlin.run {
                    binding.iconImage.setImageResource(R.drawable.placeholder_podcast)
                }


                // Visibility is set before the text here, the reverse of the other adapters; the
                // resulting row state is the same either way.
                offer_title.notNull()?.let {
                    binding.detailText.visibility = View.VISIBLE
                    binding.detailText.text = it
                } ?: kotlin.run {
                    ViewUtils.makeGone(binding.detailText)
                }


                // Like detailText, titleText is always either filled and shown or passed to
                // ViewUtils.makeGone, so a recycled row does not keep a coin value from an earlier
                // item.
                epicoins.notNull()?.let {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = it
                } ?: kotlin.run {
                    ViewUtils.makeGone(binding.titleText)
                }


                // Replaced on each bind; it hides the keyboard and calls isDoubleClick for the
                // tapped row.
                binding.root.setOnClickListener { view ->
                    view.hideKeyboard()
                    ConstantFunctions.isDoubleClick(view)
                }

            }

            // Applies pending binding changes immediately, so the recycled row shows this item's
            // values before it is drawn.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SummaryViewHolder {
        return SummaryViewHolder(
            ItemSummaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        val dataPos = getItem(position)

        if (dataPos != null) {
            holder.bind(dataPos, position, onSummaryClicked)
        }
    }

}
