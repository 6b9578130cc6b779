/*
 * Shows banner images for a list of Content and highlights one of them, the item at
 * selectedPosition, with an icon and a golden gradient background. A tap moves selectedPosition to
 * the tapped item and rebinds every row through notifyDataSetChanged, which clears the old
 * highlight, and then passes the position to the listener.
 */
package com.raltevik.epicon.ui.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemBestPickChannelBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

/**
 * The lint suppression covers the full-list notifyDataSetChanged call in onItemClick.
 */
@SuppressLint("NotifyDataSetChanged")
class SelectableBannerAdapter(
    private val items: List<Content>,
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<SelectableBannerAdapter.SelectableBannerViewHolder>() {
    /**
     * Starts at 0, so the first item is highlighted before any tap. It can also be set from
     * outside, but the change only appears once the rows are rebound.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableBannerViewHolder {
        val binding = ItemBestPickChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectableBannerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SelectableBannerViewHolder(private val binding: ItemBestPickChannelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = items[position]
            // Loads the banner's original image with the special placeholder, and sets the
            // placeholder directly when the chain yields null.
            item.banner_image?.original?.notNull {thumbnail->
                binding.channelImage.loadImage(thumbnail, R.drawable.placeholder_special)
            } ?: binding.channelImage.setImageResource(R.drawable.placeholder_special)

            if (position == selectedPosition) {
                binding.icon.makeVisible()
                binding.rootLayout.setBackgroundResource(R.drawable.rounded_golden_gradient)
            } else {
                binding.icon.makeGone()
                // Resource 0 removes the background, so a reused holder does not keep the gradient
                // of a previously selected row.
                binding.rootLayout.setBackgroundResource(0)
            }
            binding.root.setOnClickListener {
                // The click handler keeps the position from this bind.
                onItemClick(this@SelectableBannerAdapter, position, it)
            }
            binding.executePendingBindings()
        }

        private fun onItemClick(adapter: SelectableBannerAdapter, position: Int, it: View) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            adapter.selectedPosition = position
            // Rebinding all rows is what hides the icon and gradient on the previously selected
            // item. The listener is called only after the new selection has been stored.
            adapter.notifyDataSetChanged()
            adapter.listener.invoke(position)
        }
    }
}
