/*
 * Renders subscription plan cards whose text depends on price, currency, validity and plan name.
 * PlanViewHolder.bind picks the background from is_selected and builds an enlarged, white, bold
 * discounted price with a period suffix. For discounted plans not named STARTER it also shows the
 * original price struck through, plus a "save" percentage. Taps go to the clickListener given to
 * the adapter, and ListAdapter diffs submitted lists by plan id.
 */
package com.raltevik.epicon.ui.plans.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemPlansBinding
import com.raltevik.epicon.model.plans.Plan
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import java.util.Locale
import com.raltevik.epicon.utils.extensions.ViewUtils

class PlanAdapter(
    private val clickListener: (Plan, Int) -> Unit
) : ListAdapter<Plan, PlanAdapter.PlanViewHolder>(diffCallback) {

    class PlanViewHolder(private val binding: ItemPlansBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Plan, position: Int ,  clickListener: (Plan, Int) -> Unit ) {

            // Only an explicit true picks the gradient, and false or null get the grey border.
            // Both branches set a background, so a recycled card does not keep a stale highlight.
            if(item.is_selected == true){
                binding.rootLayout.background = ContextCompat.getDrawable(binding.root.context , R.drawable.rounded_gradient)
            }else {
                binding.rootLayout.background = ContextCompat.getDrawable(binding.root.context , R.drawable.rounded_border_grey_2)
            }


            // The price line needs both a discounted price and a validity; without either,
            // featureText is left as it was.
            item.discounted_price.notNull()?.let { discountedPrice ->

                item.validity_days.notNull()?.let { validityDays ->
                    val validityInDays = validityDays.toInt()   // Validity period in days

                    // Calculate years and months


                    val years = validityInDays / 365
                    // Both are floor divisions: 90 days gives 0 years and 3 months, 30 days gives
                    // 1 month, and 365 days or more gives at least 1 year.
                    val months = validityInDays / 30


                    // Any currency other than "inr" in any letter case is shown with a dollar
                    // sign. This includes a null currency, whose toString() is "null".
                    val priceText = if (item.currency.toString()
                            .lowercase(Locale.ROOT) == "inr"
                    ) {
                        // A nonzero year count always reads per year. More than one month reads as
                        // the month count plus the months string, and one month or less reads per
                        // month. Example: price "499" with 90 days in INR gives the rupee sign, a
                        // space, "499 / 3 " and the months string.
                        if (years == 0) {
                            if (months > 1) {
                                "\u20B9 " + discountedPrice + " / " + months + " " + binding.featureText.context.getString(
                                    R.string.months
                                )
                            } else "\u20B9 " + discountedPrice + " / " + binding.featureText.context.getString(
                                R.string.month
                            )
                        } else {
                            "\u20B9 " + discountedPrice + " / " + binding.featureText.context.getString(R.string.year)
                        }
                    }else{
                        if (years == 0) {
                            if (months > 1) {
                                "\$ " + discountedPrice + " / " + months + " " + binding.featureText.context.getString(
                                    R.string.months
                                )
                            } else "\$ " + discountedPrice + " / " + binding.featureText.context.getString(
                                R.string.month
                            )
                        } else {
                            "\$ " + discountedPrice + " / " + binding.featureText.context.getString(R.string.year)
                        }

                    }

                    // The three spans cover index 0 up to the price length plus 2, which is the
                    // currency sign, the space and the price. For "499" that is the first 5
                    // characters, drawn at twice the size, white and bold, while the period suffix
                    // keeps the default style.
                    val spannableString = SpannableString(priceText)
                    // Increase the font size of the discounted price (first part)
                    spannableString.setSpan(RelativeSizeSpan(2.0f), 0, discountedPrice.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 0, discountedPrice.length  + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, discountedPrice.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


                    binding.featureText.text = spannableString
                }

            }

            item.name.notNull()?.let { name ->
                binding.badgeText.text = name

                // A plan named PREMIUM, or any name containing "year", shows priceText; all other
                // names hide it with makeInvisible.
                if (name.equals("PREMIUM", ignoreCase = true) || ((name.contains(
                        "year",
                        ignoreCase = true
                    )))
                ) {
                    ViewUtils.makeVisible(binding.priceText)
                }else {
                    ViewUtils.makeInvisible(binding.priceText)
                }

                // The struck-through price and save badge are considered only when the name is not
                // STARTER and both prices are present. Prices that are equal as text, ignoring
                // case, hide both views.
                if (!name.equals("STARTER", ignoreCase = true)){
                    item.actual_price.notNull()?.let { actualPrice ->
                        item.discounted_price.notNull()?.let { discountedPrice ->

                            if (!actualPrice.equals(discountedPrice , ignoreCase = true)){
                                // A missing percentage or one equal to "0" leaves durationText
                                // untouched. Otherwise it reads the save string followed directly
                                // by the percentage and "%".
                                item.discountPercentage.notNull()?.let { discountPercent ->

                                    if (!discountPercent.equals("0", ignoreCase = true)){

                                        binding.durationText.text = binding.durationText.context.getString(R.string.save) + discountPercent + "%"

                                        ViewUtils.makeVisible(binding.durationText)

                                    }
                                }

                                item.validity_days.notNull()?.let { validityDays ->
                                    val validityInDays = validityDays.toInt()   // Validity period in days

                                    // Calculate years and months
                                    val years = validityInDays / 365
                                    val months = validityInDays / 30

                                    // Uses the same currency and period rules as the discounted
                                    // line, applied to the actual price without styling spans.
                                    val currencySymbol = if (item.currency.toString()
                                            .lowercase(Locale.ROOT) == "inr"
                                    ) "\u20B9" else "\$"

                                    if (years == 0) {
                                        if (months > 1) {
                                            binding.titleText.text =
                                                "$currencySymbol $actualPrice / " + months + " " + binding.featureText.context.getString(
                                                    R.string.months
                                                )
                                        }else binding.titleText.text = "$currencySymbol $actualPrice / " + binding.featureText.context.getString(R.string.month)
                                    }else{
                                        binding.titleText.text =
                                            "$currencySymbol $actualPrice / " + binding.featureText.context.getString(R.string.year)
                                    }

                                    // Assigning rather than or-ing sets the paint flags to
                                    // strike-through alone, replacing any flags the view already
                                    // had.
                                    binding.titleText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                                }
                                // Shown whenever the prices differ, whether or not validity_days
                                // was present to rewrite its text.
                                ViewUtils.makeVisible(binding.titleText)

                            } else {
                                ViewUtils.makeInvisible(binding.durationText)
                                ViewUtils.makeInvisible(binding.titleText)
                            }
                        }
                    }
                }else {
                    ViewUtils.makeInvisible(binding.durationText)
                    ViewUtils.makeInvisible(binding.titleText)

                }
            }



            // The listener receives the item and the position captured at bind time, after
            // hideKeyboard and isDoubleClick run on the tapped card.
            binding.root.setOnClickListener {
                hideKeyboard(it)
                isDoubleClick(it)
                clickListener.invoke(item , position)
            }

            binding.executePendingBindings()
        }

    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Plan>() {
            // Rows are matched by id and rebound when Plan's equals reports them different.
            override fun areItemsTheSame(oldItem: Plan, newItem: Plan): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Plan, newItem: Plan): Boolean {
                return oldItem == newItem

            }
        }
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val currentItem = getItem(position)
        currentItem?.let {
            holder.bind(currentItem, position, clickListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {

        val itemBinding = ItemPlansBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PlanViewHolder(itemBinding)
    }
}
