/*
 * Renders one home-screen section as a list of Content cards whose layout and view holder are
 * chosen by the section type. getItemViewType turns sectionType into a code from 1 to 17,
 * onCreateViewHolder inflates the matching binding and holder for that code, and onBindViewHolder
 * casts the holder back by the same code and passes it the item plus the section settings that
 * holder needs. The three when blocks must stay in step: a code built as one holder class but cast
 * to another fails with ClassCastException at bind time. Every holder receives clickListener and
 * columnCount.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.ItemContinueWatchingBinding
import com.raltevik.epicon.databinding.ItemGamesBinding
import com.raltevik.epicon.databinding.ItemMusicAlbumBinding
import com.raltevik.epicon.databinding.ItemTravelBinding
import com.raltevik.epicon.databinding.ArtistItemBinding
import com.raltevik.epicon.databinding.LanguageItemBinding
import com.raltevik.epicon.databinding.SportsItemBinding
import com.raltevik.epicon.databinding.TrayCulinaryBinding
import com.raltevik.epicon.databinding.TrayDramaMoviesBinding
import com.raltevik.epicon.databinding.TrayEpicShortsBinding
import com.raltevik.epicon.databinding.TrayPodcastBinding
import com.raltevik.epicon.databinding.TraySpecialBinding
import com.raltevik.epicon.databinding.TrayStandardBinding
import com.raltevik.epicon.databinding.TrayTrailersNMoreBinding
import com.raltevik.epicon.databinding.Top10TrayBinding2
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewHolder.BannerItemViewHolder
import com.raltevik.epicon.ui.home.viewHolder.BannerViewHolder2
import com.raltevik.epicon.ui.home.viewHolder.ContentCardViewHolder
import com.raltevik.epicon.ui.home.viewHolder.ContentCardViewHolder3
import com.raltevik.epicon.ui.home.viewHolder.ContentCardViewHolder4
import com.raltevik.epicon.ui.home.viewHolder.ContentCardViewHolder5
import com.raltevik.epicon.ui.home.viewHolder.ContentCardViewHolder6
import com.raltevik.epicon.ui.home.viewHolder.CulinaryViewHolder
import com.raltevik.epicon.ui.home.viewHolder.GenreViewHolder
import com.raltevik.epicon.ui.home.viewHolder.MusicViewHolder
import com.raltevik.epicon.ui.home.viewHolder.PodcastViewHolder
import com.raltevik.epicon.ui.home.viewHolder.RankedContentViewHolder
import com.raltevik.epicon.ui.home.viewHolder.ShortsViewHolder
import com.raltevik.epicon.ui.home.viewHolder.SpecialItemViewHolder
import com.raltevik.epicon.ui.home.viewHolder.SportsViewHolder
import com.raltevik.epicon.ui.home.viewHolder.TravelViewHolder
import java.util.Locale

/**
 * contents is kept by reference, so a caller that changes the list must notify the adapter.
 * sectionName reaches only codes 2, 15, 16 and 17; itemWidthRatio only 7, 8 and 9; itemSpacing,
 * sectionLabel and showProgress only 15 and 17.
 */
class HomeContentAdapter(
    private val sectionType: String?,
    private val sectionName: String?,
    private val contents: ArrayList<Content>,
    private val clickListener: HomeItemClickListener,
    private val columnCount: Int,
    private val itemWidthRatio: Float,
    private val itemSpacing: Int,
    private val sectionLabel: String?,
    private val showProgress: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The code depends only on sectionType, never on position, so every item in one adapter shares
     * one layout. Each branch lowercases and then compares ignoring case, so the mixed-case
     * "trailersNMore" still matches: "TrailersNMore" becomes "trailersnmore" and equals it with
     * ignoreCase. A null sectionType makes every comparison false, as does an unlisted type, and
     * both fall back to code 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            sectionType?.lowercase(Locale.ROOT).equals("standard", true) -> 1
            sectionType?.lowercase(Locale.ROOT).equals("special", true) -> 2
            sectionType?.lowercase(Locale.ROOT).equals("podcasts", true) -> 3
            sectionType?.lowercase(Locale.ROOT).equals("dramamovie", true) -> 4
            // Example: sectionType "Top10" lowercases to "top10" and gets code 5, the
            // RankedContentViewHolder tray.
            sectionType?.lowercase(Locale.ROOT).equals("top10", true) -> 5
            sectionType?.lowercase(Locale.ROOT).equals("culinary", true) -> 6
            sectionType?.lowercase(Locale.ROOT).equals("travel", true) -> 7
            sectionType?.lowercase(Locale.ROOT).equals("oval", true) -> 8
            sectionType?.lowercase(Locale.ROOT).equals("games", true) -> 9

            sectionType?.lowercase(Locale.ROOT).equals("shortandsweet", true) -> 10
            sectionType?.lowercase(Locale.ROOT).equals("languages", true) -> 11
            sectionType?.lowercase(Locale.ROOT).equals("trailersNMore", true) -> 12
            sectionType?.lowercase(Locale.ROOT).equals("continuewatching", true) -> 13
            // "recommendation" has its own code 14, yet both onCreateViewHolder and
            // onBindViewHolder treat it exactly like code 1.
            sectionType?.lowercase(Locale.ROOT).equals("recommendation", true) -> 14
            sectionType?.lowercase(Locale.ROOT).equals("music-song", true) -> 15
            sectionType?.lowercase(Locale.ROOT).equals("music-artist", true) -> 16
            sectionType?.lowercase(Locale.ROOT).equals("music-playlist", true) -> 17
            else -> 1 // Default item view type
        }
    }

    /**
     * Each branch casts to the class that onCreateViewHolder builds for the same code and indexes
     * contents by position; only the extra arguments differ per holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> (holder as ContentCardViewHolder6).bind(
                contents[position],
                clickListener,
                columnCount,
            )

            2 -> (holder as ContentCardViewHolder4).bind(
                contents[position],
                sectionName,
                clickListener,
                columnCount,
            )

            3 -> (holder as PodcastViewHolder).bind(
                contents[position],
                clickListener,
                columnCount,
            )

            4 -> (holder as ContentCardViewHolder5).bind(
                contents[position],
                clickListener,
                columnCount,
            )

            // Codes 5 through 9 also pass the position itself, and 7 through 9 add itemWidthRatio.
            5 -> (holder as RankedContentViewHolder).bind(
                contents[position],
                position,
                clickListener,
                columnCount,
            )

            6 -> (holder as CulinaryViewHolder).bind(
                contents[position],
                position,
                clickListener,
                columnCount,
            )

            7 -> (holder as TravelViewHolder).bind(
                contents[position],
                position,
                clickListener,
                columnCount,
                itemWidthRatio,
            )

            8 -> (holder as SportsViewHolder).bind(
                contents[position],
                position,
                clickListener,
                columnCount,
                itemWidthRatio,
            )

            9 -> (holder as BannerViewHolder2).bind(
                contents[position],
                position,
                clickListener,
                columnCount,
                itemWidthRatio,
            )

            // Codes 10 to 13 take only the item, clickListener and columnCount, like codes 1, 3, 4
            // and 14.
            10 -> (holder as ShortsViewHolder).bind(
                contents[position],
                clickListener,
                columnCount,
            )

            11 -> (holder as GenreViewHolder).bind(
                contents[position],
                clickListener,
                columnCount,
            )

            12 -> (holder as BannerItemViewHolder).bind(
                contents[position],
                clickListener,
                columnCount,
            )

            13 -> (holder as ContentCardViewHolder3).bind(
                contents[position],
                clickListener,
                columnCount,
            )

            14 -> (holder as ContentCardViewHolder6).bind(
                contents[position],
                clickListener,
                columnCount,
            )

            // Code 15 passes sectionName as it is, possibly null, while 16 and 17 turn null into
            // an empty string with orEmpty(). Codes 15 and 17 also receive this adapter plus
            // itemSpacing, sectionLabel and showProgress.
            15 -> (holder as SpecialItemViewHolder).bind(
                contents[position],
                sectionName,
                clickListener,
                columnCount,
                itemSpacing,
                sectionLabel,
                this,
                showProgress,
            )

            16 -> (holder as MusicViewHolder).bind(
                contents[position],
                sectionName.orEmpty(),
                clickListener,
                columnCount
            )

            // Same argument list as code 15, except that sectionName is never null here.
            17 -> (holder as ContentCardViewHolder).bind(
                contents[position],
                sectionName.orEmpty(),
                clickListener,
                columnCount,
                itemSpacing,
                sectionLabel,
                this,
                showProgress,
            )

            else -> (holder as ContentCardViewHolder6).bind(
                contents[position],
                clickListener,
                columnCount,
            )
        }
    }

    /**
     * Builds one holder per view type code; RecyclerView only reuses a holder for positions with
     * the same code, which here means the same sectionType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // One inflater from the parent's context serves every branch; each binding is inflated
        // with attachToParent false because RecyclerView attaches the item view itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> ContentCardViewHolder6(
                TrayStandardBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            2 -> ContentCardViewHolder4(
                TraySpecialBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            3 -> PodcastViewHolder(
                TrayPodcastBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            4 -> ContentCardViewHolder5(
                TrayDramaMoviesBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            5 -> RankedContentViewHolder(
                Top10TrayBinding2.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            6 -> CulinaryViewHolder(
                TrayCulinaryBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            7 -> TravelViewHolder(
                ItemTravelBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            8 -> SportsViewHolder(
                SportsItemBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            9 -> BannerViewHolder2(
                ItemGamesBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            10 -> ShortsViewHolder(
                TrayEpicShortsBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            11 -> GenreViewHolder(
                LanguageItemBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            12 -> BannerItemViewHolder(
                TrayTrailersNMoreBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            13 -> ContentCardViewHolder3(
                ItemContinueWatchingBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            // Code 14 inflates the same standard tray and holder as code 1.
            14 ->
                ContentCardViewHolder6(
                    TrayStandardBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                )

            // Codes 15 and 17 inflate the same music album layout but wrap it in different
            // holders, SpecialItemViewHolder and ContentCardViewHolder, so only the code tells
            // them apart in onBindViewHolder.
            15 ->
                SpecialItemViewHolder(
                    ItemMusicAlbumBinding.inflate(
                        inflater,
                        parent, false
                    ),
                )

            // Code 16 is the only type that uses the artist item layout.
            16 -> MusicViewHolder(
                ArtistItemBinding.inflate(
                    inflater,
                    parent, false
                ),
            )

            17 -> ContentCardViewHolder(
                ItemMusicAlbumBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            else -> ContentCardViewHolder6(
                TrayStandardBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )
        }
    }

    /**
     * The count follows the list passed in, so an empty contents shows no cards.
     */
    override fun getItemCount(): Int = contents.size

    companion object
}
