/*
 * Binds a tray holding a nested horizontal RecyclerView of posters. When the HomeListData has
 * content, bind shows or hides the close button from show_more. For a non-empty list it installs a
 * new PosterAdapter over that content, passing the listener and the screen width.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.RetroRewindTrayBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.PosterAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.ViewUtils

class HorizontalListViewHolder2(private val binding: RetroRewindTrayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HomeListData, listener: HomeItemClickListener,screenWidth:Int,context: Context) {
        binding.apply {

            item.content.notNull { it ->
                if (item.show_more?: false){
                    ViewUtils.makeVisible(closeButton)
                }else{
                    ViewUtils.makeGone(closeButton)
                }

                if (it.isNotEmpty())
                {
                    // A new adapter and layout manager are built on every bind, replacing those of
                    // the previously bound tray.
                    val adapter = PosterAdapter(it, listener,screenWidth)
                    recyclerView.layoutManager =
                        LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.adapter = adapter
                    // Nested scrolling is turned off so the inner horizontal list does not take
                    // part in the enclosing list's scrolling.
                    ViewCompat.setNestedScrollingEnabled(recyclerView,false)
                }
            }
            executePendingBindings()
        }
    }
}
