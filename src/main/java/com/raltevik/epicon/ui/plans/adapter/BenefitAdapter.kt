/*
 * Renders Benefit offers as coupon rows showing the vendor image or a placeholder, the offer
 * title, the vendor name and a "valid until" line. ListAdapter diffs each submitted list with
 * diffCallback. onCreateViewHolder inflates one CouponItemBinding per row, and onBindViewHolder
 * hands the item at that position to BenefitViewHolder.bind.
 */
package com.raltevik.epicon.ui.plans.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.CouponItemBinding
import com.raltevik.epicon.model.plans.Benefit
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class BenefitAdapter(
    private val clickListener: (Benefit, Int) -> Unit
) : ListAdapter<Benefit, BenefitAdapter.BenefitViewHolder>(diffCallback) {

    class BenefitViewHolder(private val binding: CouponItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Benefit, position: Int ,  clickListener: (Benefit, Int) -> Unit ) {

            // When notNull() gives null for the image, the placeholder is set directly, so a
            // recycled row does not keep the previous vendor's picture.
            item.vendor_image.notNull()?.let { vendorImage ->
                loadImage(
                    binding.imageView , vendorImage ,  R.drawable.placeholder_special
                )
                }?: run {
                binding.imageView.setImageResource(R.drawable.placeholder_special)
            }

            item.offer_title.notNull()?.let { offerTitle ->
                binding.titleText.text = offerTitle

            }

            item.vendor_name.notNull()?.let { vendorName ->
                binding.textView2.text = vendorName

            }
            val offerExpiryDate = item.offer_expiry_date.notNull()


            // The text is the localized valid_until string, a space, and then the result of
            // Utils.convertToDateT on the expiry value's string form with the "VALIDITY" key.
            binding.textView1.text =
                binding.textView1.context.getString(R.string.valid_until) + " " + Utils.convertToDateT(
                    offerExpiryDate.toString() , "VALIDITY"
                )

            binding.executePendingBindings()
        }

    }



    companion object {
        /**
         * Rows are matched by ID, so an offer whose fields change is rebound in place rather than
         * removed and reinserted. Any difference under Benefit's equals triggers that rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Benefit>() {
            override fun areItemsTheSame(oldItem: Benefit, newItem: Benefit): Boolean {
                return oldItem.ID == newItem.ID
            }

            override fun areContentsTheSame(oldItem: Benefit, newItem: Benefit): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val currentItem = getItem(position)
        currentItem?.let {
            holder.bind(currentItem, position, clickListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {

        val itemBinding = CouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BenefitViewHolder(itemBinding)
    }
}
