/*
 * Shows a list of Content items as banner cards. onCreateViewHolder inflates one
 * ItemNewAndPopularBinding per holder, and onBindViewHolder hands the position to the inner
 * BannerViewHolder. That holder reads the item straight from the adapter's items list, then sets
 * the artwork, title, premium badge and new marker. It also installs a click handler that reports
 * the item to HomeItemClickListener as a "video". The list is held as passed in, so any change to
 * it needs a notify call before the rows reflect it.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemNewAndPopularBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.extensions.notNull

@Suppress("DEPRECATION")
class ContentBannerAdapter(
    val items: ArrayList<Content>, val listener: HomeItemClickListener,
) : RecyclerView.Adapter<ContentBannerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemNewAndPopularBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inner so bind can index the adapter's items list directly rather than receiving the Content
     * as an argument.
     */
    inner class BannerViewHolder(private val binding: ItemNewAndPopularBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val content = items[position]
            val image = content.cover_image?.original.notNull()
            if (image != null) {
                binding.cardImage.loadImage(
                    url = image,
                    placeHolder = R.drawable.placeholder_special
                )
            } else {
                // Holders are recycled, so the placeholder is set explicitly here; otherwise an
                // item without a cover would keep the previous item's image.
                binding.cardImage.setImageResource(R.drawable.placeholder_special)
            }
            val title = content.title.notNull()
            if (title != null) {
                binding.subtitleText.text = title
            }
            // Subscribed users never see the badge; for others it shows only when free_premium is
            // exactly true, so null hides it.
            if (ConstantFunctions.isUserSubscribed()) {
                binding.iconImage.makeGone()
            } else if (content.free_premium == true) {
                binding.iconImage.makeVisible()
            } else {
                binding.iconImage.makeGone()
            }
            // is_new is nullable; only a true value shows the marker.
            if (content.is_new == true) {
                binding.titleText.makeVisible()
            } else {
                binding.titleText.makeGone()
            }
            // A fresh listener is set on every bind so the lambda captures this row's content;
            // when ID or url is missing the click does nothing.
            binding.root.setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                val id = content.ID.notNull()
                val url = content.url.notNull()
                if (id != null && url != null) {
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "video",
                        content
                    )
                }
            }
            // Flushes pending data-binding work now so the row is fully updated before
            // RecyclerView measures it.
            binding.executePendingBindings()
        }

    }


}
