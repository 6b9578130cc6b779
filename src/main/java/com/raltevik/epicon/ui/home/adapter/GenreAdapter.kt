/*
 * Lays out groups of Content, one list per row, using one of three holder types chosen by
 * sectionType. The type comes from sectionType alone and not from the position, so every row in
 * one adapter uses the same layout. onCreateViewHolder maps the type to a holder and its binding,
 * and onBindViewHolder casts back by the same type and passes that row's list together with the
 * listener and columnCount.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.GenreTrayBinding
import com.raltevik.epicon.databinding.TrayChannelsBinding
import com.raltevik.epicon.databinding.TraySpecialBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewHolder.GenrePairViewHolder
import com.raltevik.epicon.ui.home.viewHolder.LiveViewHolder
import com.raltevik.epicon.ui.home.viewHolder.SpecialViewHolder

class GenreAdapter(
    private val sectionType: String?,
    private val items: ArrayList<List<Content>>,
    private val listener: HomeItemClickListener,
    private val columnCount: Int,
    private val sectionTitle: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * sectionType is compared ignoring case, e.g. "Channels" gives 3 and "LIVE" gives 2; a null or
     * unrecognised value falls back to 1, the genre layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items != null && sectionType != null && sectionType.lowercase()
                .equals("genre", true) -> 1

            items != null && sectionType != null && sectionType.lowercase()
                .equals("channels", true) -> 3

            items != null && sectionType != null && sectionType.lowercase()
                .equals("live", true) -> 2

            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Code 2 pairs LiveViewHolder with TraySpecialBinding and code 3 pairs SpecialViewHolder
        // with TrayChannelsBinding; these pairings must match the casts in onBindViewHolder or the
        // cast there throws.
        return when (viewType) {
            1 -> GenrePairViewHolder(GenreTrayBinding.inflate(inflater, parent, false))
            2 -> LiveViewHolder(TraySpecialBinding.inflate(inflater, parent, false))
            3 -> SpecialViewHolder(TrayChannelsBinding.inflate(inflater, parent, false))
            else -> GenrePairViewHolder(GenreTrayBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switching on holder.itemViewType rather than recomputing the type keeps the cast
        // consistent with the holder that was actually created.
        when (holder.itemViewType) {
            1 -> (holder as GenrePairViewHolder).bind(items[position], listener)
            2 -> (holder as LiveViewHolder).bind(items[position], listener, columnCount)
            // The channels layout additionally receives the fixed kind "channels" and the section
            // title.
            3 -> (holder as SpecialViewHolder).bind(
                items[position], listener, columnCount, "channels",
                sectionTitle
            )
            else -> (holder as GenrePairViewHolder).bind(items[position], listener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
