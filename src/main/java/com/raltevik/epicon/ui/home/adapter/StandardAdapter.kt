/*
 * Binds standard tray cards and turns each tap into a video, podcast or game action depending on
 * the item's asset_type. Card width comes from the caller's width and whether the device is a
 * tablet. The cover uses the vertical image or a placeholder. The new, premium and top-10 markers
 * are toggled from the item's flags. Taps go to the shared HomeItemClickListener:
 * onSectionActionClicked for watch and listen items, and onGameClicked for play items.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayStandardBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class StandardAdapter(
    private val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    private val width: Int,
    private val compact: Boolean = false,
) : RecyclerView.Adapter<StandardAdapter.StandardViewHolder>() {
    private val tag = "StandardAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StandardViewHolder {
        val binding = TrayStandardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StandardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StandardViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = contents.size

    inner class StandardViewHolder(
        private val binding: TrayStandardBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val content = contents[position]
            binding.apply {

                if (ConstantFunctions.isTablet(binding.root.context)) {
                    // On a tablet with width 1536, a card is 1536 / 3.6 ≈ 427 px. On a phone with
                    // width 1080, it is 1080 / 2.6 ≈ 415 px. The cards stay close in size while
                    // more of them fit across the wider screen.
                    root.layoutParams.width = (width / 3.6).roundToInt()
                } else {
                    root.layoutParams.width = (width / 2.6).roundToInt()
                }
                // Only the vertical image is tried. When its notNull call yields null, the
                // standard placeholder is set directly so the recycled cover is replaced.
                content.vertical_cover_image?.original.notNull {
                    cover.loadImage(
                        it,
                        R.drawable.placeholder_standard
                    )
                } ?: run {
                    cover.setImageResource(R.drawable.placeholder_standard)
                }

                // The "new" label shows only when is_new is true. Both null and false hide it.
                content.is_new?.let {
                    if (it) {
                        // The divider gets the purple rounded background together with the label
                        // text from R.string.new_.
                        dividerTop.background =
                            ContextCompat.getDrawable(root.context, R.drawable.rounded_purple_1)
                        title.makeVisible()
                        title.text = title.context.getString(R.string.new_)
                    } else {
                        title.makeGone()
                    }
                } ?: run {
                    title.makeGone()
                }

                // This is the same badge rule as the other trays: hidden for subscribers, and
                // otherwise shown only when free_premium is true.
                if (ConstantFunctions.isUserSubscribed()) {
                    icon.makeGone()
                } else {
                    if (content.free_premium == true) {
                        icon.makeVisible()
                    } else {
                        icon.makeGone()
                    }
                }

                // The arrow shows only when is_top10 is true. Null hides it just like false.
                if (content.is_top10 != null && content.is_top10 == true) {
                    arrow.makeVisible()
                } else {
                    arrow.makeGone()

                }

                // The content object captured at bind time is passed whole to the listener, along
                // with its ID and url.
                root.setOnClickListener {
                    onItemClicked(content, this@StandardAdapter, it)
                }

                executePendingBindings()
            }
        }

        private fun onItemClicked(
            content: Content,
            adapter: StandardAdapter,
            view: View,
        ) {
            view.hideKeyboard()

            ConstantFunctions.isDoubleClick(view)

            // Checks run in the order WATCH, LISTEN, PLAY and use substring matching. An
            // asset_type containing both WATCH and LISTEN is therefore treated as video. A type
            // matching none of them makes the tap do nothing beyond the keyboard and double-click
            // steps.
            if (content.asset_type.contains("WATCH")) {
                (content.ID).notNull { id ->
                    (content.url).notNull { url ->
                        adapter.listener.onSectionActionClicked(id, url, "video", content)
                    }
                }

            } else if (content.asset_type.contains("LISTEN")) {
                (content.ID).notNull { id ->
                    (content.url).notNull { url ->
                        adapter.listener.onSectionActionClicked(id, url, "podcast", content)
                    }
                }

            } else if (content.asset_type.contains("PLAY")) {
                // A game needs both an orientation flag and a game_url. If isPortrait is null, the
                // tap is dropped even when a game_url exists.
                content.isPortrait?.let { isPortrait ->
                    (content.game_url).notNull { url ->
                        adapter.listener.onGameClicked(
                            isPortrait,
                            url,
                            "gaming",
                            content
                        )
                    }
                }
            }
        }
    }
}
