/*
 * Binds a titled tray whose items are split into small fixed-size lists, which scroll
 * horizontally. bind cuts data.content into groups and hands them to a GenreAdapter on a
 * horizontal LinearLayoutManager. Tapping the see-more image goes through onClick, which sends the
 * tray's slug, title, display_type and catalog to HomeItemClickListener.onSeeMoreClicked.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayMultipleRvBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.GenreAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import java.util.Objects
import com.raltevik.epicon.utils.extensions.ViewUtils

class ContentListViewHolder(private val binding: TrayMultipleRvBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun onClick(listener: HomeItemClickListener, data: HomeListData, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        listener.onSeeMoreClicked(data.slug, data.title, data.display_type, data.catalog)
    }

    fun bind(data: HomeListData, listener: HomeItemClickListener, appWidth: Int) {
        // With null content, bind changes none of the views and only calls executePendingBindings.
        if (Objects.nonNull(data.content)) {
            if (Objects.nonNull(data.title?.notNull())) {
                binding.titleView.text = data.title?.notNull()
                ViewUtils.makeVisible(binding.titleView)
            }
            // The see-more image shows only when show_more is true. Its click listener is set
            // below in either case.
            if (data.show_more == true) {
                ViewUtils.makeVisible(binding.imageView)
            } else {
                ViewUtils.makeGone(binding.imageView)
            }
            if (data.content?.isNotEmpty() == true) {
                var itemEachRow = 2
                val displayType = data.display_type?.lowercase()
                // Channels and live trays put one item in each group. Every other display type,
                // including null, puts two.
                if (displayType.equals("channels", true) || displayType.equals("live", true)){
                    itemEachRow = 1
                }
                val list = ArrayList<List<Content>>()

                // Split the content into groups of itemEachRow items
                var index = 0
                // Worked example with 5 items and itemEachRow 2: index2 starts at 2, giving groups
                // [0,2), [2,4) and [4,5). coerceAtMost caps each end at the list size, so the last
                // group may be shorter.
                var index2 = itemEachRow.coerceAtMost(data.content!!.size)
                while (index < data.content!!.size) {
                    list.add(data.content!!.subList(index, index2))
                    index += itemEachRow
                    index2 = (index2 + itemEachRow).coerceAtMost(data.content!!.size)
                }
                val adapter = GenreAdapter(data.display_type, list, listener, appWidth, data.catalog)
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.adapter = adapter
                // Turns off nested scrolling on the inner horizontal list so it does not join
                // nested-scroll dispatch with its parent.
                ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
            }
            binding.imageView.setOnClickListener {
                onClick(listener, data, it)
            }
        }
        binding.executePendingBindings()
    }

}
