/*
 * Shows rows of up to three vertical cover images, and each image forwards a tap to
 * HomeItemClickListener. The adapter holds an outer list of rows, and each row is a list of
 * Content. onBindViewHolder passes the position to the holder, which clears all three image slots
 * and then fills only the slots its row has entries for. Index 0 of a row goes to secondImage,
 * index 1 to thirdImage and index 2 to firstImage, and entries after the third are not shown. A
 * tap reaches the listener with the "legends" tag only when the tapped item has both an ID and a
 * url.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.LegendsItemBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeVisible

/**
 * rows is read by index on every bind, so it must still hold an entry for each position that
 * RecyclerView binds; the owner has to notify the adapter after changing it.
 */
class LegendsRowAdapter(
    val rows: ArrayList<List<Content>>,
    private val listener: HomeItemClickListener
) : RecyclerView.Adapter<LegendsRowAdapter.LegendsRowViewHolder>() {

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): LegendsRowViewHolder {
        val binding = LegendsItemBinding.inflate(LayoutInflater.from(group.context), group, false)
        return LegendsRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LegendsRowViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    inner class LegendsRowViewHolder(private val binding: LegendsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val legendsRows = rows[position]
            // Holders are recycled, so each slot drops its previous image, click handler and
            // visibility before the new row is applied; without this a two-entry row could keep a
            // third image left over from an earlier row.
            for (slot in listOf(binding.firstImage, binding.secondImage, binding.thirdImage)) {
                slot.setImageDrawable(null)
                slot.setOnClickListener(null)
                slot.visibility = View.GONE
            }

            for ((i, content) in legendsRows.withIndex()) {
                when (i) {
                    // The row's third entry (index 2) fills firstImage. The cover's original URL
                    // is loaded with the standard placeholder, and the placeholder resource is set
                    // directly when the notNull chain yields null.
                    2 -> {
                        content.vertical_cover_image?.original.notNull {url->
                            binding.firstImage.loadImage(url, R.drawable.placeholder_standard)
                        } ?: binding.firstImage.setImageResource(R.drawable.placeholder_standard)
                        binding.firstImage.setOnClickListener {
                            onFirstLegendClick(content, this@LegendsRowAdapter, it)
                        }
                        // A slot is made visible only when the row has an entry for it. A shorter
                        // row leaves its missing slots hidden and without a click handler.
                        binding.firstImage.makeVisible()
                    }
                    // The row's first entry (index 0) fills secondImage, with the same image and
                    // placeholder handling.
                    0 -> {
                        content.vertical_cover_image?.original.notNull {url->
                            binding.secondImage.loadImage(url, R.drawable.placeholder_standard)
                        } ?: binding.secondImage.setImageResource(R.drawable.placeholder_standard)
                        binding.secondImage.setOnClickListener {
                            onSecondLegendClick(content, this@LegendsRowAdapter, it)
                        }
                        binding.secondImage.makeVisible()
                    }
                    // The row's second entry (index 1) fills thirdImage, with the same image and
                    // placeholder handling.
                    1 -> {
                        content.vertical_cover_image?.original.notNull {url->
                            binding.thirdImage.loadImage(url, R.drawable.placeholder_standard)
                        } ?: binding.thirdImage.setImageResource(R.drawable.placeholder_standard)
                        binding.thirdImage.setOnClickListener {
                            onThirdLegendClick(content, this@LegendsRowAdapter, it)
                        }
                        binding.thirdImage.makeVisible()
                    }
                }
            }
            // Makes the data binding apply its pending changes now, inside this bind, rather than
            // on the next frame.
            binding.executePendingBindings()
        }

        /**
         * Hides the soft keyboard for the tapped view and calls ConstantFunctions.isDoubleClick on
         * it. It then passes the id, the url, the "legends" tag and the whole Content to
         * onSectionActionClicked. Nothing is sent when ID or url is null.
         */
        private fun onFirstLegendClick(content: Content, adapter: LegendsRowAdapter, it: View) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            content.ID.notNull {id->
                content.url.notNull {url->
                    adapter.listener.onSectionActionClicked(id, url, "legends", content)
                }
            }
        }

        /**
         * Same steps as onFirstLegendClick, used by the slot that holds the row's first entry.
         */
        private fun onSecondLegendClick(content: Content, adapter: LegendsRowAdapter, it: View) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            content.ID.notNull {id->
                content.url.notNull {url->
                    adapter.listener.onSectionActionClicked(id, url, "legends", content)
                }
            }
        }

        /**
         * Same steps as onFirstLegendClick, used by the slot that holds the row's second entry.
         */
        private fun onThirdLegendClick(content: Content, adapter: LegendsRowAdapter, it: View) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            content.ID.notNull {id->
                content.url.notNull {url->
                    adapter.listener.onSectionActionClicked(id, url, "legends", content)
                }
            }
        }
    }
}
