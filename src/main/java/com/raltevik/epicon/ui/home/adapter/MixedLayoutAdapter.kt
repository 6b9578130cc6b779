/*
 * Binds Content items to one of two card layouts chosen from layoutType and passes the row work to
 * GridContentViewHolder or ContentCardViewHolder2. getItemViewType ignores position, so every row
 * in one adapter uses the same layout. After binding, onBindViewHolder enlarges the middle item
 * the same way ContentCarouselAdapter2 does.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.ItemVerticalVideosBinding
import com.raltevik.epicon.databinding.SquareVideoItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewHolder.ContentCardViewHolder2
import com.raltevik.epicon.ui.home.viewHolder.GridContentViewHolder
import com.raltevik.epicon.utils.constant.ConstantFunctions

class MixedLayoutAdapter(
    private val items: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    private val parentWidth: Int,
    private val sourceIndex: Int,
    private val layoutType: String,
    private val wishlistEnabled: Boolean,
    private val sectionKey: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read from ConstantFunctions.wishlistContentIds when the adapter is built, and passed only to
     * the vertical card holder.
     */
    private val wishlistIds: ArrayList<String> = ConstantFunctions.wishlistContentIds
    companion object {
        private const val VIEW_TYPE_GRID = 1
        private const val VIEW_TYPE_VERTICAL = 2
    }

    /**
     * Type 1 inflates the square layout, and any other type inflates the vertical card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_GRID -> GridContentViewHolder(
                SquareVideoItemBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_VERTICAL -> ContentCardViewHolder2(
                ItemVerticalVideosBinding.inflate(inflater, parent, false)
            )
            else -> ContentCardViewHolder2(
                ItemVerticalVideosBinding.inflate(inflater, parent, false)
            )
        }

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the vertical holder also gets this adapter, wishlistIds and sectionKey; the grid
        // holder gets just the item, sizing, position, listener, sourceIndex and wishlistEnabled.
        when (holder.itemViewType) {
            VIEW_TYPE_GRID -> {
                val gridHolder = holder as GridContentViewHolder
                val item = items[position]
                gridHolder.bind(item, parentWidth, position, listener ,sourceIndex, wishlistEnabled)
            }
            VIEW_TYPE_VERTICAL -> {
                val horizontalHolder = holder as ContentCardViewHolder2
                val item = items[position]
                horizontalHolder.bind(item, parentWidth, position, listener, sourceIndex, wishlistEnabled, this@MixedLayoutAdapter ,wishlistIds , sectionKey)
            }
        }
        // As in ContentCarouselAdapter2, the middle index itemCount / 2 gets 1.2, for example
        // index 3 of 7, and all others get 1.0.
        val scale = centerScale(position)
        holder.itemView.scaleX = scale
        holder.itemView.scaleY = scale
    }

    private fun centerScale(position: Int): Float {
        return if (position == itemCount / 2) 1.2f else 1.0f
    }
    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        // The match ignores case, so "Square" and "SQUARE_GRID" both give the grid type. Any other
        // value, including an empty string, gives the vertical type.
        return if (layoutType.lowercase().contains("square", true)) VIEW_TYPE_GRID else VIEW_TYPE_VERTICAL
    }
}
