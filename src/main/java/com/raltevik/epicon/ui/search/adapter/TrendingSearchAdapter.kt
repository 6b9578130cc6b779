/*
 * Fills rows of the recent-search layout from a list of Content items and turns a tap on a row
 * into a section-action callback. The adapter keeps the caller's list by reference, so
 * getItemCount and bind always read its current contents.
 */
package com.raltevik.epicon.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemRecentSearchBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class TrendingSearchAdapter(
    private val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener
) : RecyclerView.Adapter<TrendingSearchAdapter.TrendingSearchViewHolder>() {

    private val tag = "TrendingSearchAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingSearchAdapter.TrendingSearchViewHolder {
        // Inflates with attachToParent false because RecyclerView attaches the row view itself.
        return TrendingSearchViewHolder(ItemRecentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TrendingSearchAdapter.TrendingSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    /**
     * An inner class, so bind can index the adapter's contents list directly by position.
     */
    inner class TrendingSearchViewHolder(private val binding: ItemRecentSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val content = contents[position]
            with(binding) {
                val imageUrl = content.cover_image?.original.notNull()
                // A missing cover URL shows the placeholder as a plain resource and skips the
                // image loader.
                if (imageUrl != null) {
                    thumbnail.loadImage(imageUrl, R.drawable.placeholder_podcast)
                } else {
                    thumbnail.setImageResource(R.drawable.placeholder_podcast)
                }

                // Without a title the label is not touched, so a recycled row keeps the text it
                // last had.
                content.title?.notNull()?.let {
                    labelText.text = it
                }

                root.setOnClickListener {
                    root.hideKeyboard()
                    ConstantFunctions.isDoubleClick(it)
                    // The listener fires only when both ID and url yield values, always with the
                    // type video; otherwise the tap just hides the keyboard.
                    content.ID.notNull()?.let { contentId -> content.url.notNull()?.let { url ->
                        listener.onSectionActionClicked(contentId, url, "video", content) }
                    }
                    executePendingBindings()
                }
            }
        }
    }
}
