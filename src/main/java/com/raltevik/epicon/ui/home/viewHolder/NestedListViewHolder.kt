/*
 * Binds a gaming tray whose inner horizontal list is sized from the measured height of its bottom
 * layout. bind fills the title and see-all control right away, but defers list setup with post, so
 * setupNestedList runs after the current layout pass and can read bottomLayout.height. The
 * measured value is stored in the height field and handed to GamingAdapter. Null or empty content
 * leaves the tray untouched apart from executePendingBindings.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayGamingBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.GamingAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class NestedListViewHolder(private val binding: TrayGamingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Last measured bottomLayout height in pixels. It is 0 until the first posted setup runs.
     */
    private var height: Int = 0

    fun bind(
        data: HomeListData,
        itemClickListener: HomeItemClickListener,
    ) {
        val content = data.content
        if (content != null && content.isNotEmpty()) {
            // A null title leaves subtitleView unchanged.
            notNull(data.title)?.let {
                binding.subtitleView.text = it
                binding.subtitleView.makeVisible()
            }

            // A null show_more leaves the see-all view as it was. Only an explicit true or false
            // changes it.
            data.show_more?.let { showMoreVisibility ->
                if (showMoreVisibility) {
                    binding.titleView.makeVisible()
                } else {
                    binding.titleView.makeGone()
                }
            }

            // The list needs the measured height of the bottom layout, so wait for layout
            binding.bottomLayout.post {
                // The runnable runs later on the main thread, so the list keeps whatever adapter
                // it already had until then. The content used is the list captured from this bind.
                setupNestedList(this, binding, content, itemClickListener)
            }

            binding.titleView.setOnClickListener {
                onSeeAllClick(data, itemClickListener, it)
            }
        }

        binding.executePendingBindings()
    }

    private fun setupNestedList(
        holder: NestedListViewHolder,
        binding: TrayGamingBinding,
        data: ArrayList<Content>,
        itemClickListener: HomeItemClickListener
    ) {
        // If bottomLayout has no height yet, this reads 0 and GamingAdapter receives 0.
        holder.height = binding.bottomLayout.height
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.root.context, LinearLayoutManager.HORIZONTAL, false
        )
        // A new adapter and layout manager are built each time the posted setup runs.
        val adapter = GamingAdapter(
            data,
            itemClickListener, holder.height
        )
        binding.recyclerView.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
    }

    private fun onSeeAllClick(
        data: HomeListData,
        itemClickListener: HomeItemClickListener,
        view: View
    ) {

        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // The tap is dropped unless both catalog and title are present. display_type and slug may
        // be null.
        notNull(data.catalog)?.let { catalog ->
            notNull(data.title)?.let { title ->
                itemClickListener.onSeeMoreClicked(
                    catalog,
                    title,
                    data.display_type,
                    data.slug
                )
            }
        }
    }
}
