/*
 * Binds a tray with a thumbnail list of episodes and a tappable background image. A thumbnail tap
 * looks up the item by its position in the content list and reports its episodes_id with the kind
 * distro-tv, passing the tray's display_type in the url argument. A background tap reports the
 * kind distro with fixed ids and no content.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.DistroTvTrayBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.EpisodeThumbAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.extensions.notNull

class DistroViewHolder(private val binding: DistroTvTrayBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(
        data: HomeListData,
        listener: HomeItemClickListener
    ) {
        data.content?.let { list ->
            if (list.isNotEmpty()) {
                // The thumbnail adapter is set only for a non-empty list, and a tap does nothing
                // unless both episodes_id and display_type are present.
                binding.distroList.setAdapter(EpisodeThumbAdapter(list) { position ->
                    val content = list[position]
                    content.episodes_id.notNull()?.let { content_id ->
                        data.display_type.notNull()?.let { url ->
                            listener.onSectionActionClicked(
                                content_id,
                                url,
                                "distro-tv",
                                content
                            )
                        }
                    }
                })
            }

            binding.backgroundImage.setOnClickListener {
                onDistroClick(listener, it)
            }

        }
        binding.executePendingBindings()
    }

    private fun onDistroClick(
        listener: HomeItemClickListener,
        view: View
    ) {
        listener.onSectionActionClicked(
            "123",
            "123",
            "distro",
            null
        )
    }
}
