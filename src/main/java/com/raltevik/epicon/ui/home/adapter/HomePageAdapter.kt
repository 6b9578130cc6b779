/*
 * Shows the home screen as a paged list of trays. Each HomeListData row is turned into a numeric
 * view type from its display type and whether it has content. onCreateViewHolder maps that number
 * to a view holder class and its layout binding. onBindViewHolder works the number out again and
 * passes that holder the item, the click listener and, where it needs them, the screen width,
 * density, premium flag and screen name. Screen size is measured once, at construction. The last
 * trailer holder that was bound is kept so the host can pause its player.
 */
package com.raltevik.epicon.ui.home.adapter

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.util.UnstableApi
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayReleaseBinding
import com.raltevik.epicon.databinding.TrayCultureBinding
import com.raltevik.epicon.databinding.RetroRewindTrayBinding
import com.raltevik.epicon.databinding.DistroTvTrayBinding
import com.raltevik.epicon.databinding.TraySensationBinding
import com.raltevik.epicon.databinding.TraySpecialBannerBinding
import com.raltevik.epicon.databinding.TrayEmptyBinding
import com.raltevik.epicon.databinding.TrayBannerBinding
import com.raltevik.epicon.databinding.TrayExclusivesBinding
import com.raltevik.epicon.databinding.TraySpinnerBinding
import com.raltevik.epicon.databinding.TrayBannerKidsBinding
import com.raltevik.epicon.databinding.TrayGamingBinding
import com.raltevik.epicon.databinding.TrayBestPickBinding
import com.raltevik.epicon.databinding.SuperMixTrayBinding
import com.raltevik.epicon.databinding.TrayBlockbusterBinding
import com.raltevik.epicon.databinding.TrayMultipleRvBinding
import com.raltevik.epicon.databinding.TrayTrailerBinding
import com.raltevik.epicon.databinding.TrayCommonAnyBinding
import com.raltevik.epicon.databinding.TrayNationhoodBinding
import com.raltevik.epicon.databinding.TrayCarouselBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewHolder.HomeListViewHolder
import com.raltevik.epicon.ui.home.viewHolder.SpecialTrayViewHolder
import com.raltevik.epicon.ui.home.viewHolder.HomeSectionViewHolder
import com.raltevik.epicon.ui.home.viewHolder.CarouselSectionViewHolder
import com.raltevik.epicon.ui.home.viewHolder.BannerViewHolder
import com.raltevik.epicon.ui.home.viewHolder.VideoListViewHolder
import com.raltevik.epicon.ui.home.viewHolder.CarouselViewHolder2
import com.raltevik.epicon.ui.home.viewHolder.AutoScrollViewHolder
import com.raltevik.epicon.ui.home.viewHolder.HorizontalListViewHolder2
import com.raltevik.epicon.ui.home.viewHolder.SectionViewHolder
import com.raltevik.epicon.ui.home.viewHolder.ArcCarouselViewHolder
import com.raltevik.epicon.ui.home.viewHolder.TwoRowViewHolder
import com.raltevik.epicon.ui.home.viewHolder.SpecialBannerViewHolder
import com.raltevik.epicon.ui.home.viewHolder.KidsBannerViewHolder
import com.raltevik.epicon.ui.home.viewHolder.DistroViewHolder
import com.raltevik.epicon.ui.home.viewHolder.SpinnerViewHolder
import com.raltevik.epicon.ui.home.viewHolder.PlaceholderViewHolder
import com.raltevik.epicon.ui.home.viewHolder.HorizontalListViewHolder3
import com.raltevik.epicon.ui.home.viewHolder.ContentListViewHolder
import com.raltevik.epicon.ui.home.viewHolder.BannerViewHolder3
import com.raltevik.epicon.ui.home.viewHolder.CarouselViewHolder
import com.raltevik.epicon.ui.home.viewHolder.CarouselViewHolder3
import com.raltevik.epicon.ui.home.viewHolder.HorizontalListViewHolder
import com.raltevik.epicon.ui.home.viewHolder.NestedListViewHolder
import com.raltevik.epicon.ui.home.viewHolder.SpotlightViewHolder
import com.raltevik.epicon.ui.home.viewHolder.SnappingTwoRowViewHolder
import com.raltevik.epicon.utils.extensions.notNull

/**
 * A PagingDataAdapter whose rows are whole trays, not single titles. It compares pages with
 * HomeListDiffCallback. The view type numbers used in getItemViewType, onCreateViewHolder and
 * onBindViewHolder must match each other. If a number creates one holder class but binds as
 * another, the cast in onBindViewHolder throws ClassCastException.
 */
@UnstableApi
class HomePageAdapter(
    private val listener: HomeItemClickListener,
    private val context: Context,
    private val isPremiumUser: Boolean,
    private val screenName: String,
) : PagingDataAdapter<HomeListData, RecyclerView.ViewHolder>(HomeListDiffCallback) {

    /**
     * Set only when a type 12 row is bound, so it points at the most recently bound
     * VideoListViewHolder. It may be a recycled holder now showing a different row, or one that is
     * off screen. It stays null until the first trailer tray is bound.
     */
    private var playerHolder: VideoListViewHolder? = null

    private val logTag = "HomePageAdapter"
    /**
     * Filled once in init and read only there. Its values are copied into the fields below.
     */
    private var displayMetrics = DisplayMetrics()
    /**
     * Passed to most holders to size their items. In landscape it holds the display's height
     * instead, as set in init.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Stays 0f if init fails to read the metrics, so HorizontalListViewHolder would then get a
     * zero density.
     */
    private var screenDensity = 0f

    init {

        // The cast fails with ClassCastException if the adapter is built with a non-Activity
        // context, such as the application context. The catch block then keeps going with whatever
        // the metrics object holds.
        try {
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
            screenDensity = displayMetrics.density
            // The context is known to be an Activity at this point, because the cast above
            // succeeded.
            if ((context).resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) {
                // In landscape, heightPixels is the shorter side. Using it keeps screenWidth equal
                // to the portrait width, so tray item sizes do not change on rotation. For
                // example, a 2400×1080 landscape reading gives screenWidth 1080, the same as
                // portrait. screenHeight is not swapped.
                screenWidth = displayMetrics.heightPixels
            }
        } catch (exception: Exception) {
            // If the metrics were never filled, these copy the values of a newly made
            // DisplayMetrics. The adapter is still built instead of crashing.
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
            exception.printStackTrace()
        }

        playerHolder?.releasePlayer()

    }


    // Unknown display types and trays without content fall back to the empty tray (41)
    override fun getItemViewType(position: Int): Int {

        // getItem returns null for rows Paging has not loaded yet, when placeholders are on. Such
        // rows fall through to type 41.
        val item = getItem(position)

        item?.let {

            // Lowercasing makes the match ignore case, so "Banner" and "BANNER" both give type 0.
            // A null result matches no branch and goes to else, giving 41.
            val cViewType = item.display_type.notNull()?.lowercase()
            when (cViewType) {

                "banner" -> {

                    // Each branch below follows the same rule. If content is null or empty, the
                    // tray gets 41, which inflates TrayEmptyBinding and binds nothing, so an empty
                    // tray shows no header. Otherwise the tray gets its own number. For example,
                    // "trending" with three content items gives 10, and the same tray with an
                    // empty list gives 41.
                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 0

                    }

                }

                "spinner" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 1

                    }

                }

                "channels" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 3

                    }

                }

                "genre" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 4

                    }

                }

                "live" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 5

                    }

                }

                "top10", "trailersnmore", "podcasts", "culinary", "standard", "travel", "games", "music-artist",
                "music-song", "dramamovie", "music-playlist", "shortandsweet",
                    "oval", "languages", "continuewatching",
                    "recommendation", "special"-> {

                        // Many display types share type 7. They all use HorizontalListViewHolder
                        // on TrayCommonAnyBinding, and RecyclerView can recycle their holders
                        // between one another.
                        return if (item.content.isNullOrEmpty()) {

                            return 41

                        } else {

                            return 7

                        }

                }




                "trending" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 10

                    }

                }


                "exclusives" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 8

                    }

                }

                "supermix" -> {

                    // supermix does not check content, so it gets type 6 and SpecialTrayViewHolder
                    // even when its content list is empty.
                    return 6

                }


                "gaming" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 9

                    }

                }

                "spotlight" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 2

                    }

                }

                "trailer" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 12

                    }

                }

                "blockbuster" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 13

                    }

                }

                "culture" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 14

                    }

                }

                "sensation" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 17

                    }

                }

                "nationhood" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 18

                    }

                }

                "imdb" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 19

                    }

                }

                "tribute" -> {

                    // tribute also skips the content check and always gets CarouselViewHolder3.
                    return 16

                }

                "premium_banner" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 20

                    }

                }

                "newrelease" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 21

                    }

                }

                "retro-rewind" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 15

                    }

                }

                "wildlife" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 22

                    }

                }

                "bestpick" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 23

                    }

                }

                "distro_tv" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 24

                    }

                }

                "banner-url" -> {

                    // banner-url always gets 25, whatever its content, and binds BannerViewHolder3
                    // on TraySpecialBannerBinding.
                    return 25

                }

                "banner-kid" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 26

                    }

                }

                "commonbanner" -> {

                    return if (item.content.isNullOrEmpty()) {

                        return 41

                    } else {

                        return 11

                    }

                }

                else -> return 41

            }

        }

        // Reached only when the item is null.
        return 41


    }

    /**
     * Works out the view type again instead of reading holder.itemViewType. This gives the same
     * number only while the item at this position has not changed since the holder was created. A
     * null item binds nothing, and so does type 41, through the empty else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        item?.let {

            // Each branch casts to the class that onCreateViewHolder builds for the same number,
            // and the order of bind arguments differs from one holder class to another. Adding a
            // display type means changing all three tables together.
            when (getItemViewType(position)) {

                0 -> {

                    (holder as CarouselViewHolder).bind(
                        item, position, listener, screenWidth, isPremiumUser,
                        screenName
                    )


                }

                1 -> {

                    (holder as SpinnerViewHolder).bind(item, position, listener)

                }

                2 -> {

                    (holder as HorizontalListViewHolder3).bind(
                        item, position, listener,
                        isPremiumUser, screenName
                    )

                }


                // Types 3, 4 and 5 bind the same way and use the same layout. Because their
                // numbers differ, RecyclerView keeps them in separate recycle pools, so a channels
                // holder is never reused for a genre or live tray.
                3 -> {

                    (holder as ContentListViewHolder).bind(item, listener, screenWidth)

                }

                4 -> {

                    (holder as ContentListViewHolder).bind(
                        item, listener,
                        screenWidth
                    )

                }

                5 -> {

                    (holder as ContentListViewHolder).bind(item, listener, screenWidth)

                }

                7 -> {

                        (holder as HorizontalListViewHolder).bind(
                            item,
                            listener,
                            screenWidth,
                            screenDensity,
                            position,
                            screenName,
                            isPremiumUser
                        )

                    }

                10 -> {

                    (holder as SectionViewHolder).bind(item, listener, screenWidth)

                }

                8 -> {

                    (holder as CarouselSectionViewHolder).bind(
                        item, position, listener,
                        true, screenWidth, isPremiumUser, screenName
                    )

                }

                9 -> {

                    (holder as NestedListViewHolder).bind(item, listener)

                }

                11 -> {

                    (holder as CarouselViewHolder2).bind(
                        item, position, listener,
                        false, screenWidth, isPremiumUser, screenName
                    )

                }

                6 -> {


                    (holder as SpecialTrayViewHolder).bind(item, listener)

                }

                12 -> {

                    // Keeping this reference lets pauseActiveHolder reach the trailer player
                    // later. If a second trailer tray is bound, it replaces the first, and the
                    // first can no longer be paused through these methods.
                    playerHolder = holder as VideoListViewHolder
                    playerHolder?.bind(item, listener, screenWidth)
                }

                13 -> {

                    (holder as HomeSectionViewHolder).bind(item, listener, screenWidth)

                }

                14 -> {

                    (holder as SpecialBannerViewHolder).bind(item, listener, screenWidth)

                }

                17 -> {

                    (holder as ArcCarouselViewHolder).bind(
                        item, position, listener, context,
                        true, screenWidth, isPremiumUser, screenName
                    )

                }

                18 -> {

                    (holder as BannerViewHolder).bind(item, listener)

                }

                19 -> {

                    (holder as SnappingTwoRowViewHolder).bind(item, listener, screenWidth)

                }

                16 -> {

                    (holder as CarouselViewHolder3).bind(item, listener)

                }

                20 -> {

                    (holder as AutoScrollViewHolder).bind(item, listener)

                }

                21 -> {

                    (holder as SpotlightViewHolder).bind(
                        item, listener, screenWidth,
                        position, isPremiumUser, screenName
                    )

                }

                15 -> {

                    (holder as HorizontalListViewHolder2).bind(
                        item, listener, screenWidth,
                        context
                    )

                }

                22 -> {

                    (holder as TwoRowViewHolder).bind(item, listener, screenWidth)

                }

                23 -> {

                    (holder as HomeListViewHolder).bind(item, listener)

                }

                24 -> {

                    (holder as DistroViewHolder).bind(item, listener)

                }

                25 -> {

                    (holder as BannerViewHolder3).bind(item, listener)

                }

                26 -> {

                    (holder as KidsBannerViewHolder).bind(item, listener, screenWidth)

                }

                else -> {

                }

            }

        }

    }



    /**
     * Uses the parent's context for inflation, so the layout is themed by the RecyclerView, not by
     * the adapter's context. Each binding is inflated with attachToParent false, because
     * RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            0 -> {

                CarouselViewHolder(TrayBannerBinding.inflate(inflater, parent, false))

            }

            1 -> {

                SpinnerViewHolder(TraySpinnerBinding.inflate(inflater, parent, false))

            }

            2 -> {

                HorizontalListViewHolder3(
                    TrayCommonAnyBinding.inflate(
                        inflater,
                        parent, false
                    )
                )

            }



            // channels, genre and live (3, 4 and 5) all build the same holder on
            // TrayMultipleRvBinding. They stay separate types only to keep their recycle pools
            // apart.
            3 -> {

                ContentListViewHolder(TrayMultipleRvBinding.inflate(inflater, parent, false))

            }

            4 -> {

                ContentListViewHolder(TrayMultipleRvBinding.inflate(inflater, parent, false))

            }

            5 -> {

                ContentListViewHolder(TrayMultipleRvBinding.inflate(inflater, parent, false))

            }

            7 -> {

                    HorizontalListViewHolder(
                        TrayCommonAnyBinding.inflate(
                            inflater,
                            parent, false
                        )
                    )

                }

            10 -> {

                SectionViewHolder(TrayCommonAnyBinding.inflate(inflater, parent, false))

            }

            8 -> {

                CarouselSectionViewHolder(
                    TrayExclusivesBinding.inflate(
                        inflater,
                        parent, false
                    )
                )

            }

            9 -> {

                NestedListViewHolder(TrayGamingBinding.inflate(inflater, parent, false))

            }

            11 -> {

                CarouselViewHolder2(TrayCarouselBinding.inflate(inflater, parent, false))

            }


            6 -> {

                SpecialTrayViewHolder(SuperMixTrayBinding.inflate(inflater, parent, false))

            }

            12 -> {

                VideoListViewHolder(TrayTrailerBinding.inflate(inflater, parent, false))

            }

            13 -> {

                HomeSectionViewHolder(TrayBlockbusterBinding.inflate(inflater, parent, false))

            }

            14 -> {

                SpecialBannerViewHolder(TrayCultureBinding.inflate(inflater, parent, false))

            }

            17 -> {

                ArcCarouselViewHolder(TraySensationBinding.inflate(inflater, parent, false))

            }

            18 -> {

                BannerViewHolder(TrayNationhoodBinding.inflate(inflater, parent, false))

            }

            19 -> {

                SnappingTwoRowViewHolder(TrayCommonAnyBinding.inflate(inflater, parent, false))

            }

            16 -> {

                CarouselViewHolder3(TrayCommonAnyBinding.inflate(inflater, parent, false))

            }

            20 -> {

                AutoScrollViewHolder(TrayBannerBinding.inflate(inflater, parent, false))

            }

            21 -> {

                SpotlightViewHolder(TrayReleaseBinding.inflate(inflater, parent, false))

            }

            15 -> {

                HorizontalListViewHolder2(RetroRewindTrayBinding.inflate(inflater, parent, false))

            }

            22 -> {

                TwoRowViewHolder(TrayCommonAnyBinding.inflate(inflater, parent, false))

            }

            23 -> {

                HomeListViewHolder(TrayBestPickBinding.inflate(inflater, parent, false))

            }

            24 -> {

                DistroViewHolder(DistroTvTrayBinding.inflate(inflater, parent, false))

            }

            25 -> {

                BannerViewHolder3(TraySpecialBannerBinding.inflate(inflater, parent, false))

            }

            26 -> {

                KidsBannerViewHolder(TrayBannerKidsBinding.inflate(inflater, parent, false))

            }

            else -> {

                // Handles 41 and any number not listed. onBindViewHolder has no branch for these,
                // so the empty tray layout is shown as inflated.
                PlaceholderViewHolder(TrayEmptyBinding.inflate(inflater, parent, false))

            }

        }


    }


    /**
     * The trailer holder's player is paused when the holder comes on screen as well as when it
     * leaves, so a trailer does not start playing just because it scrolled into view.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is VideoListViewHolder) {

            holder.pausePlayer()

        }
    }

    /**
     * Pauses without releasing, so a trailer that scrolls away keeps its player and can be paused
     * or resumed when it returns.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is VideoListViewHolder) {

            holder.pausePlayer()

        }
    }


    /**
     * Meant for the host screen, for example when it goes to the background. Only the last bound
     * trailer holder is affected, and the call does nothing before any trailer tray has been
     * bound.
     */
    fun pauseActiveHolder() {

        playerHolder?.pausePlayer()

    }

    fun resumeActiveHolder() {

        playerHolder?.releasePlayer()

    }


    /**
     * companion object to calculate item difference
     */


    companion object {
        /**
         * Passed to the PagingDataAdapter constructor. DiffUtil calls areItemsTheSame first and
         * calls areContentsTheSame only for pairs where the first returned true. A pair that is
         * the same item but has different contents is redrawn in place rather than removed and
         * inserted.
         */
        object HomeListDiffCallback : DiffUtil.ItemCallback<HomeListData>() {

            override fun areItemsTheSame(
                oldItem: HomeListData, newItem: HomeListData,
            ): Boolean {

                return oldItem == newItem

            }

            override fun areContentsTheSame(
                oldItem: HomeListData, newItem: HomeListData,
            ): Boolean {

                return oldItem.ID == newItem.ID

            }

        }

    }




}
