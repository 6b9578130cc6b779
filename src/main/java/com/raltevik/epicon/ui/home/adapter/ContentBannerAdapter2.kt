/*
 * Binds promo banner cards for a caller-owned list of Content, where each card can lead to
 * playback, a game, an upgrade prompt or a promo. bind sets visibility from promo_url and the
 * user's subscription state, builds a year-and-genre line, and wires four click listeners that
 * report to HomeItemClickListener. Routing depends on asset_type: WATCH and LISTEN go to
 * onSectionActionClicked as "video" or "podcast", and PLAY goes to onGameClicked as "gaming".
 * Subscription state is read on every bind, so a change shows only on rows that are bound again.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.PremiumBannerBinding2
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import java.util.ArrayList

class ContentBannerAdapter2(
    val listener: HomeItemClickListener,
    val contents: ArrayList<Content>
) : RecyclerView.Adapter<ContentBannerAdapter2.BannerViewHolder>() {

    inner class BannerViewHolder(private val binding: PremiumBannerBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {

            val item = contents[position]

            item.cover_image?.original.notNull()?.let {
                binding.imageView.loadImage(it, R.drawable.placeholder_standard)
            } ?: binding.imageView.setImageResource(R.drawable.placeholder_standard)

            // The promo link shows only when promo_url is neither null nor empty. Its click still
            // sends the item's ID and url, not promo_url.
            if (!item.promo_url.isNullOrEmpty())
                binding.descriptionText.makeVisible()
            else
                binding.descriptionText.makeGone()

            // Subscribers see priceText, which starts playback, and lose subtitleText, which leads
            // to the upgrade call; non-subscribers see the reverse. After each bind exactly one of
            // the two is visible.
            if (ConstantFunctions.isUserSubscribed()) {
                binding.subtitleText.makeGone()
                binding.priceText.makeVisible()
            } else {
                binding.subtitleText.makeVisible()
                binding.priceText.makeGone()
            }

            item.title.notNull()?.let {
                binding.boldText.text = it
            }

            // Builds "year • genre • genre", with the year first when release_date is present and
            // a bullet after it only if genres exist. For example, a date whose "YEAR" form is
            // 2021 with genres Drama and Comedy gives "2021 • Drama • Comedy". With no date it
            // gives "Drama • Comedy", with no genres "2021", and with neither an empty string. The
            // text is reassigned on every bind.
            binding.titleText.text = StringBuilder().apply {
                item.release_date.notNull()?.let {
                    append(Utils.convertToDateT(it, "YEAR"))
                    if (!item.genres_assign.isNullOrEmpty())
                        append(" \u2022 ")
                }
                val genres = item.genres_assign
                if (!genres.isNullOrEmpty()) {
                    val genresSize = genres.size
                    genres.forEachIndexed { index, genre ->
                        if (genresSize == 1) {
                            genre.name.notNull()?.let {
                                append(it)
                            }
                        } else {
                            if (index != 0)
                                append(" \u2022 ")
                            genre.name.notNull()?.let {
                                append(it)
                            }
                        }
                    }
                }
            }.toString()

            // Each lambda captures this bind's item, replacing the previous item's handlers when
            // the holder is recycled.
            binding.root.setOnClickListener { onPrimaryClick(item, it) }
            binding.priceText.setOnClickListener { onPlayClick(item, it) }
            binding.subtitleText.setOnClickListener { onUpgradeClick(it) }
            binding.descriptionText.setOnClickListener { onPromoClick(item, it) }
            binding.executePendingBindings()

        }

        /**
         * asset_type is compared case-sensitively, and a null or any other value ignores the tap.
         * WATCH and LISTEN need both ID and url; PLAY needs isPortrait and game_url.
         */
        private fun onPrimaryClick(item: Content, view: View) {
            view.hideKeyboard()
            view.isDoubleClick()
            if (item.asset_type.equals("WATCH")) {
                item.ID.notNull()?.let { id ->
                    item.url.notNull()?.let { url ->
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "video",
                            item
                        )
                    }
                }
            } else if (item.asset_type.equals("LISTEN")) {
                item.ID.notNull()?.let { id ->
                    item.url.notNull()?.let { url ->
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "podcast",
                            item
                        )
                    }
                }
            } else if (item.asset_type.equals("PLAY")) {
                // A PLAY item with a null isPortrait is dropped before game_url is checked.
                val isPortrait = item.isPortrait
                isPortrait?.let { portrait ->
                    item.game_url.notNull()?.let { url ->
                        listener.onGameClicked(
                            portrait,
                            url,
                            "gaming",
                            item
                        )
                    }
                }
            }
        }

        /**
         * Routes exactly as onPrimaryClick does. Only the view it is attached to, priceText,
         * differs.
         */
        private fun onPlayClick(item: Content, view: View) {
            view.hideKeyboard()
            view.isDoubleClick()
            if (item.asset_type.equals("WATCH")) {
                item.ID.notNull()?.let { id ->
                    item.url.notNull()?.let { url ->
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "video",
                            item
                        )
                    }
                }
            } else if (item.asset_type.equals("LISTEN")) {
                item.ID.notNull()?.let { id ->
                    item.url.notNull()?.let { url ->
                        listener.onSectionActionClicked(
                            id,
                            url,
                            "podcast",
                            item
                        )
                    }
                }
            } else if (item.asset_type.equals("PLAY")) {
                val isPortrait = item.isPortrait
                isPortrait?.let { portrait ->
                    item.game_url.notNull()?.let { url ->
                        listener.onGameClicked(
                            portrait,
                            url,
                            "gaming",
                            item
                        )
                    }
                }
            }
        }

        /**
         * The upgrade button carries no item data; it only calls onLoadMore on the listener.
         */
        private fun onUpgradeClick(view: View) {
            view.hideKeyboard()
            view.isDoubleClick()
            listener.onLoadMore()
        }

        /**
         * Needs ID and url, like the main routes, and sends them under the "promo" type.
         */
        private fun onPromoClick(item: Content, view: View) {
            view.hideKeyboard()
            view.isDoubleClick()
            item.ID.notNull()?.let { id ->
                item.url.notNull()?.let { url ->
                    listener.onSectionActionClicked(
                        id,
                        url,
                        "promo",
                        item
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding =
            PremiumBannerBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return contents.size
    }
}
