/*
 * Shows HomeListData titles as a single-selection list. ListAdapter diffs submitted lists with
 * DIFF_CALLBACK, and selectedPosition marks which row is current. bind gives focus to the current
 * row's title and clears it elsewhere. A click updates selectedPosition, reports the position
 * through onItemClick and redraws every row. setSelectedPosition lets the caller move the
 * selection from outside, with the same full redraw.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.SpotlightTitleBinding
import com.raltevik.epicon.model.home.HomeListData

class HomeListAdapter(private val onItemClick: (Int) -> Unit) :
    ListAdapter<HomeListData, HomeListAdapter.HomeListViewHolder>(DIFF_CALLBACK) {

    /**
     * Starts at 0, so the first row's title takes focus on the first bind.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeListViewHolder {
        return HomeListViewHolder(
            SpotlightTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeListViewHolder, position: Int) {
        // The position is passed along so bind can compare it with selectedPosition.
        getItem(position)?.let { holder.bind(it, position) }
    }

    /**
     * A full redraw is used because both the previously and newly selected rows need their focus
     * updated.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    inner class HomeListViewHolder(private val binding: SpotlightTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HomeListData, position:Int) {
            if (position == selectedPosition)
                binding.titleText.requestFocus() else binding.titleText.clearFocus()
            // The position is read when the row is clicked, so it stays current after list changes.
            binding.root.setOnClickListener {
                val currentPosition = adapterPosition
                // A row being removed or not yet laid out reports NO_POSITION; such clicks are
                // ignored rather than selecting an invalid index.
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = currentPosition
                onItemClick(currentPosition)
                // Runs after onItemClick, so the callback sees the new selectedPosition before the
                // rows are redrawn.
                notifyDataSetChanged()
            }
            binding.titleText.text = data.title
            // Icons are matched case-insensitively against localized strings in a fixed order:
            // soon, movies, shows, trending. A title containing both the soon and movies text gets
            // the coming-soon icon.
            if (data.title?.contains(binding.root.context.getString(R.string.soon), true) == true) {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_coming_soon, 0, 0, 0
                )
            } else if (data.title?.contains(binding.root.context.getString(R.string.movies), true) == true) {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_popcorn, 0, 0, 0
                )
            } else if (data.title?.contains(binding.root.context.getString(R.string.shows), true) == true) {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_fire, 0, 0, 0
                )
            } else if (data.title?.contains(binding.root.context.getString(R.string.trending), true) == true) {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_new_trending, 0, 0, 0
                )
            } else {
                // Clearing the drawable matters because recycled rows would otherwise keep the
                // previous title's icon.
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    companion object {
        /**
         * Rows count as the same item when their ID matches; the row is rebound only when equals
         * reports a content change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeListData>() {
            override fun areItemsTheSame(oldItem: HomeListData, newItem: HomeListData): Boolean {
                return oldItem.ID == newItem.ID
            }

            override fun areContentsTheSame(oldItem: HomeListData, newItem: HomeListData): Boolean {
                return oldItem == newItem
            }
        }
    }
}
