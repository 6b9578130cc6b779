/*
 * Binds a home tray whose items appear as a horizontal list of columns, each holding up to three
 * Content entries. bind sets the title and show-more icon from HomeListData, splits the content
 * list into groups of three, and hands the groups to a LegendsRowAdapter together with the click
 * listener. When content is null, nothing is set on the views. When content is empty, the title
 * and icon are set but the inner list keeps whatever adapter it already had.
 */
package com.raltevik.epicon.ui.home.viewHolder

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayCommonAnyBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.LegendsRowAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.ViewUtils.makeGone
import com.raltevik.epicon.utils.extensions.ViewUtils.makeVisible

class CarouselViewHolder3(private val binding: TrayCommonAnyBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: HomeListData, onItemClickListener: HomeItemClickListener) {
        val content = data.content
        if (content != null) {
            val title = data.title.notNull()
            if (title != null) {
                binding.titleText.text = title
                makeVisible(binding.titleText)
            }
            if (data.show_more == true) makeVisible(binding.icon) else makeGone(binding.icon)
            if (content.isNotEmpty()) {
                // Group the items into rows of three
                val chunks = ArrayList<List<Content>>()
                // end starts at 3, or at the list size if that is smaller. For 7 items the loop
                // adds [0,3), [3,6) and [6,7), so only the last group can have fewer than three
                // items.
                var end = minOf(3, content.size)
                var start = 0
                while (start < content.size) {
                    chunks.add(content.subList(start, end))
                    val nextEnd = minOf(end + 3, content.size)
                    start = end
                    end = nextEnd
                }
                val adapter = LegendsRowAdapter(chunks, onItemClickListener)
                // A new horizontal layout manager and adapter are attached on every bind,
                // replacing those of any item this holder showed before.
                binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                binding.recyclerView.adapter = adapter
                // Nested scrolling is turned off so the inner horizontal list does not take part
                // in the parent's nested scrolling.
                ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
            }
        }
        binding.executePendingBindings()
    }
}
