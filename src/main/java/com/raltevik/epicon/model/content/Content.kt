/*
 * Carries one catalogue item between screens. Every constructor parameter has a default, so a
 * Content can be built from partial data. The Parcelable code flattens the item into a Parcel and
 * rebuilds it. A Parcel stores no field names, so writeToParcel and createFromParcel must agree on
 * the order and kind of every write. Strings use writeString; booleans, the float, images, episode
 * content and cast use writeValue; nested lists use typed lists that recurse into Content for
 * episodes and content lists. Any new field must go in both methods at the same position.
 */
package com.raltevik.epicon.model.content

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.distrotv.EpisodeContent

/**
 * One item of the catalogue as the content API sends it: a film, an episode, a podcast or song,
 * a game, a story or a Distro TV programme. Trays, details, players and downloads pass it around
 * and in bundles. Field names are the JSON keys.
 */
data class Content(
    val ID: String? = "",
    val _id: String? = "",
    val title: String = "",
    val name: String? = "",
    val slug: String? = "",
    val url: String? = "",
    val description: String? = "",
    val short_description: String? = "",
    val asset_type: String = "",
    val content_type: String? = "",
    val display_type: String? = "",
    val catalog_slug: String? = "",
    val catalog_name: String? = "",
    val parent_name: String? = "",
    val language: String? = "",
    val age_limit: String? = "",
    val ageres_description: String? = "",
    val content_order: String? = "",
    val release_date: String? = "",
    val publish_future_date: String? = "",
    val duration: String? = "",
    val user_duration: String? = "",
    val intro_start_time: String? = "",
    val intro_end_time: String? = "",
    val video_url: String = "",
    val promo_url: String? = "",
    val limelight_promourl: String? = "",
    val game_url: String? = "",
    val file_url_original: String? = "",
    val image: String? = "",
    val fiesta_image: String? = "",
    val banner_image_app: String? = "",
    val free_premium: Boolean? = false,
    val is_new: Boolean? = false,
    val is_top10: Boolean? = false,
    val isPortrait: Boolean? = null,
    var isWishList: Boolean = false,
    var comingSoon: String? = "",
    var serialNumber: String? = "",
    val user_satisfaction: Float? = null,
    val banner_image: BannerImage? = null,
    val cover_image: BannerImage? = null,
    val cover_image_special: BannerImage? = null,
    val cover_image_special_airtel: BannerImage? = null,
    val cover_image_v2: BannerImage? = null,
    val vertical_cover_image: BannerImage? = null,
    val culinary_delights_image: BannerImage? = null,
    val sports_image: BannerImage? = null,
    val travel_image: BannerImage? = null,
    val wildlife_image: BannerImage? = null,
    val images: BannerImage? = null,
    val imageUrl: BannerImage? = null,
    val genres_assign: ArrayList<GenreAssign>? = ArrayList(),
    val episodes: ArrayList<Content>? = ArrayList(),
    val season: ArrayList<Season>? = ArrayList(),
    val episodes_id: String? = "",
    val episodes_title: String? = "",
    val episodes_img_thumbh: String? = "",
    val episodes_img_thumbv: String? = "",
    val episodes_content: EpisodeContent? = null,
    val root_title: String? = "",
    val root_type: String? = "",
    val root_description: String? = "",
    val root_content_provider: String? = "",
    val production: String? = "",
    val origin_region: String? = "",
    val castncrew: Any? = null,
    val claps: String? = "",
    val short_code: String? = "",
    val limelight_videourl: String? = "",
    val limelight_videourlweb: String? = "",
    val content_list: ArrayList<Content>? = null,
    val list: ArrayList<Content>? = null,
    val popularContent: ArrayList<Content> = ArrayList(),
    val dai: String? = "",
    val login_required: Boolean? = false
) : Parcelable {

    /**
     * Strings are written as they are; every other field goes through writeValue, which records
     * its own null, so createFromParcel reads them back by position in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Exactly 32 strings, read back by Array(32) in this order; title, asset_type and
        // video_url sit at indexes 2, 8 and 24.
        listOf(
            ID, _id, title, name, slug, url, description, short_description, asset_type, content_type,
            display_type, catalog_slug, catalog_name, parent_name, language, age_limit, ageres_description,
            content_order, release_date, publish_future_date, duration, user_duration, intro_start_time,
            intro_end_time, video_url, promo_url, limelight_promourl, game_url, file_url_original,
            image, fiesta_image, banner_image_app
        ).forEach { parcel.writeString(it) }
        // All five flags go through writeValue so a null Boolean? survives. isWishList is never
        // null, but it is written the same way so the reader can treat all five alike.
        listOf(free_premium, is_new, is_top10, isPortrait, isWishList).forEach { parcel.writeValue(it) }
        // comingSoon and serialNumber follow the flags because they do so in the constructor.
        parcel.writeString(comingSoon)
        parcel.writeString(serialNumber)
        // writeValue keeps a null user_satisfaction distinct from 0f.
        parcel.writeValue(user_satisfaction)
        // Twelve image objects, read back by Array(12) in this order. Each must be a type
        // Parcel.writeValue can encode.
        listOf(
            banner_image, cover_image, cover_image_special, cover_image_special_airtel, cover_image_v2,
            vertical_cover_image, culinary_delights_image, sports_image, travel_image, wildlife_image, images,
            imageUrl
        ).forEach { parcel.writeValue(it) }
        // writeTypedList records a null list as length -1, so createTypedArrayList gives null
        // back, not an empty list.
        parcel.writeTypedList(genres_assign)
        // Each episode is a Content written by this same method, one level of recursion per nested
        // level.
        parcel.writeTypedList(episodes)
        parcel.writeTypedList(season)
        // Four episode strings, matched on the read side by the episode array.
        listOf(episodes_id, episodes_title, episodes_img_thumbh, episodes_img_thumbv).forEach { parcel.writeString(it) }
        parcel.writeValue(episodes_content)
        // Four root strings, read back as root[0] to root[3].
        listOf(root_title, root_type, root_description, root_content_provider).forEach { parcel.writeString(it) }
        // These six come back as the more array, which the constructor call splits around
        // castncrew, because castncrew sits between origin_region and claps in the declaration.
        listOf(production, origin_region, claps, short_code, limelight_videourl, limelight_videourlweb).forEach { parcel.writeString(it) }
        // castncrew is Any?, so whatever value it holds must be one writeValue can encode.
        parcel.writeValue(castncrew)
        parcel.writeTypedList(content_list)
        parcel.writeTypedList(list)
        parcel.writeTypedList(popularContent)
        // dai and login_required close the parcel; fields added after them must be read after
        // loginRequired too.
        parcel.writeString(dai)
        parcel.writeValue(login_required)
    }

    // No file descriptors are written, so there are no content flags.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR gives Content the static CREATOR field through which the
    // platform unparcels it.
    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            // Passing the app's class loader lets readValue rebuild the app's own types, such as
            // BannerImage and EpisodeContent.
            val loader = Content::class.java.classLoader
            // Array fills from index 0 upward, so s[i] is the i-th string written.
            val s = Array(32) { parcel.readString() }
            // Cast to Boolean? because writeValue may have stored null for any of the first four
            // flags.
            val flags = Array(5) { parcel.readValue(loader) as Boolean? }
            val comingSoon = parcel.readString()
            val serialNumber = parcel.readString()
            val userSatisfaction = parcel.readValue(loader) as Float?
            val images = Array(12) { parcel.readValue(loader) as BannerImage? }
            val genresAssign = parcel.createTypedArrayList(GenreAssign.CREATOR)
            // CREATOR here is this companion, so each episode is rebuilt by a nested
            // createFromParcel.
            val episodes = parcel.createTypedArrayList(CREATOR)
            val season = parcel.createTypedArrayList(Season.CREATOR)
            val episode = Array(4) { parcel.readString() }
            val episodesContent = parcel.readValue(loader) as EpisodeContent?
            val root = Array(4) { parcel.readString() }
            val more = Array(6) { parcel.readString() }
            val castncrew = parcel.readValue(loader)
            val contentList = parcel.createTypedArrayList(CREATOR)
            val list = parcel.createTypedArrayList(CREATOR)
            // popularContent is non-null in the class, so a null read becomes an empty list.
            val popularContent = parcel.createTypedArrayList(CREATOR) ?: ArrayList()
            val dai = parcel.readString()
            // Last read. The constructor call below is positional: s[2], s[8], s[24] and the fifth
            // flag fall back to "" or false because title, asset_type, video_url and isWishList
            // are non-null.
            val loginRequired = parcel.readValue(loader) as Boolean?
            return Content(
                s[0], s[1], s[2] ?: "", s[3], s[4], s[5], s[6], s[7], s[8] ?: "", s[9],
                s[10], s[11], s[12], s[13], s[14], s[15], s[16],
                s[17], s[18], s[19], s[20], s[21], s[22],
                s[23], s[24] ?: "", s[25], s[26], s[27], s[28],
                s[29], s[30], s[31],
                flags[0], flags[1], flags[2], flags[3], flags[4] ?: false,
                comingSoon, serialNumber, userSatisfaction,
                images[0], images[1], images[2], images[3], images[4],
                images[5], images[6], images[7], images[8], images[9], images[10], images[11],
                genresAssign, episodes, season,
                episode[0], episode[1], episode[2], episode[3], episodesContent,
                root[0], root[1], root[2], root[3],
                more[0], more[1], castncrew, more[2], more[3], more[4], more[5], contentList, list, popularContent,
                dai, loginRequired
            )
        }

        /**
         * Array entries start as null.
         */
        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }
}
