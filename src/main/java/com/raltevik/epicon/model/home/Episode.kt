/*
 * Episode holds one episode's catalog metadata as a data class of nullable fields and moves it
 * between Android components through Parcel. writeToParcel writes every field in declaration
 * order, and the private constructor reads them back in the same order. The companion CREATOR
 * reaches that constructor through Creator. Plain strings and string lists are written directly.
 * Each nullable Boolean, BannerImage and GenreAssign list is first given an int presence flag. No
 * field tags are written, so adding, removing or reordering a property means changing both the
 * constructor and writeToParcel at the same position, or every later read shifts.
 */
package com.raltevik.epicon.model.home

import android.os.Parcel
import android.os.Parcelable
import com.raltevik.epicon.model.content.BannerImage
import com.raltevik.epicon.model.content.GenreAssign

/**
 * Every parameter has a default, so Kotlin also generates a no-argument JVM constructor. Defaults
 * of "", false or empty lists apply only when a caller leaves an argument out. A parcel round trip
 * keeps a null as null rather than restoring the default.
 */
data class Episode(
    val ID: String? = "",
    val age_restriction: String? = "",
    val app_languages: ArrayList<String>? = arrayListOf(),
    val banner_image: BannerImage? = null,
    val catalog_id: String? = "",
    val catalog_name: String? = "",
    val catalog_slug: String? = "",
    val content_type: String? = "",
    val cover_image: BannerImage? = null,
    val created_by: String? = "",
    val created_on: String? = "",
    val description: String? = "",
    val duration: String? = "",
    val is_new: Boolean? = false,
    val free_premium: Boolean? = false,
    val genres_assign: ArrayList<GenreAssign>? = arrayListOf(),
    val keywords: String? = "",
    val language: String? = "",
    val login_required: Boolean? = false,
    val modified_by: String? = "",
    val modified_on: String? = "",
    val parent: String? = "",
    val platforms: ArrayList<String>? = arrayListOf(),
    val publish_end_date: String? = "",
    val publish_start_date: String? = "",
    val release_date: String? = "",
    val short_description: String? = "",
    val slug: String? = "",
    val status: Boolean? = false,
    val title: String? = "",
    val transcode_video_job_id: String? = "",
    val url: String? = "",
    val video_url: String? = "",
    val trasncoding_status_promo: Boolean? = false,
    val trasncoding_status_video: Boolean? = false,
    val upload_status_promo: Boolean? = false,
    val upload_status_video: Boolean? = false,
    val tv_app_image: BannerImage? = null,
    val content_ownership: String? = "",
    val meta_description: String? = "",
    val meta_keywords: String? = "",
    val meta_title: String? = "",
    val master_parent_id: String? = "",
    val asset_type: String? = "",
    val banner_image_v2: BannerImage? = null,
    val cover_image_v2: BannerImage? = null,
    val uaecontent: String? = "",
    val tpaycontent: String? = "",
    val saudicontent: String? = "",
    val swwiftcontent: String? = "",
    val content_owner: String? = "",
    val kuwaitcontent: String? = "",
    val airtel_episode_tile: String? = "",
    val airtel_interstitial_ad: String? = "",
    val airtel_landscape_banner: String? = "",
    val airtel_landscape_small: String? = "",
    val airtel_landscape_tile: String? = "",
    val airtel_panoramic_banner: String? = "",
    val airtel_title_art: String? = "",
    val dcbcontent: String? = "",
    val jio_content: Boolean? = false,
    val monsooqcontent: String? = "",
    val limelight_videourl: String? = "",
    val mtncontent: String? = "",
    val kids_content: Boolean? = false,
    val omancontent: String? = "",
    val tpaywalletcontent: String? = "",
    val grameencontent: String? = "",
    val epicon_content: Boolean? = false,
    val platenistatpaycontent: String? = "",
    val age_limit: String? = "",
    val ageres_description: String? = "",
    val platenistasaudicontent: String? = "",
    val pay_per_use: Boolean? = false,
    val apigatecontent: String? = "",
    val platenistauaecontent: String? = "",
    val airtel_content: Boolean? = false,
    val Nfdc_content: Boolean? = false,
    val ishara_content: Boolean? = false,
    val price_content: String? = "",
    val telus_content: Boolean? = false,
    val mx_content: String? = "",
    val resized_posterURL: String? = "",
    val epic_risers: Boolean? = false,
    val vertical_cover_image: BannerImage? = null,
    val airtel_feature_image: String? = "",
    val airtel_feature_imageHD: String? = "",
    val jio_video_mp4: String? = "",
    val airtel_xstream_banner1: String? = "",
    val transcoded_video_files: String? = "",
    ) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present), mirroring writeToParcel.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // The size is read only after the presence flag was 1. The list is then allocated at
            // that exact capacity and filled by reading size GenreAssign payloads back to back.
            // For two genres the stream holds 1, 2, then the two payloads. This depends on
            // GenreAssign.CREATOR reading exactly what GenreAssign.writeToParcel wrote, or the
            // remaining Episode fields go out of step.
            val size = parcel.readInt()
            ArrayList<GenreAssign>(size).apply {
                for (index in 0 until size) {
                    add(GenreAssign.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else BannerImage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // The order of the writes below is the wire format that the private constructor follows read
    // for read. Each nullable Boolean costs two ints when present and one when null, which keeps
    // the stream decodable without knowing ahead of time which fields were null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(age_restriction)
        // writeStringList copes with a null list itself, writing a length of -1 that
        // createStringArrayList turns back into null, so no separate presence flag is written
        // here.
        parcel.writeStringList(app_languages)
        // A 0 flag tells the reader to skip the nested payload and pass null. A 1 flag is followed
        // by BannerImage's own encoding, which BannerImage.CREATOR consumes. The smart cast inside
        // else works because banner_image is a val.
        if (banner_image == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            banner_image.writeToParcel(parcel, flags)
        }
        parcel.writeString(catalog_id)
        parcel.writeString(catalog_name)
        parcel.writeString(catalog_slug)
        parcel.writeString(content_type)
        // Same flag-then-payload pattern as banner_image, and it must stay at this spot, between
        // content_type and created_by, to match the reader.
        if (cover_image == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            cover_image.writeToParcel(parcel, flags)
        }
        parcel.writeString(created_by)
        parcel.writeString(created_on)
        parcel.writeString(description)
        parcel.writeString(duration)

        // A Boolean is written as flag then value. true gives 1,1, false gives 1,0 and null gives
        // just 0, so the reader keeps null apart from false.
        if (is_new == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_new) 1 else 0)
        }
        if (free_premium == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (free_premium) 1 else 0)
        }
        // The count written after the flag tells the reader how many GenreAssign payloads follow.
        // An empty list writes 1,0 and is read back as an empty list, not null.
        if (genres_assign == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(genres_assign.size)
            for (item in genres_assign) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(keywords)
        parcel.writeString(language)
        // login_required sits between language and modified_by in both directions; moving it alone
        // would misalign every field after it.
        if (login_required == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (login_required) 1 else 0)
        }
        parcel.writeString(modified_by)
        parcel.writeString(modified_on)
        parcel.writeString(parent)
        // platforms goes through the same list encoding as app_languages and is read back with
        // createStringArrayList.
        parcel.writeStringList(platforms)
        parcel.writeString(publish_end_date)
        parcel.writeString(publish_start_date)
        parcel.writeString(release_date)
        parcel.writeString(short_description)
        parcel.writeString(slug)
        // status follows the same two-int Boolean encoding, here after slug and before title.
        if (status == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(title)
        parcel.writeString(transcode_video_job_id)
        parcel.writeString(url)
        parcel.writeString(video_url)
        // The next four Boolean flags follow each other with no strings between them. The reader
        // takes eight ints here when all four are present and four when all are null.
        if (trasncoding_status_promo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (trasncoding_status_promo) 1 else 0)
        }
        if (trasncoding_status_video == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (trasncoding_status_video) 1 else 0)
        }
        if (upload_status_promo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (upload_status_promo) 1 else 0)
        }
        if (upload_status_video == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (upload_status_video) 1 else 0)
        }
        // tv_app_image comes right after the four upload and transcoding flags and uses the nested
        // BannerImage encoding.
        if (tv_app_image == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            tv_app_image.writeToParcel(parcel, flags)
        }
        parcel.writeString(content_ownership)
        parcel.writeString(meta_description)
        parcel.writeString(meta_keywords)
        parcel.writeString(meta_title)
        parcel.writeString(master_parent_id)
        parcel.writeString(asset_type)
        // Both v2 images come after asset_type, each with its own flag, so either one can be null
        // on its own.
        if (banner_image_v2 == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            banner_image_v2.writeToParcel(parcel, flags)
        }
        if (cover_image_v2 == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            cover_image_v2.writeToParcel(parcel, flags)
        }
        // Fourteen plain strings follow, from uaecontent through dcbcontent, matching fourteen
        // consecutive readString calls in the constructor. Any string added in this run needs a
        // readString at the same position there.
        parcel.writeString(uaecontent)
        parcel.writeString(tpaycontent)
        parcel.writeString(saudicontent)
        parcel.writeString(swwiftcontent)
        parcel.writeString(content_owner)
        parcel.writeString(kuwaitcontent)
        parcel.writeString(airtel_episode_tile)
        parcel.writeString(airtel_interstitial_ad)
        parcel.writeString(airtel_landscape_banner)
        parcel.writeString(airtel_landscape_small)
        parcel.writeString(airtel_landscape_tile)
        parcel.writeString(airtel_panoramic_banner)
        parcel.writeString(airtel_title_art)
        parcel.writeString(dcbcontent)
        // jio_content is the first Boolean after that run of strings and is read back with the
        // flag-then-value pattern.
        if (jio_content == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (jio_content) 1 else 0)
        }
        parcel.writeString(monsooqcontent)
        parcel.writeString(limelight_videourl)
        parcel.writeString(mtncontent)
        // kids_content comes after mtncontent. The reader expects exactly three strings between
        // jio_content and this flag.
        if (kids_content == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (kids_content) 1 else 0)
        }
        parcel.writeString(omancontent)
        parcel.writeString(tpaywalletcontent)
        parcel.writeString(grameencontent)
        // epicon_content comes after grameencontent and is followed by four strings, ending with
        // platenistasaudicontent, before pay_per_use.
        if (epicon_content == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (epicon_content) 1 else 0)
        }
        parcel.writeString(platenistatpaycontent)
        parcel.writeString(age_limit)
        parcel.writeString(ageres_description)
        parcel.writeString(platenistasaudicontent)
        // pay_per_use is followed by two strings and then three Booleans in a row, airtel_content,
        // Nfdc_content and ishara_content, each flagged on its own.
        if (pay_per_use == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (pay_per_use) 1 else 0)
        }
        parcel.writeString(apigatecontent)
        parcel.writeString(platenistauaecontent)
        if (airtel_content == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (airtel_content) 1 else 0)
        }
        if (Nfdc_content == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (Nfdc_content) 1 else 0)
        }
        if (ishara_content == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (ishara_content) 1 else 0)
        }
        // price_content is the only string between ishara_content and telus_content, mirroring the
        // single readString between those flags in the constructor.
        parcel.writeString(price_content)
        if (telus_content == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (telus_content) 1 else 0)
        }
        parcel.writeString(mx_content)
        parcel.writeString(resized_posterURL)
        // epic_risers comes straight after resized_posterURL and is followed at once by the
        // vertical_cover_image flag.
        if (epic_risers == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (epic_risers) 1 else 0)
        }
        // vertical_cover_image is the last nested object. Only plain strings follow it.
        if (vertical_cover_image == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            vertical_cover_image.writeToParcel(parcel, flags)
        }
        parcel.writeString(airtel_feature_image)
        parcel.writeString(airtel_feature_imageHD)
        parcel.writeString(jio_video_mp4)
        parcel.writeString(airtel_xstream_banner1)
        // This is the last write. The five strings from airtel_feature_image onward match the five
        // readString calls that close the constructor's argument list.
        parcel.writeString(transcoded_video_files)
    }

    // Returns 0, declaring no special contents such as file descriptors. Nested objects are still
    // written through their own writeToParcel calls, which receive the same flags.
    override fun describeContents(): Int {
        return 0
    }

    // Creator is the factory the framework uses to rebuild Episode instances. It can reach the
    // private Parcel constructor because it is nested in Episode.
    class Creator : Parcelable.Creator<Episode> {
        /**
         * The constructor reads from the parcel's current position, so the caller must have
         * positioned the parcel at the start of data that Episode.writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): Episode {
            return Episode(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework fills with
         * entries when it unparcels arrays of Episode.
         */
        override fun newArray(size: Int): Array<Episode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Episode> = Creator()
    }
}
