/*
 * Shows podcast Content items as fixed-width cards in a RecyclerView and reports taps back to the
 * caller. onCreateViewHolder inflates one TraySpecialPlayerBinding per card. onBindViewHolder
 * hands each item, the adapter's screenWidth and the click callback to PodcastViewHolder.bind,
 * which fills the views. A tap reaches onItemClick only after onCardClick's checks pass, and
 * ListAdapter owns the list and diffs it with diffCallback.
 */
package com.raltevik.epicon.ui.exoplayer.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TraySpecialPlayerBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class PodcastAdapter(
    private val screenWidth: Int, private val onItemClick: (Content) -> Unit
) : ListAdapter<Content, PodcastAdapter.PodcastViewHolder>(diffCallback) {

    /**
     * The adapter's screenWidth and callback are passed into every bind call because
     * PodcastViewHolder is a nested class, not an inner one, and cannot reach the adapter's
     * fields.
     */
    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        val item = getItem(position)
        item?.let { holder.bind(it, position, screenWidth, onItemClick) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val binding =
            TraySpecialPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastViewHolder(binding)
    }

    class PodcastViewHolder(
        private val binding: TraySpecialPlayerBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: Content, position: Int, screenWidth: Int, onItemClick: (Content) -> Unit
        ) {
            // Each card takes screenWidth / 3.25, rounded, so about three cards fit across. For
            // example, 1080 px gives 332 px.
            binding.root.layoutParams.width = ((screenWidth.div(3.25).roundToInt()))

            notNull(item.title)?.let {
                binding.durationText.text = it
            }

            // Takes the first cover that gives a value, in the order cover_image_special_airtel,
            // cover_image_special, cover_image. Because also returns the string, url is null only
            // when none of the three gave one.
            val url = notNull(item.cover_image_special_airtel?.original)?.also { s ->
                binding.thumbnail.loadImage(s, R.drawable.placeholder_podcast)
            } ?: notNull(item.cover_image_special?.original)?.also { t ->
                binding.thumbnail.loadImage(t, R.drawable.placeholder_podcast)
            } ?: notNull(item.cover_image?.original)?.also { u ->
                binding.thumbnail.loadImage(u, R.drawable.placeholder_podcast)
            }
            // With no cover the placeholder is set directly, so a recycled card does not keep the
            // previous item's image.
            if (url == null) {
                binding.thumbnail.setImageResource(R.drawable.placeholder_podcast)
            }

            // The subtitle is the release date followed by the duration. The " |" separator is
            // added only when a date came first, so a card with only a duration shows just that,
            // and a card with neither shows empty text.
            val sb = StringBuilder()
            notNull(item.release_date)?.let {
                sb.append(Utils.convertToDateT(it, "EPISODE_DATE"))
            }
            notNull(item.duration)?.let {
                if (sb.isNotEmpty()) {
                    sb.append(" |")
                }
                sb.append(Utils.calculateDurationNew(it))
            }
            binding.subtitleText.text = sb

            // Subscribers never see pauseIcon. Other users see it only on items whose free_premium
            // is true; null counts as false.
            if (ConstantFunctions.isUserSubscribed()) {
                makeGone(binding.pauseIcon)
            } else if (item.free_premium == true) {
                makeVisible(binding.pauseIcon)
            } else {
                makeGone(binding.pauseIcon)
            }

            // closeIcon marks is_top10 items. Null or false hides it, which also clears it on
            // recycled cards.
            if (item.is_top10 == true) {
                makeVisible(binding.closeIcon)
            } else {
                makeGone(binding.closeIcon)
            }

            binding.root.setOnClickListener { v: View ->
                onCardClick(
                    item, onItemClick, item, v
                )
            }
            binding.executePendingBindings()
        }

        /**
         * On every tap this hides the keyboard and calls isDoubleClick on the view. It then
         * forwards content to onItemClick only when both ID and url give values through notNull.
         * bind passes the same object as item and content.
         */
        private fun onCardClick(
            item: Content, onItemClick: (Content) -> Unit, content: Content, v: View
        ) {
            hideKeyboard(v)
            ConstantFunctions.isDoubleClick(v)
            if (notNull(item.ID) != null && notNull(item.url) != null) {
                onItemClick(content)
            }
        }
    }

    companion object {
        /**
         * Cards are the same entry when their ID matches. Contents compare with equals, so any
         * changed field rebinds the card.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(first: Content, second: Content): Boolean {
                return first.ID == second.ID
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(first: Content, second: Content): Boolean {
                return first == second
            }
        }
    }
}
