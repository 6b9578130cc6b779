/*
 * Shows Redeem coupons as CouponItemBinding2 rows and reports taps through onCouponClicked.
 * Submitted lists are diffed with diffCallback; onCreateViewHolder inflates rows, and
 * onBindViewHolder passes each item, its position and the lambda to RedeemViewHolder.bind. bind
 * picks an icon from vendor_image, then offer_image, then a placeholder, and shows epicoins and
 * offer_title. It turns offer_expiry_date into text through Utils.calculateDays and styles that
 * text according to which resource string it contains. A tap reaches the callback only when both
 * _id and offer_title pass notNull().
 */
package com.raltevik.epicon.ui.rewards.fragment.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.CouponItemBinding2
import com.raltevik.epicon.model.rewards.Redeem
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.ViewUtils

class RedeemAdapter(private val onCouponClicked: (Redeem, Int?) -> Unit) :
    ListAdapter<Redeem, RedeemAdapter.RedeemViewHolder>(diffCallback) {

    companion object {
        /**
         * One shared callback object for all instances, used by ListAdapter when it diffs a
         * submitted list against the current one.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Redeem>() {
            override fun areItemsTheSame(
                oldItem: Redeem,
                newItem: Redeem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Redeem,
                newItem: Redeem
            ): Boolean {
                return oldItem._id == newItem._id
            }
        }
    }

    class RedeemViewHolder(private val binding: CouponItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            videoModel: Redeem,
            position: Int,
            onCouponClicked: (Redeem, Int?) -> Unit
        ) {


            videoModel?.apply {


                // Fallback chain: the vendor image is loaded when notNull() yields it, and
                // offer_image is tried only when that first expression is null. The placeholder
                // resource is set when both are absent. For example, with vendor_image null and
                // offer_image holding a URL, the second branch loads that URL, with the same
                // placeholder passed to loadImage.
                vendor_image.notNull()?.apply {
                    binding.iconImage.loadImage(this, R.drawable.placeholder_special)
                } ?: offer_image.notNull()?.let {
                    binding.iconImage.loadImage(it, R.drawable.placeholder_special)
                } ?: kotlin.run {
                    binding.iconImage.setImageResource(R.drawable.placeholder_special)
                }


                // epicoins goes to titleText and offer_title to validityText. Each view is made
                // visible when a value is present and handed to ViewUtils.makeGone otherwise, so a
                // reused row's earlier state is overwritten.
                epicoins.notNull()?.let {
                    binding.titleText.text = it
                    binding.titleText.visibility = View.VISIBLE
                } ?: kotlin.run {
                    ViewUtils.makeGone(binding.titleText)
                }




                offer_title.notNull()?.let {
                    binding.validityText.text = it
                    binding.validityText.visibility = View.VISIBLE
                } ?: kotlin.run {
                    ViewUtils.makeGone(binding.validityText)
                }




                // The expiry date is passed through Utils.calculateDays, and the result decides
                // the styling. The checks for R.string.expires and then R.string.expired ignore
                // case. Text that contains neither string is shown without spans.
                offer_expiry_date.notNull()?.let {


                    val capitalizeWords = Utils.calculateDays(it)
                    binding.vendorText.visibility = View.VISIBLE

                    // The expires check runs first, so text that contains both strings gets this
                    // two-part styling and never reaches the expired branch.
                    if (capitalizeWords.contains(binding.root.context.getString(R.string.expires), true)) {


                        // Indices 0 until 9 get normal style and black_14, while index 10 to the
                        // end gets bold and the orange colour. Index 9 gets no span, and the fixed
                        // offsets require the text to be at least ten characters long.
                        val spannableString = SpannableString(capitalizeWords)

                        // Set the leading text to normal style
                        spannableString.setSpan(
                            StyleSpan(Typeface.NORMAL),
                            0,
                            9,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    binding.vendorText.context,
                                    R.color.black_14
                                )
                            ),
                            0,
                            9,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Set the rest of the text to bold
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            10,
                            capitalizeWords.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    binding.vendorText.context,
                                    R.color.player_seekbar_color_orange
                                )
                            ),
                            10,
                            capitalizeWords.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.vendorText.text = spannableString


                    } else if (capitalizeWords.contains(
                            binding.root.context.getString(R.string.expired),
                            true
                        )
                    ) {


                        // The whole string gets one normal style and one orange colour span, from
                        // 0 to its full length.
                        val spannableString = SpannableString(capitalizeWords)

                        // Set the whole text to normal style
                        spannableString.setSpan(
                            StyleSpan(Typeface.NORMAL),
                            0,
                            spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    binding.vendorText.context,
                                    R.color.player_seekbar_color_orange
                                )
                            ),
                            0,
                            spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.vendorText.text = spannableString


                    } else {
                        // A plain String replaces any spanned text left from an earlier binding;
                        // visibility was already set above.
                        binding.vendorText.text = capitalizeWords
                    }
                } ?: kotlin.run {
                    ViewUtils.makeGone(binding.vendorText)
                }

                // Reassigned on every bind so that the lambda captures this coupon and its
                // bind-time position.
                binding.root.setOnClickListener { view ->
                    view.hideKeyboard()
                    ConstantFunctions.isDoubleClick(view)

                    // Only coupons with an id and a title are reported as clicked
                    if (_id.notNull() != null && offer_title.notNull() != null) {
                        onCouponClicked.invoke(videoModel, position)
                    }
                }

            }
            // Applies pending binding changes now, so the row is laid out with its new text and
            // spans.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RedeemViewHolder {
        return RedeemViewHolder(
            CouponItemBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * Fetches the item for this position from the current list and binds it together with the
     * adapter's click lambda.
     */
    override fun onBindViewHolder(holder: RedeemViewHolder, position: Int) {
        val dataPos = getItem(position)

        if (dataPos != null) {
            holder.bind(dataPos, position, onCouponClicked)
        }
    }

}
