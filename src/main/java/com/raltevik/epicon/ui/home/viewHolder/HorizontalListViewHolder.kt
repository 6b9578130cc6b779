/*
 * Binds a generic horizontal tray: a title, an optional see-all icon, and an inner horizontal list
 * filled by HomeContentAdapter. bind does its work only when the tray has at least one item. For
 * null or empty content, only executePendingBindings runs. The see-all icon routes through
 * onSeeAllClick to HomeItemClickListener.onSeeMoreClicked, passing the tray's own catalog, title,
 * display type and slug.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayCommonAnyBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.HomeContentAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class HorizontalListViewHolder(private val binding: TrayCommonAnyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: HomeListData,
        itemClickListener: HomeItemClickListener,
        listSize: Int,
        type: Float,
        userActions: Int,
        successPath: String,
        isContinueWatch: Boolean,
    ) {
        val content = data.content
        if (content != null && content.isNotEmpty()) {
            // A null title leaves the text view as it was; it is neither cleared nor hidden.
            notNull(data.title)?.let {
                binding.titleText.text = it
                binding.titleText.makeVisible()
            }

            // Only show_more == true shows the icon. Null hides it just like false.
            if (data.show_more == true) {
                binding.icon.makeVisible()
            } else {
                binding.icon.makeGone()
            }

            // The listener is set even when the icon is hidden, since a gone view receives no taps
            // anyway.
            binding.icon.setOnClickListener {
                onSeeAllClick(itemClickListener, data, it)
            }

            // The tray's display_type and slug go into the adapter together with the caller's
            // sizing, user-action and continue-watching values.
            val adapter = HomeContentAdapter(
                data.display_type,
                data.slug,
                content,
                itemClickListener,
                listSize,
                type,
                userActions,
                successPath,
                isContinueWatch
            )
            // A new horizontal, non-reversed layout manager replaces the old one on every bind.
            binding.recyclerView.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recyclerView.adapter = adapter
            ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
        }

        binding.executePendingBindings()
    }

    private fun onSeeAllClick(
        itemClickListener: HomeItemClickListener,
        data: HomeListData,
        view: View,
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // catalog, title, display_type and slug are passed as they are, nulls included. The gaming
        // tray, by contrast, requires catalog and title.
        itemClickListener.onSeeMoreClicked(data.catalog, data.title, data.display_type, data.slug)
    }

}
