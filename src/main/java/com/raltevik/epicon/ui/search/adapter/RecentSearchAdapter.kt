/*
 * Shows the recent-search list and turns a tap on a row into a request to open that content. The
 * adapter keeps the caller's ArrayList itself, not a copy, so changes to that list appear only
 * after the adapter is notified. bind reads the row by position, fills the thumbnail and title,
 * and attaches a click handler. That handler closes the keyboard and forwards the row's url to the
 * HomeItemClickListener as a video or a podcast, depending on asset type.
 */
package com.raltevik.epicon.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemRecentSearchBinding
import com.raltevik.epicon.model.search.RecentSearch
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class RecentSearchAdapter(
    private val searches: ArrayList<RecentSearch>,
    private val clickListener: HomeItemClickListener
) :
    RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {

    private val logTag = "RecentSearchAdapter"

    override fun onCreateViewHolder(
        group: ViewGroup, viewType: Int
    ): RecentSearchViewHolder {
        val view: ItemRecentSearchBinding =
            ItemRecentSearchBinding.inflate(LayoutInflater.from(group.context), group, false)
        return RecentSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class RecentSearchViewHolder(private val binding: ItemRecentSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only "WATCH" and "LISTEN" lead anywhere, matched with exact case; a null asset_type
         * matches neither. Any other type, or a url that notNull() rejects, leaves the tap doing
         * nothing beyond hiding the keyboard. The section id passed is always "-1", and the url
         * goes where other callers pass a content id.
         */
        private fun handleClick(item: RecentSearch, adapter: RecentSearchAdapter, view: View) {

            view.hideKeyboard()
            view.isDoubleClick()
            val itemId = item.url.notNull()
            if (itemId != null) {
                when {
                    item.asset_type.equals("WATCH") -> {
                        adapter.clickListener.onSectionActionClicked("-1", itemId, "video", item)
                    }

                    item.asset_type.equals("LISTEN") -> {
                        adapter.clickListener.onSectionActionClicked("-1", itemId, "podcast", item)
                    }
                }
            }
        }

        fun bind(position: Int) {

            val item = searches[position]

            // The placeholder branch matters because holders are recycled; without it, a row with
            // no banner would keep the previous row's image.
            item.banner_image?.notNull()?.let {
                binding.thumbnail.loadImage(it, R.drawable.placeholder_podcast)
            } ?: binding.thumbnail.setImageResource(R.drawable.placeholder_podcast)

            item.title?.let {
                itL ->
                itL.notNull()?.let {
                    binding.labelText.text = it
                }
            }

            // The listener is replaced on every bind so a recycled holder opens its current row,
            // not the one it showed before.
            binding.root.setOnClickListener { view ->
                handleClick(item, this@RecentSearchAdapter, view)
            }
            // Applies the data binding changes immediately, so the row is complete before
            // RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return searches.size
    }
}
