/*
 * Shows DistroTV Content items as banner rows, each with banner_image_app (or a podcast
 * placeholder), root_title and root_type. bind fills a row and wires two taps: the whole row goes
 * to onItemClick and the right icon goes to onEpgClick. Both pass episodes_id and asset_type to
 * HomeItemClickListener.onSectionActionClicked and differ only in the type string and in when they
 * fire.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.HomeBannerRowBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.constant.ConstantFunctions

class DistroTvAdapter(
    private val listener: HomeItemClickListener,
    private val items: ArrayList<Content>,
    private val parentWidth: Int,
    private val sourceIndex: Int,
) : RecyclerView.Adapter<DistroTvAdapter.DistroTvViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistroTvViewHolder {
        val binding = HomeBannerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DistroTvViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DistroTvViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size

    inner class DistroTvViewHolder(private val binding: HomeBannerRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val item = items[position]
            // A null result from the notNull chain sets the placeholder directly, so a recycled
            // row does not keep an earlier banner.
            item.banner_image_app.notNull()?.let { url ->
                loadImage(binding.iconLeft, url, R.drawable.placeholder_podcast)
            } ?: binding.iconLeft.setImageResource(R.drawable.placeholder_podcast)

            binding.infoOne.text = item.root_title
            binding.infoFour.text = item.root_type
            binding.infoSix.text = item.root_title

            binding.root.setOnClickListener { view -> onItemClick(item, this@DistroTvAdapter, view) }
            binding.iconRight.setOnClickListener { view -> onEpgClick(item, this@DistroTvAdapter, view) }
            binding.executePendingBindings()
        }
    }

    private fun onItemClick(
        item: Content,
        adapter: DistroTvAdapter,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when {
            // A row tap acts only when asset_type contains "DISTROTV"; any other item does
            // nothing, unlike onEpgClick, which has no such check.
            item.asset_type.contains("DISTROTV") -> {
                // The callback needs both episodes_id and asset_type to yield a value from
                // notNull; asset_type is passed in the url argument.
                item.episodes_id.notNull()?.let { id ->
                    item.asset_type.notNull()?.let { url ->
                        adapter.listener.onSectionActionClicked(id, url, "distro-tv", item)
                    }
                }
            }
        }
    }
    private fun onEpgClick(
        item: Content,
        adapter: DistroTvAdapter,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // Fires for any asset_type as long as episodes_id and asset_type both yield a value. Its
        // only difference from the row tap's callback is the "distro-tv-epg" type.
        item.episodes_id.notNull()?.let { id ->
            item.asset_type.notNull()?.let { url ->
                adapter.listener.onSectionActionClicked(id, url, "distro-tv-epg", item)
            }
        }

    }
}
