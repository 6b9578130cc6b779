/*
 * Binds a blockbuster tray: a background image, a title, a horizontally scrolling
 * BlockbusterAdapter list and a see-more control. When content is null, nothing is bound. Tapping
 * the see-more control sends the tray's own catalog, title, display_type and slug to
 * HomeItemClickListener.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayBlockbusterBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.BlockbusterAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class HomeSectionViewHolder(private val binding: TrayBlockbusterBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: HomeListData,
        homeItemClickListener: HomeItemClickListener,
        parentLayoutWidth: Int
    ) {
        item.content?.let { contentList ->
            // Handle background image
            notNull(item.background_image)?.let {
                // The tray background is loaded into closeIcon, with the podcast placeholder when
                // notNull yields nothing.
                binding.closeIcon.loadImage(it, R.drawable.placeholder_podcast)
            } ?: run {
                binding.closeIcon.setImageResource(R.drawable.placeholder_podcast)
            }

            // Handle display title
            notNull(item.title)?.let {
                binding.titleText.text = it
                binding.titleText.makeVisible()
            }

            // backgroundImage serves as the see-more control: it shows only when show_more is
            // true, and the click listener below sits on it.
            if(item.show_more?:false){
                binding.backgroundImage.makeVisible()
            } else{
                binding.backgroundImage.makeGone()
            }

            // Handle content items
            if (contentList.isNotEmpty()) {
                // A new adapter and horizontal layout manager are built on every bind; an empty
                // list skips this and leaves itemList unchanged.
                val adapter = BlockbusterAdapter(contentList, homeItemClickListener, parentLayoutWidth)
                binding.itemList.layoutManager = LinearLayoutManager(
                    binding.root.context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.itemList.adapter = adapter
                ViewCompat.setNestedScrollingEnabled(binding.itemList, false)
            }
            binding.backgroundImage.setOnClickListener { view ->
                onSectionTitleClick(homeItemClickListener, item, view)
            }

        }

    }

    private fun onSectionTitleClick(
        homeItemClickListener: HomeItemClickListener,
        item: HomeListData,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // Every argument comes from the bound tray item, not from any content entry.
        homeItemClickListener.onSeeMoreClicked(item.catalog,item.title, item.display_type, item.slug)
    }
}
