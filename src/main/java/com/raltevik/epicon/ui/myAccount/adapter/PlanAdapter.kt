/*
 * Renders plans as cards and reports taps back to the owner. Lists are submitted to the
 * ListAdapter and compared through the companion diffCallback, by id and then by equality. Each
 * bind styles the card by its selected flag and builds a styled discounted-price line. It then
 * uses the plan name and the price fields to show or hide a period label, a savings label and a
 * struck-through original price. Last, it attaches a click handler that hides the keyboard before
 * calling onItemClick with the plan and its bind-time position.
 */
package com.raltevik.epicon.ui.myAccount.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.UpgradePlansBinding2
import com.raltevik.epicon.model.plans.Plan
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.ViewUtils.makeGone
import com.raltevik.epicon.utils.extensions.ViewUtils.makeInvisible
import com.raltevik.epicon.utils.extensions.ViewUtils.makeVisible

/* * @Description :   this adapter class binds plan data to the view using [ListAdapter]
                            *and a [DiffUtil.ItemCallback] for efficient list updates.
    * */
class PlanAdapter constructor(
    private val onItemClick: (Plan, Int) -> Unit,
) : ListAdapter<Plan, PlanAdapter.PlanViewHolder>(diffCallback) {

    // Create a new ViewHolder instance when needed by inflating the layout using View Binding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val itemBinding = UpgradePlansBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlanViewHolder(itemBinding)
    }

    // Bind data to an existing ViewHolder when it needs to be displayed
    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        val plansItem = getItem(position)
        plansItem?.let { holder.bind(it, position, onItemClick) }
    }

    /**
     * Holders are recycled, so any view that bind leaves untouched keeps whatever an earlier plan
     * put there.
     */
    class PlanViewHolder(private val binding: UpgradePlansBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: Plan,
            position: Int,
            onItemClick: (Plan, Int) -> Unit
        ) {
            // set isSelected
            if (data.is_selected == true) {
                // Selected plans get the gradient background and every other plan gets the purple
                // one, so a recycled card never keeps a stale highlight.
                binding.rootLayout.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_gradient_2)
            } else {
                binding.rootLayout.background =
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.rounded_black_purple_gradient_4
                    )
            }

            // add discounted price text
            notNull(data.discounted_price) { discountedPrice ->
                notNull(data.validity_days) { validityDays ->
                    val days = validityDays.toInt()
                    // Whole years and months come from integer division. For example, 90 days
                    // gives year 0 and month 3, so the text ends in "/ 3 Months"; 30 days gives
                    // month 1 and "/ Month"; 365 days gives year 1 and "/ 1 Year".
                    val year = days / 365
                    val month = days / 30
                    var str = ""
                    // Currency is compared case-insensitively, so "INR" and "inr" both pick the
                    // rupee sign. Any other value, including null (whose toString is "null"), uses
                    // the dollar sign.
                    if (data.currency.toString().lowercase() == "inr") {
                        str = when (year) {
                            0 -> if (month > 1) "₹ $discountedPrice.00 / $month ${
                                binding.discountText.context.getString(
                                    R.string.Months
                                )
                            }"
                            else "₹ $discountedPrice.00 / ${
                                binding.discountText.context.getString(
                                    R.string.Month
                                )
                            }"

                            else -> "₹ $discountedPrice.00 / 1 ${
                                binding.discountText.context.getString(R.string.Year)
                            }"
                        }
                    } else {
                        str = when (year) {
                            0 -> if (month > 1) "$ $discountedPrice.00 / $month ${
                                binding.discountText.context.getString(
                                    R.string.Months
                                )
                            }"
                            else "$ $discountedPrice.00 / ${
                                binding.discountText.context.getString(
                                    R.string.Month
                                )
                            }"

                            else -> "$ $discountedPrice.00 / 1 ${
                                binding.discountText.context.getString(R.string.Year)
                            }"
                        }
                    }

                    val range = SpannableString(str)
                    // The span end counts the two-character symbol prefix, the amount and the
                    // three-character ".00" suffix. For "499" that is 8, which covers exactly "₹
                    // 499.00" and leaves the period text at normal size.
                    range.setSpan(
                        RelativeSizeSpan(1.5f),
                        0,
                        discountedPrice.length + 5,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // White is applied to the whole string, period text included, while the size
                    // and bold spans cover only the amount.
                    range.setSpan(
                        ForegroundColorSpan(Color.WHITE), 0,
                        str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    range.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        discountedPrice.length + 5,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    binding.discountText.text = range
                }
            }

            // load planName from response
            notNull(data.name) {
                binding.titleText.text = it
                // A name containing PREMIUM or starting with "year" shows periodText. Otherwise
                // the label is made invisible rather than gone, so it still takes up its space in
                // the card.
                if (it.contains("PREMIUM", ignoreCase = true) || it.startsWith("year", true)) {
                    makeVisible(binding.periodText)
                } else {
                    makeInvisible(binding.periodText)
                }
                // Plans whose name contains STARTER never show a savings label or an original
                // price.
                if (it.contains("STARTER", ignoreCase = true)) {
                    makeGone(binding.descriptionText)
                    makeGone(binding.priceText)
                } else {
                    notNull(data.actual_price) { actualPrice ->
                        notNull(data.discounted_price) { discountedPrice ->
                            if (!actualPrice.contains(discountedPrice, ignoreCase = true)) {
                                notNull(data.discountPercentage) { discountPercentage ->
                                    if (!discountPercentage.contains("0", ignoreCase = true)) {
                                        // The label is the save string followed by the percentage
                                        // and a % sign. It is set only when the percentage text
                                        // contains no '0' character.
                                        binding.descriptionText.text =
                                            "${binding.descriptionText.context.getString(R.string.save)}$discountPercentage%"
                                        makeVisible(binding.descriptionText)
                                    }
                                }
                                notNull(data.validity_days) {
                                    val days = it.toInt()
                                    val year = days / 365
                                    val month = days / 30
                                    binding.apply {
                                        when (year) {
                                            // Uses the same day-to-period math as the discounted
                                            // line, but this text always uses the rupee sign.
                                            0 -> if (month > 1) priceText.text =
                                                "₹ $actualPrice.00 / $month ${
                                                    discountText.context.getString(R.string.Months)
                                                }"
                                            else priceText.text =
                                                "₹ $actualPrice.00 / ${
                                                    discountText.context.getString(R.string.Month)
                                                }"

                                            else -> priceText.text =
                                                "₹ $actualPrice.00 / 1 ${
                                                    discountText.context.getString(R.string.Year)
                                                }"
                                        }
                                    }
                                    // Assigning the flag replaces any other paint flags on
                                    // priceText rather than adding to them, and it is applied only
                                    // when validity_days is present.
                                    binding.priceText.paintFlags =
                                        Paint.STRIKE_THRU_TEXT_FLAG
                                }
                                // priceText is shown even when validity_days is null; in that case
                                // it keeps its earlier text.
                                makeVisible(binding.priceText)
                            } else {
                                makeGone(binding.descriptionText)
                                makeGone(binding.priceText)
                            }
                        }
                    }
                }
            }

            // set onClickListener
            binding.root.setOnClickListener {
                // The data and position are captured at bind time, so a later move without a
                // rebind reports the old position.
                handleItemClick(onItemClick, data, position, it)
            }
            // Forces pending data-binding work to run now, so the card is complete before it is
            // drawn.
            binding.executePendingBindings()

        }

        private fun handleItemClick(
            onItemClick: (Plan, Int) -> Unit,
            plansData: Plan,
            position: Int,
            view: View,
        ) {
            // Hides the keyboard and calls isDoubleClick on the tapped view before the callback
            // runs.
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            onItemClick(plansData, position)
        }
    }


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Plan>() {
            override fun areItemsTheSame(oldItem: Plan, newItem: Plan): Boolean {
                // Identity is the plan id, so a changed plan with the same id is updated in place
                // instead of being removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Plan, newItem: Plan): Boolean {
                // Content equality uses Plan's equals, and any difference triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
