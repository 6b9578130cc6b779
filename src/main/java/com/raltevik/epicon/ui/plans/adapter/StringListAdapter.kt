/*
 * Shows a list of plain strings, one ConditionItemBinding row each, with the text written into
 * titleText. PlanSummaryActivity uses it for its plan feature grid. ListAdapter diffs each
 * submitted list with diffCallback before rows are bound.
 */
package com.raltevik.epicon.ui.plans.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.ConditionItemBinding
import com.raltevik.epicon.utils.extensions.notNull

class StringListAdapter(
    private val clickListener: (String, Int) -> Unit
) : ListAdapter<String, StringListAdapter.StringViewHolder>(diffCallback) {

    class StringViewHolder(private val binding: ConditionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, position: Int ,  clickListener: (String, Int) -> Unit ) {

            // The text is written only when notNull() returns a value; otherwise the row keeps
            // whatever it showed before.
            item.notNull()?.let { text ->
                binding.titleText.text = text
            }

            binding.executePendingBindings()
        }

    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            // The string itself is the identity, so two equal strings in one list count as the
            // same item. A changed string is treated as a removal plus an insertion rather than an
            // update.
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val currentItem = getItem(position)
        currentItem?.let {
            holder.bind(currentItem, position, clickListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {

        val itemBinding = ConditionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return StringViewHolder(itemBinding)
    }
}
