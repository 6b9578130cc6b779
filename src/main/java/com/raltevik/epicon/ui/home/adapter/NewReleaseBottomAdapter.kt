/*
 * Renders a strip of new-release episode cards whose width is a fraction of a width supplied by
 * the caller. Binding sizes each card and picks a cover image through a two-step fallback. It
 * shows the premium badge only for non-subscribers on free_premium items and fills in the title
 * and duration. A tap hides the keyboard and runs the double-click check. If the item has both an
 * ID and a url, the tap is forwarded to the HomeItemClickListener as an "episode".
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemNewReleaseBottomBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class NewReleaseBottomAdapter(
    private val contents: ArrayList<Content>,
    private val listener: HomeItemClickListener,
    val width: Int
) : RecyclerView.Adapter<NewReleaseBottomAdapter.NewReleaseViewHolder>() {
    private val tag = "NewReleaseBottomAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewReleaseViewHolder {
        val binding = ItemNewReleaseBottomBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NewReleaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewReleaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = contents.size

    /**
     * Ids equal the position, so they identify a slot rather than a particular item, and
     * reordering the list would give items different ids.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class NewReleaseViewHolder(private val binding: ItemNewReleaseBottomBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val content = contents[position]
            binding.apply {


                if (ConstantFunctions.isTablet(binding.root.context)) {
                    // Tablets fit more cards across. For example, a width of 2048 gives a tablet
                    // card of 2048 / 2.3 ≈ 890 px, while a width of 1080 on a phone gives 1080 /
                    // 1.8 = 600 px.
                    root.layoutParams.width = (width / 2.3).roundToInt()
                } else {
                    root.layoutParams.width = (width / 1.8).roundToInt()
                }
                // Images are tried in order: cover_image.original, then cover_image_v2.original,
                // then the podcast placeholder. Each later step runs only when the earlier notNull
                // call yields null.
                content.cover_image?.original.notNull {
                    poster.loadImage(
                        it,
                        R.drawable.placeholder_podcast
                    )
                } ?: run {
                    content.cover_image_v2?.original.notNull {
                        poster.loadImage(
                            it,
                            R.drawable.placeholder_podcast
                        )
                    } ?: run {
                        poster.setImageResource(R.drawable.placeholder_podcast)
                    }
                }

                // Subscribers never see the badge. For everyone else it shows only when
                // free_premium is exactly true, so null is treated like false.
                if (ConstantFunctions.isUserSubscribed()) {
                    icon.makeGone()
                } else {
                    if (content.free_premium == true) {
                        icon.makeVisible()
                    } else {
                        icon.makeGone()
                    }
                }

                // Title and subtitle are written only when present, so a missing value leaves
                // whatever text the recycled row already held.
                content.title.notNull { title.text = it }
                content.duration.notNull { subtitle.text = Utils.calculateDurationNew(it) }

                root.setOnClickListener {
                    onItemClicked(content, this@NewReleaseBottomAdapter, it)
                }

                // Applies pending binding changes immediately, so the row's views are updated
                // before the RecyclerView measures it.
                executePendingBindings()
            }
        }

        private fun onItemClicked(
            content: Content,
            adapter: NewReleaseBottomAdapter,
            view: View
        ) {
            view.hideKeyboard()

            ConstantFunctions.isDoubleClick(view)

            (content.ID).notNull { id ->
                (content.url).notNull { url ->
                    adapter.listener.onSectionActionClicked(id, url, "episode", content)
                }
            }

        }
    }
}
