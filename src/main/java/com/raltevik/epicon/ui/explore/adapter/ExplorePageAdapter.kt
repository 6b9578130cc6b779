/*
 * Lists explore sections, each as a titled tray that holds its own horizontal
 * ExploreContentAdapter of Content cards. The constructor measures the screen once through the
 * Activity window, and the resulting screenWidth is handed to every inner tray to size its cards.
 * Taps on a section's show-more icon go to onItemClick. Taps on a card are routed by asset_type to
 * HomeItemClickListener.
 */
package com.raltevik.epicon.ui.explore.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayCommonAnyBinding
import com.raltevik.epicon.model.explorePage.ExplorePage
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class ExplorePageAdapter(
    private val context: Context,
    var listener: HomeItemClickListener,
    private val onItemClick: (ExplorePage) -> Unit
) : ListAdapter<ExplorePage, ExplorePageAdapter.ExplorePageViewHolder>(diffCallback) {

    /**
     * Readable from outside but set only during construction. It holds the display's portrait
     * width even when built in landscape.
     */
    var screenWidth: Int = 0
        private set
    private var screenHeight: Int = 0
    private var density: Float = 0f
    private var displayMetrics = DisplayMetrics()

    /**
     * Runs once per adapter, so a rotation after construction does not update these values.
     */
    init {
        try {
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = this.displayMetrics.widthPixels
            screenHeight = this.displayMetrics.heightPixels
            density = displayMetrics.density
            // In landscape the height is the portrait width, so screenWidth keeps the portrait
            // value. For example, a 2400 x 1080 landscape display gives 1080.
            if (context.getResources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.screenWidth = this.displayMetrics.heightPixels
            }
        } catch (e: Exception) {
            this.screenWidth = this.displayMetrics.widthPixels
            this.screenHeight = this.displayMetrics.heightPixels
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: ExplorePageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExplorePageViewHolder {
        val binding =
            TrayCommonAnyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExplorePageViewHolder(binding)
    }

    inner class ExplorePageViewHolder(private val binding: TrayCommonAnyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ExplorePage) {
            //Hide the title and show-more icon when the tray has no content
            if (item.content?.isEmpty() == true) {
                makeGone(binding.titleText)
                makeGone(binding.icon)
            } else {
                makeVisible(binding.titleText)
                makeVisible(binding.icon)
            }

            binding.titleText.text = item.name
            // This runs after the empty-content check, so show_more alone decides the icon's final
            // state. For example, an empty tray with show_more true still shows the icon.
            if (item.show_more == true) {
                makeVisible(binding.icon)
            } else {
                makeGone(binding.icon)
            }
            // The show-more icon hands the whole section to onItemClick.
            binding.icon.setOnClickListener { onShowMoreClick(item, it) }

            // A new ExploreContentAdapter, and below it a new layout manager, are created on every
            // bind of a section.
            val s = ExploreContentAdapter(screenWidth) {
                // The checks run in order and the first substring match wins. Video and podcast
                // taps need both ID and url, and gaming taps need both isPortrait and game_url.
                // Any other asset_type is ignored.
                if (it.asset_type.contains("WATCH")) {
                    notNull(it.ID)?.let { id ->
                        notNull(it.url)?.let { url ->
                            listener.onSectionActionClicked(
                                id, url, "video", it)
                        }
                    }
                } else if (it.asset_type.contains("LISTEN")) {
                    notNull(it.ID)?.let { id ->
                        notNull(it.url)?.let { url ->
                            listener.onSectionActionClicked(id, url, "podcast", it)
                        }
                    }
                } else if (it.asset_type.contains("PLAY")) {
                    it.isPortrait?.let { isPortrait ->
                        notNull(it.game_url)?.let { gameUrl ->
                            listener.onGameClicked(isPortrait, gameUrl,
                                "gaming", it)
                        }
                    }

                }
            }

            binding.recyclerView.layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.HORIZONTAL, false
            )
            binding.recyclerView.adapter = s
            // A null content list leaves the tray empty.
            s.submitList(item.content)

            binding.executePendingBindings()
        }

        private fun onShowMoreClick(item: ExplorePage, v: View) {
            onItemClick(item)
        }

    }

    companion object {
        /**
         * Sections count as the same item when their content lists are equal, not by name.
         * Contents compare with equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ExplorePage>() {
            override fun areItemsTheSame(oldItem: ExplorePage, newItem: ExplorePage): Boolean {
                return oldItem.content == newItem.content
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ExplorePage, newItem: ExplorePage): Boolean {
                return oldItem == newItem
            }
        }
    }
}
