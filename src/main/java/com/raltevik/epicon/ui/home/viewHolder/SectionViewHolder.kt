/*
 * Binds a titled home section whose content is split into pages of three and shown in a nested
 * horizontal list. bind sets the title and the see-more icon from show_more, then splits the
 * content into sublists. It hands those pages to ContentRowAdapter with the screen width and wires
 * the icon to handleClick. A null or empty content list skips all of this setup.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayCommonAnyBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.ContentRowAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.ViewUtils

class SectionViewHolder(private val binding: TrayCommonAnyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: HomeListData, listener: HomeItemClickListener,screenWidth:Int) {
        binding.apply {
            data.content.notNull { slideItems ->
                if (slideItems.isNotEmpty()) {
                    data.title.notNull {f->
                        titleText.text = f
                        ViewUtils.makeVisible(titleText)
                    }

                    // A null show_more counts as false, and it hides the see-more icon.
                    if (data.show_more?: false){
                        ViewUtils.makeVisible(icon)
                    }else{
                        ViewUtils.makeGone(icon)
                    }



                    // Split the content into pages of three items each
                    val items = ArrayList<List<Content>>()
                    // For example, 7 items give pages [0,3), [3,6) and [6,7), with sizes 3, 3 and
                    // 1, so the last page holds the remainder. subList returns views of
                    // slideItems, not copies.
                    var startIndex  = 0
                    var endIndex = Math.min(3, slideItems.size)
                    while (startIndex < slideItems.size) {
                        items.add(slideItems.subList(startIndex, endIndex))
                        startIndex = endIndex
                        endIndex = Math.min(endIndex + 3, slideItems.size)
                    }


                    // Each adapter item is one page of up to three Content, not a single Content.
                    val adapter = ContentRowAdapter(items, listener,screenWidth)
                    recyclerView.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.adapter = adapter
                    ViewCompat.setNestedScrollingEnabled(recyclerView,false)

                    // The listener is set only for a non-empty section, inside the same branch
                    // that builds the list.
                    icon.setOnClickListener { view->
                        handleClick(listener,data,view)
                    }
                }
            }
            executePendingBindings()
        }
    }

    /**
     * Passes catalog, title, display_type and slug from the section data straight to
     * onSeeMoreClicked, after the keyboard and double-click steps.
     */
    private fun handleClick(listener: HomeItemClickListener, data: HomeListData, view: View) {
        hideKeyboard(view)
        ConstantFunctions.isDoubleClick(view)
        listener.onSeeMoreClicked(data.catalog, data.title, data.display_type,data.slug)
    }



}
