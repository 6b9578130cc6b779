/*
 * Shows each Country as a row reading "+<ISD code> - <name>" and highlights the row whose code
 * matches the code given to the constructor, using a rounded background and a visible flag image.
 * ListAdapter and the diff callback below decide which rows change when a new list is submitted.
 * Clicks hide the keyboard, run the double-click check and then pass the country and its bound
 * position to onItemClick.
 */
package com.raltevik.epicon.ui.countryCode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemCountryCodeBinding
import com.raltevik.epicon.model.countryState.Country
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.isNumber
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.ViewUtils

class CountryAdapter(
    private val countryCode: String,
    private val onItemClick: (Country, Int) -> Unit  // receives the clicked country and its position
) : ListAdapter<Country, CountryAdapter.CountryViewHolder>(diffCallback) {

    class CountryViewHolder(private val binding: ItemCountryCodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Hides the keyboard before running the callback, which may dismiss the screen that
             * holds this list.
             */
            private fun handleItemClick(
                onItemClick: (Country, Int) -> Unit,
                country: Country,
                bindingAdapterPosition: Int,
                it: View
            ) {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                onItemClick(country, bindingAdapterPosition)
            }
        }

        fun bind(
            country: Country,
            countryCode: String,
            position: Int,
            onItemClick: (Country, Int) -> Unit
        ) {
            // A missing part is skipped along with its separator, so ISD 91 and name India give
            // "+91 - India", and a missing ISD code gives only "+" and the name.
            val builder = StringBuilder()
            builder.append("+")
            notNull(country.countryisdcode)?.let {
                builder.append(it)
                builder.append(" - ")
            }
            notNull(country.country)?.let {
                builder.append(it)
            }
            binding.codeText.text = builder.toString()

            // Highlight the item matching the selected code (numeric codes match the ISD code, others the display code)
            notNull(countryCode)?.let {
                // Numeric codes are compared with countryisdcode and other codes with
                // displayisdcode, both as text and ignoring case, so "91" matches a country whose
                // ISD code prints as 91.
                if (isNumber(it)) {
                    if (country.countryisdcode.toString().equals(it, true)) {
                        binding.rootLayout.background = ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.rounded_background_2
                        )
                        ViewUtils.makeVisible(binding.flagImage)
                    } else {
                        // Recycled holders keep their last background and flag state, so
                        // non-matching rows must clear both explicitly.
                        binding.rootLayout.background = null
                        ViewUtils.makeGone(binding.flagImage)
                    }
                } else {
                    if (country.displayisdcode.toString().equals(it, true)) {
                        binding.rootLayout.background = ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.rounded_background_2
                        )
                        ViewUtils.makeVisible(binding.flagImage)
                    } else {
                        binding.rootLayout.background = null
                        ViewUtils.makeGone(binding.flagImage)
                    }
                }
            }

            binding.root.setOnClickListener {
                // Passes the position captured when the row was bound, not a position read at
                // click time.
                handleItemClick(onItemClick, country, position, it)
            }
            // Applies the binding changes at once, so a recycled row does not briefly show its
            // previous country.
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = getItem(position)
        if (country != null) {
            holder.bind(country, countryCode, position, onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(
            ItemCountryCodeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        /**
         * Two rows count as the same item only when the Country objects are equal, and their
         * contents count as unchanged whenever the ISD code is the same.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Country>() {
            override fun areItemsTheSame(oldItem: Country, newItem: Country): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Country, newItem: Country): Boolean {
                return oldItem.countryisdcode == newItem.countryisdcode
            }
        }
    }
}
