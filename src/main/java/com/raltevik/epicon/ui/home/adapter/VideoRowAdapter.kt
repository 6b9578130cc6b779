/*
 * Lays out rows of up to two wide banners. Each banner has a title, a year-and-genre line and an
 * optional premium tag, and each row is sized from a width given at construction. Index 0 of a row
 * fills the first layout and index 1 fills the second, which stays hidden when the row has one
 * entry; entries after the second are ignored. A tap on either banner goes to
 * HomeItemClickListener with the "video" tag, provided the Content has both an ID and a url.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemImdbToppersBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import kotlin.math.roundToInt

/**
 * width is the reference width in pixels; bind divides it to set the width of each row's root
 * view.
 */
class VideoRowAdapter(
    val rows: ArrayList<List<Content>>,
    private val listener: HomeItemClickListener,
    val width: Int
) : RecyclerView.Adapter<VideoRowAdapter.VideoRowViewHolder>() {

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): VideoRowViewHolder {
        val binding = ItemImdbToppersBinding.inflate(LayoutInflater.from(group.context), group, false)
        return VideoRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoRowViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    inner class VideoRowViewHolder(private val binding: ItemImdbToppersBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val videoRows = rows[position]
            // Example: with a width of 1600 a tablet row becomes 1600 / 1.6 = 1000 px; with a
            // width of 1080 a phone row becomes 1080 / 1.2 = 900 px.
            if (ConstantFunctions.isTablet(binding.root.context)) {
                val width = this@VideoRowAdapter.width
                val scaledWidth = width / 1.6
                binding.root.layoutParams.width = scaledWidth.roundToInt()
            } else {
                binding.root.layoutParams.width = (this@VideoRowAdapter.width / 1.2).roundToInt()
            }
            // Hidden first and shown again only at index 1, so a one-entry row does not show the
            // second banner left in a recycled holder.
            binding.secondLayout.makeGone()
            for ((idx, content) in videoRows.withIndex()) {
                when (idx) {
                    0 -> {
                        // The banner comes from banner_image.original, or the special placeholder
                        // is set when that chain yields null.
                        content.banner_image?.original?.notNull {image ->
                            binding.firstBanner.loadImage(image, R.drawable.placeholder_special)
                        } ?: binding.firstBanner.setImageResource(R.drawable.placeholder_special)
                        // Subscribers never see the tag. For everyone else it shows only when
                        // free_premium is exactly true, so a null flag hides it.
                        if (ConstantFunctions.isUserSubscribed()) {
                            binding.firstPremiumTag.makeGone()
                        } else if (content.free_premium == true) {
                            binding.firstPremiumTag.makeVisible()
                        } else {
                            binding.firstPremiumTag.makeGone()
                        }

                        // Title
                        content.title?.notNull {title ->
                            binding.firstTitle.text = title
                        }

                        // "Year • Genre1 • Genre2" format.
                        val yearGenre = StringBuilder()
                        // The year comes from Utils.convertToDateT with "YEAR". The separator
                        // after it is added only when genres follow, so an item with no genres
                        // shows just the year.
                        content.release_date?.notNull { date ->
                            val publishYear = Utils.convertToDateT(date, "YEAR")
                            yearGenre.append(publishYear)
                            if (content.genres_assign.isNullOrEmpty().not()) {
                                yearGenre.append(" \u2022 ")
                            }
                        }
                        // Example: the genres Drama and War give "year • Drama • War". A single
                        // genre takes the genreCount == 0 branch and is appended with no separator
                        // of its own. Without a release_date, the text starts directly with the
                        // first genre.
                        if (content.genres_assign.isNullOrEmpty().not()) {
                            val genreCount = content.genres_assign!!.size - 1
                            content.genres_assign!!.forEachIndexed { i, genre ->
                                if (genreCount == 0) {
                                    genre.name?.notNull {name ->
                                        yearGenre.append(name)
                                    }
                                } else {
                                    // The separator goes before every genre except the first, so
                                    // none trails the last name.
                                    if (i != 0) {
                                        yearGenre.append(" \u2022 ")
                                    }
                                    genre.name?.notNull { name ->
                                        yearGenre.append(name)
                                    }
                                }
                            }
                        }
                        binding.firstYearGenre.text = yearGenre.toString()
                        // The first banner reports its tap through openVideoBanner.
                        binding.firstBanner.setOnClickListener {
                            openVideoBanner(content, this@VideoRowAdapter, it)
                        }
                        binding.firstLayout.makeVisible()
                    }
                    // The row's second entry is built the same way as the first, into the second*
                    // views.
                    1 -> {
                        content.banner_image?.original?.notNull {image ->
                            binding.secondBanner.loadImage(image, R.drawable.placeholder_special)
                        } ?: binding.secondBanner.setImageResource(R.drawable.placeholder_special)
                        if (ConstantFunctions.isUserSubscribed()) {
                            binding.secondPremiumTag.makeGone()
                        } else if (content.free_premium == true) {
                            binding.secondPremiumTag.makeVisible()
                        } else {
                            binding.secondPremiumTag.makeGone()
                        }

                        // Title
                        content.title?.notNull {title ->
                            binding.secondTitle.text = title
                        }

                        // "Year • Genre1 • Genre2" format.
                        val yearGenre = StringBuilder()
                        content.release_date?.notNull {date ->
                            val publishYear = Utils.convertToDateT(date, "YEAR")
                            yearGenre.append(publishYear)
                            if (content.genres_assign.isNullOrEmpty().not()) {
                                yearGenre.append(" \u2022 ")
                            }
                        }
                        // Joins the year and genres by the same rule used for the first entry.
                        if (content.genres_assign.isNullOrEmpty()
                                .not()
                        ) {
                            val genreCount = content.genres_assign!!.size - 1
                            content.genres_assign!!.forEachIndexed { i, genre ->
                                if (genreCount == 0) {
                                    genre.name?.notNull {name ->
                                        yearGenre.append(name)
                                    }
                                } else {
                                    if (i != 0) {
                                        yearGenre.append(" \u2022 ")
                                    }
                                    genre.name?.notNull {name ->
                                        yearGenre.append(name)
                                    }
                                }
                            }
                        }
                        binding.secondYearGenre.text = yearGenre.toString()
                        binding.secondBanner.setOnClickListener {
                            // The second banner reports its tap through openVideoCover, which does
                            // the same as openVideoBanner.
                            openVideoCover(content, this@VideoRowAdapter, it)
                        }
                        binding.secondLayout.makeVisible()
                    }
                }
            }
            // Applies the pending binding changes inside this bind.
            binding.executePendingBindings()
        }

        /**
         * Hides the keyboard and calls ConstantFunctions.isDoubleClick on the view. It then
         * reports the id, the url, "video" and the Content to the listener. Nothing is reported
         * when ID or url is null.
         */
        private fun openVideoCover(content: Content, adapter: VideoRowAdapter, it: View) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            content.ID.notNull {id->
                content.url.notNull {url->
                    adapter.listener.onSectionActionClicked(id, url, "video", content)
                }
            }
        }

        /**
         * Same steps as openVideoCover, used by the first banner.
         */
        private fun openVideoBanner(content: Content, adapter: VideoRowAdapter, it: View) {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            content.ID.notNull {id->
                content.url.notNull {url->
                    adapter.listener.onSectionActionClicked(id, url, "video", content)
                }
            }
        }
    }

}
