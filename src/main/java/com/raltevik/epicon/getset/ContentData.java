/*
 * Holds one content item parsed from a server's JSON, and can be passed between Android components
 * as a Parcelable. Gson fills the fields by matching the key in each @SerializedName. The Parcel
 * constructor reads the fields back in the same fixed order that writeToParcel writes them, and
 * CREATOR ties the two together. Loosely shaped JSON values are kept as raw Object fields.
 * getLive_tv_banner converts one of these into a typed object only when it is asked for. The
 * episodes list holds nested instances of the same type, so both JSON parsing and parceling
 * recurse through it.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An instance can be built two ways: Gson uses the no-arg constructor and then sets fields by key,
 * or CREATOR uses the Parcel constructor to restore a parceled copy. Public fields and setters let
 * callers change values after parsing, and writeToParcel carries those changes along.
 */
public class ContentData  implements Parcelable {

    /**
     * The key is the uppercase "ID", and Gson matches keys by exact case, so a payload that sends
     * "id" leaves iD at 0.
     */
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("catalog_id")
    @Expose
    private int catalogId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;

    /**
     * Only changes the in-memory value, but that value is written by writeToParcel, so the change
     * survives passing the object to another component.
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @SerializedName("age_limit")
    @Expose
    private String age_limit;
    @SerializedName("ageres_description")
    @Expose
    private String ageres_description;
    @SerializedName("content_type")
    @Expose
    private String contentType;
    @SerializedName("asset_type")
    @Expose
    private String assetType;
    @SerializedName("parent")
    @Expose
    private int parent;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * Gson fills an Object field with whatever JSON type arrives: String, Double for any number,
     * Boolean, a map for an object, a list for an array, or null. For example, a content_order of
     * 3 comes back as the Double 3.0, so callers must check the type before casting.
     */
    @SerializedName("content_order")
    @Expose
    private Object contentOrder;
    @SerializedName("publish_start_date")
    @Expose
    private Object publishStartDate;
    @SerializedName("publish_end_date")
    @Expose
    private Object publishEndDate;
    /**
     * A JSON boolean maps directly. If the key is absent, the field keeps the Java default of
     * false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("transcode_video_job_id")
    @Expose
    private String transcodeVideoJobId;
    @SerializedName("promo_url")
    @Expose
    private String promoUrl;
    @SerializedName("transcode_promo_job_id")
    @Expose
    private String transcodePromoJobId;
    @SerializedName("free_premium")
    @Expose
    private boolean freePremium;
    @SerializedName("login_required")
    @Expose
    private boolean loginRequired;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("created_by")
    @Expose
    private int createdBy;
    @SerializedName("modified_on")
    @Expose
    private String modifiedOn;
    @SerializedName("modified_by")
    @Expose
    private int modifiedBy;
    @SerializedName("master_parent_id")
    @Expose
    private int masterparentid;
    @SerializedName("trasncoding_status_video")
    @Expose
    private boolean trasncodingStatusVideo;
    @SerializedName("trasncoding_status_promo")
    @Expose
    private boolean trasncodingStatusPromo;
    @SerializedName("output_path")
    @Expose
    private String outputPath;
    @SerializedName("upload_status_video")
    @Expose
    private boolean uploadStatusVideo;
    @SerializedName("upload_status_promo")
    @Expose
    private boolean uploadStatusPromo;
    @SerializedName("cdn_path")
    @Expose
    private Object cdnPath;
    @SerializedName("mongo_id")
    @Expose
    private String mongoId;
    @SerializedName("media_id")
    @Expose
    private String mediaId;

    /**
     * When the key is absent or JSON null, Gson leaves these lists null. An empty JSON array gives
     * an empty list, so callers must handle both null and empty.
     */
    @SerializedName("opening_credits")
    @Expose
    private List<Object> openingCredits = null;
    @SerializedName("end_credits")
    @Expose
    private List<Object> endCredits = null;

    public List<Object> getOpeningCredits() {
        return openingCredits;
    }

    public List<Object> getEndCredits() {
        return endCredits;
    }

    @SerializedName("keywords")
    @Expose
    private Object keywords;

    public Object getKeywords() {
        return keywords;
    }

    /**
     * The elements are typed, so Gson builds Subtitle objects. When unparceling, they are rebuilt
     * with Subtitle's class loader.
     */
    @SerializedName("subtitles")
    @Expose
    private List<Subtitle> subtitles = null;

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    @SerializedName("release_date")
    @Expose
    private Object releaseDate;

    public Object getReleaseDate() {
        return releaseDate;
    }

    @SerializedName("duration")
    @Expose
    private Object duration;

    public Object getDuration() {
        return duration;
    }

    /**
     * A JSON number is narrowed into a long. If the key is absent, the value stays 0.
     */
    @SerializedName("age_restriction")
    @Expose
    private long ageRestriction;

    public long getAgeRestriction() {
        return ageRestriction;
    }

    @SerializedName("app_languages")
    @Expose
    private List<String> appLanguages = null;
    @SerializedName("regions")
    @Expose
    private List<String> regions = null;

    public List<String> getAppLanguages() {
        return appLanguages;
    }

    public List<String> getRegions() {
        return regions;
    }

    /**
     * The three image fields are public and also have getters. Both paths read the same reference,
     * so setting the field directly is visible through the getter.
     */
    @SerializedName("cover_image")
    @Expose
    public CoverImage coverImage;
    @SerializedName("vertical_banner_image")
    @Expose
    public VerticalBannerImage vertical_banner_image;
    @SerializedName("vertical_cover_image")
    @Expose
    public VerticalCoverImage vertical_cover_image;

    @SerializedName("castncrew")
    @Expose
    public Object castncrew;
    @SerializedName("banner_image")
    @Expose
    public Object bannerImage;
    /**
     * Kept as Object because the payload may hold either an empty array or an object here. Read it
     * through getLive_tv_banner rather than casting it.
     */
    @SerializedName("live_tv_banner")
    @Expose
    public Object liveTvBanner;
    @SerializedName("cover_image_special")
    @Expose
    public Object coverImageSpecial;

    public CoverImage getCoverImage() {
        return coverImage;
    }

    public VerticalBannerImage getVertical_banner_image() {
        return vertical_banner_image;
    }

    public VerticalCoverImage getVertical_cover_image() {
        return vertical_cover_image;
    }

    public Object getBannerImage() {
        return bannerImage;
    }

    // The server sends an empty JSON array when there is no live TV banner.
    public LiveTvImages getLive_tv_banner() {
        // Converts the raw value by round-tripping it: the value is written back to JSON text and
        // then parsed as LiveTvImages. A fresh Gson is built and the value is reparsed on every
        // call, so nothing is cached between calls.
        Gson gson = new Gson();
        // Gson turns a null field into the text "null", and parsing "null" yields null, so an
        // absent banner also makes this method return null.
        String response = gson.toJson(liveTvBanner);
        // Gson writes compact JSON, so an empty list always serialises to exactly "[]". A
        // non-empty array is not caught here; it reaches fromJson, which expects an object and
        // throws JsonSyntaxException.
        if (response.equalsIgnoreCase("[]")){
            return null;
        }else {
            // A new LiveTvImages is built on each call. Changes made to the returned object are
            // not written back into liveTvBanner.
            LiveTvImages banner = gson.fromJson(response, LiveTvImages.class);
            return banner;
        }
    }

    public Object getCoverImageSpecial() {
        return coverImageSpecial;
    }

    public Object getCastncrew() {
        return castncrew;
    }

    @SerializedName("other_languages")
    @Expose
    public List<Object> otherLanguages = null;
    @SerializedName("transcoded_promo_files")
    @Expose
    public String transcodedPromoFiles;
    @SerializedName("meta_title")
    @Expose
    public String metaTitle;
    @SerializedName("meta_description")
    @Expose
    public String metaDescription;
    @SerializedName("meta_keywords")
    @Expose
    public String metaKeywords;
    @SerializedName("alt_cover_image")
    @Expose
    public Object altCoverImage;
    @SerializedName("alt_banner_image")
    @Expose
    public Object altBannerImage;
    @SerializedName("alt_special_image")
    @Expose
    public Object altSpecialImage;
    @SerializedName("alt_app_image")
    @Expose
    public Object altAppImage;

    /**
     * Replaces the raw value, which can be any Object. writeToParcel writes it with writeValue, so
     * it must be a type that Parcel can write.
     */
    public void setAltAppImage(Object altAppImage) {
        this.altAppImage = altAppImage;
    }

    @SerializedName("blocked_region")
    @Expose
    public Object blockedRegion;
    /**
     * Parsed as a JSON number into a long. If the key is absent, it defaults to 0.
     */
    @SerializedName("content_ownership")
    @Expose
    public long contentOwnership;

    public List<Object> getOtherLanguages() {
        return otherLanguages;
    }

    public String getTranscodedPromoFiles() {
        return transcodedPromoFiles;
    }

    public String getMetaTitle() {
        return metaTitle;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getMetaKeywords() {
        return metaKeywords;
    }

    public Object getAltCoverImage() {
        return altCoverImage;
    }

    public Object getAltBannerImage() {
        return altBannerImage;
    }

    public Object getAltSpecialImage() {
        return altSpecialImage;
    }

    public Object getAltAppImage() {
        return altAppImage;
    }

    public Object getBlockedRegion() {
        return blockedRegion;
    }

    public long getContentOwnership() {
        return contentOwnership;
    }

    @SerializedName("genres_assign")
    @Expose
    private List<GenresAssign> genresAssign = null;

    public List<GenresAssign> getGenresAssign() {
        return genresAssign;
    }

    @SerializedName("catalog_name")
    @Expose
    public String catalogName;
    @SerializedName("catalog_slug")
    @Expose
    public String catalogSlug;

    public String getCatalogName() {
        return catalogName;
    }

    public String getCatalogSlug() {
        return catalogSlug;
    }

    @SerializedName("other_lang")
    @Expose
    private Object otherLang;

    @SerializedName("mp4_files")
    @Expose
    private Mp4Files mp4Files;

    public Object getOtherLang() {
        return otherLang;
    }

    public Mp4Files getMp4Files() {
        return mp4Files;
    }

    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("parent_name")
    @Expose
    public String parentName;
    @SerializedName("child_count")
    @Expose
    public String childCount;
    /**
     * Each episode is a full ContentData. Gson parses nested episodes with the same field mapping,
     * and parceling writes each one through its own writeToParcel.
     */
    @SerializedName("episodes")
    @Expose
    public List<ContentData> episodes;
    /**
     * If the key is absent, the value stays 0.0. Any JSON number is widened to a double.
     */
    @SerializedName("user_duration")
    @Expose
    private double userDuration;

    public String getUrl() {
        return url;
    }

    public String getParentName() {
        return parentName;
    }

    public String getChildCount() {
        return childCount;
    }

    public List<ContentData> getEpisodes() {
        return episodes;
    }

    public boolean is_new() {
        return _new;
    }

    public boolean isComingSoon() {
        return comingSoon;
    }

    public double getUserDuration() {
        return userDuration;
    }

    @SerializedName("new")
    @Expose
    private boolean _new;

    @SerializedName("coming_soon")
    @Expose
    private boolean comingSoon;

    /**
     * file_url, original_file_url and file_url_original are three separate keys. Each field is
     * filled only from its own exact key, never from the others.
     */
    @SerializedName("file_url")
    @Expose
    private String file_url;

    public String getFile_url() {
        return file_url;
    }

    public String getOriginal_file_url() {
        return original_file_url;
    }

    @SerializedName("original_file_url")
    @Expose
    private String original_file_url;

    @SerializedName("file_url_original")
    @Expose
    private String file_url_original;

    public String getFile_url_original() {
        return file_url_original;
    }

    /**
     * Only this one of the three URL fields has a setter. The value it sets is parceled along with
     * the rest.
     */
    public void setFile_url_original(String file_url_original) {
        this.file_url_original = file_url_original;
    }

    @SerializedName("game_url")
    @Expose
    private String game_url;

    public String getGame_url() {
        return game_url;
    }

    @SerializedName("GameID")
    @Expose
    private String gameID;
    @SerializedName("MasterContestID")
    @Expose
    private String masterContestID;
    @SerializedName("ContestID")
    @Expose
    private String contestID;
    @SerializedName("GameRoutePath")
    @Expose
    private String gameRoutePath;

    public String getGameID() {
        return gameID;
    }

    public String getMasterContestID() {
        return masterContestID;
    }

    public String getContestID() {
        return contestID;
    }

    public String getGameRoutePath() {
        return gameRoutePath;
    }

    /**
     * Stores the given list reference, so later changes to that list by the caller show up in this
     * object.
     */
    public void setEpisodes(List<ContentData> episodes) {
        this.episodes = episodes;
    }


    @SerializedName("board_id")
    @Expose
    private String boardID;
    @SerializedName("grade_id")
    @Expose
    private String gradeID;

    public String getboardID(){

        return boardID;

    }

    public String getgradeID(){

        return gradeID;

    }

    /**
     * The field and its getter share the name isPortrait. Gson reads it from the key "isPortrait",
     * and it stays false when that key is absent.
     */
    @SerializedName("isPortrait")
    @Expose
    private boolean isPortrait;

    public boolean isPortrait() {
        return isPortrait;
    }

    @SerializedName("ishara_content")
    @Expose
    private boolean ishara_content;

    public boolean isIshara_content() {
        return ishara_content;
    }

    @SerializedName("publish_future_date")
    @Expose
    private String publish_future_date;
    private String downloadImage = "";
    private boolean isDownload = false;

    public String getDownloadImage() {
        return downloadImage;
    }

    public void setDownloadImage(String downloadImage) {
        this.downloadImage = downloadImage;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    /**
     * Overwrites the parsed title in memory. The new title is what gets parceled afterwards.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overwrites the parsed ID in memory. The new ID is carried through parceling.
     */
    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getPublish_future_date() {
        return publish_future_date;
    }


    @SerializedName("page_asset_type")
    @Expose
    private String pageAssetType;
    @SerializedName("redirection_url")
    @Expose
    private String redirectionUrl;
    @SerializedName("banner_image_ad")
    @Expose
    private String bannerImageAd;

    public String getPageAssetType() {
        return pageAssetType;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public String getBannerImageAd() {
        return bannerImageAd;
    }


    /**
     * Gson uses this no-arg constructor when it is present, so field initialisers run first. That
     * is how downloadImage starts as "" even when the payload never mentions it.
     */
    public ContentData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
     * must be added at the same position in the other; otherwise every later read is shifted and
     * the casts fail with ClassCastException.
     */
    public ContentData(android.os.Parcel in) {
        // readValue returns a boxed Integer, which is unboxed into the primitive. This cannot be
        // null here, because writeToParcel boxes a primitive int that always has a value.
        iD = (Integer) in.readValue(Integer.class.getClassLoader());
        catalogId = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        thumbnail = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        shortDescription = (String) in.readValue(String.class.getClassLoader());
        age_limit = (String) in.readValue(String.class.getClassLoader());
        ageres_description = (String) in.readValue(String.class.getClassLoader());
        contentType = (String) in.readValue(String.class.getClassLoader());
        assetType =  (String) in.readValue(String.class.getClassLoader());
        parent = (Integer) in.readValue(Integer.class.getClassLoader());
        language = (String) in.readValue(String.class.getClassLoader());
        // Raw values come back with the same kinds as when written: numbers stay Double, and
        // strings stay String. A map that Gson parsed is rebuilt as a plain HashMap.
        contentOrder = in.readValue(Object.class.getClassLoader());
        publishStartDate = in.readValue(Object.class.getClassLoader());
        publishEndDate = in.readValue(Object.class.getClassLoader());
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        videoUrl = (String) in.readValue(String.class.getClassLoader());
        transcodeVideoJobId = (String) in.readValue(String.class.getClassLoader());
        promoUrl = (String) in.readValue(String.class.getClassLoader());
        transcodePromoJobId = (String) in.readValue(String.class.getClassLoader());
        freePremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        loginRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
        createdBy = (Integer) in.readValue(Integer.class.getClassLoader());
        modifiedOn = (String) in.readValue(String.class.getClassLoader());
        modifiedBy = (Integer) in.readValue(Integer.class.getClassLoader());
        masterparentid = (Integer) in.readValue(Integer.class.getClassLoader());
        trasncodingStatusVideo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        trasncodingStatusPromo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        outputPath = (String) in.readValue(String.class.getClassLoader());
        uploadStatusVideo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        uploadStatusPromo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cdnPath = in.readValue(Object.class.getClassLoader());
        mongoId = (String) in.readValue(String.class.getClassLoader());
        mediaId = (String) in.readValue(String.class.getClassLoader());
        file_url = (String) in.readValue(String.class.getClassLoader());
        original_file_url = (String) in.readValue(String.class.getClassLoader());
        // writeList records a null list distinctly, and readArrayList turns that back into null.
        // So a list that was null stays null, and any other list becomes a new ArrayList.
        openingCredits = in.readArrayList(Object.class.getClassLoader());
        endCredits = in.readArrayList(Object.class.getClassLoader());
        keywords = in.readValue(Object.class.getClassLoader());
        subtitles = in.readArrayList(Subtitle.class.getClassLoader());
        releaseDate = in.readValue(Object.class.getClassLoader());
        duration = in.readValue(Object.class.getClassLoader());
        // The long was boxed to Long when written, so it is cast and unboxed the same way here.
        ageRestriction = (Long) in.readValue(Long.class.getClassLoader());
        appLanguages = in.readArrayList(String.class.getClassLoader());
        regions = in.readArrayList(String.class.getClassLoader());
        genresAssign = in.readArrayList(GenresAssign.class.getClassLoader());
        // The nested image objects are rebuilt with their own class loaders. Their values are
        // written and read with writeValue and readValue.
        coverImage = (CoverImage) in.readValue(CoverImage.class.getClassLoader());
        vertical_banner_image = (VerticalBannerImage) in.readValue(VerticalBannerImage.class.getClassLoader());
        vertical_cover_image = (VerticalCoverImage) in.readValue(VerticalCoverImage.class.getClassLoader());
        castncrew = in.readValue(Object.class.getClassLoader());
        bannerImage = in.readValue(Object.class.getClassLoader());
        // The banner is restored as its raw value, so getLive_tv_banner can still convert it after
        // the object crosses a parcel.
        liveTvBanner = in.readValue(Object.class.getClassLoader());
        coverImageSpecial = in.readValue(Object.class.getClassLoader());
        otherLanguages = in.readArrayList(Object.class.getClassLoader());
        transcodedPromoFiles = (String) in.readValue(String.class.getClassLoader());
        metaTitle = (String) in.readValue(String.class.getClassLoader());
        metaDescription = (String) in.readValue(String.class.getClassLoader());
        metaKeywords = (String) in.readValue(String.class.getClassLoader());
        altCoverImage = in.readValue(Object.class.getClassLoader());
        altBannerImage = in.readValue(Object.class.getClassLoader());
        altSpecialImage = in.readValue(Object.class.getClassLoader());
        altAppImage = in.readValue(Object.class.getClassLoader());
        blockedRegion = in.readValue(Object.class.getClassLoader());
        contentOwnership = (Long) in.readValue(Long.class.getClassLoader());
        catalogName = (String) in.readValue(String.class.getClassLoader());
        catalogSlug = (String) in.readValue(String.class.getClassLoader());
        otherLang = in.readValue(Object.class.getClassLoader());
        mp4Files = (Mp4Files) in.readValue(Mp4Files.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        parentName = (String) in.readValue(String.class.getClassLoader());
        childCount = (String) in.readValue(String.class.getClassLoader());
        userDuration = (Double) in.readValue(Double.class.getClassLoader());
        _new = (Boolean) in.readValue(Boolean.class.getClassLoader());
        comingSoon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        file_url_original = (String) in.readValue(String.class.getClassLoader());
        game_url = (String) in.readValue(String.class.getClassLoader());
        gameID = (String) in.readValue(String.class.getClassLoader());
        masterContestID = (String) in.readValue(String.class.getClassLoader());
        contestID = (String) in.readValue(String.class.getClassLoader());
        gameRoutePath = (String) in.readValue(String.class.getClassLoader());
        // Each episode is rebuilt through CREATOR with ContentData's class loader, which restores
        // the nested list recursively.
        episodes = in.readArrayList(ContentData.class.getClassLoader());
        boardID = (String) in.readValue(String.class.getClassLoader());
        gradeID = (String) in.readValue(String.class.getClassLoader());
        isPortrait = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ishara_content = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publish_future_date = (String) in.readValue(String.class.getClassLoader());
        // downloadImage is read here, but isDownload is read four values later, after
        // bannerImageAd. This matches the order used in writeToParcel.
        downloadImage = (String) in.readValue(String.class.getClassLoader());
        pageAssetType = (String) in.readValue(String.class.getClassLoader());
        redirectionUrl = (String) in.readValue(String.class.getClassLoader());
        bannerImageAd = (String) in.readValue(String.class.getClassLoader());
        isDownload = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each primitive and tags it with its type, which lets readValue return
        // the matching wrapper class.
        dest.writeValue(iD);
        dest.writeValue(catalogId);
        dest.writeValue(title);
        dest.writeValue(slug);
        dest.writeValue(thumbnail);
        dest.writeValue(description);
        dest.writeValue(shortDescription);
        dest.writeValue(age_limit);
        dest.writeValue(ageres_description);
        dest.writeValue(contentType);
        dest.writeValue(assetType);
        dest.writeValue(parent);
        dest.writeValue(language);
        dest.writeValue(contentOrder);
        dest.writeValue(publishStartDate);
        dest.writeValue(publishEndDate);
        dest.writeValue(status);
        dest.writeValue(videoUrl);
        dest.writeValue(transcodeVideoJobId);
        dest.writeValue(promoUrl);
        dest.writeValue(transcodePromoJobId);
        dest.writeValue(freePremium);
        dest.writeValue(loginRequired);
        dest.writeValue(createdOn);
        dest.writeValue(createdBy);
        dest.writeValue(modifiedOn);
        dest.writeValue(modifiedBy);
        dest.writeValue(masterparentid);
        dest.writeValue(trasncodingStatusVideo);
        dest.writeValue(trasncodingStatusPromo);
        dest.writeValue(outputPath);
        dest.writeValue(uploadStatusVideo);
        dest.writeValue(uploadStatusPromo);
        dest.writeValue(cdnPath);
        dest.writeValue(mongoId);
        dest.writeValue(mediaId);
        dest.writeValue(file_url);
        dest.writeValue(original_file_url);
        // Lists are written with writeList, which also records a null list. Their elements go
        // through writeValue one by one.
        dest.writeList(openingCredits);
        dest.writeList(endCredits);
        dest.writeValue(keywords);
        dest.writeList(subtitles);
        dest.writeValue(releaseDate);
        dest.writeValue(duration);
        dest.writeValue(ageRestriction);
        dest.writeList(appLanguages);
        dest.writeList(regions);
        dest.writeList(genresAssign);
        dest.writeValue(coverImage);
        dest.writeValue(vertical_banner_image);
        dest.writeValue(vertical_cover_image);
        dest.writeValue(castncrew);
        dest.writeValue(bannerImage);
        dest.writeValue(liveTvBanner);
        dest.writeValue(coverImageSpecial);
        dest.writeList(otherLanguages);
        dest.writeValue(transcodedPromoFiles);
        dest.writeValue(metaTitle);
        dest.writeValue(metaDescription);
        dest.writeValue(metaKeywords);
        dest.writeValue(altCoverImage);
        dest.writeValue(altBannerImage);
        dest.writeValue(altSpecialImage);
        dest.writeValue(altAppImage);
        dest.writeValue(blockedRegion);
        dest.writeValue(contentOwnership);
        dest.writeValue(catalogName);
        dest.writeValue(catalogSlug);
        dest.writeValue(otherLang);
        dest.writeValue(mp4Files);
        dest.writeValue(url);
        dest.writeValue(parentName);
        dest.writeValue(childCount);
        dest.writeValue(userDuration);
        dest.writeValue(_new);
        dest.writeValue(comingSoon);
        dest.writeValue(file_url_original);
        dest.writeValue(game_url);
        dest.writeValue(gameID);
        dest.writeValue(masterContestID);
        dest.writeValue(contestID);
        dest.writeValue(gameRoutePath);
        // Each nested episode is written with its own writeToParcel, so a deep chain of episodes
        // produces a deep recursion.
        dest.writeList(episodes);
        dest.writeValue(boardID);
        dest.writeValue(gradeID);
        dest.writeValue(isPortrait);
        dest.writeValue(ishara_content);
        dest.writeValue(publish_future_date);
        dest.writeValue(downloadImage);
        dest.writeValue(pageAssetType);
        dest.writeValue(redirectionUrl);
        dest.writeValue(bannerImageAd);
        // This is the final value written, matching the last read in the Parcel constructor.
        dest.writeValue(isDownload);
    }

    /**
     * Android looks this field up by the name CREATOR through reflection when it unparcels the
     * object. No code here refers to it directly, which is why the unused warning is suppressed.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ContentData> CREATOR = new Parcelable.Creator<ContentData>() {
        @Override
        public ContentData createFromParcel(android.os.Parcel in) {
            // Delegates to the Parcel constructor, which does all the reading.
            return new ContentData(in);
        }

        @Override
        public ContentData[] newArray(int size) {
            // Returns an array of the requested size with every slot null. Android fills it when
            // it unparcels arrays of this type.
            return new ContentData[size];
        }
    };

    /**
     * Returns 0 when the payload had no "ID" key and setiD was never called.
     */
    public int getiD() {
        return iD;
    }


    public int getCatalogId() {
        return catalogId;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getAge_limit() {
        return age_limit;
    }

    public String getAgeres_description() {
        return ageres_description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getContentType() {
        return contentType;
    }

    public String getAssetType() {
        return assetType;
    }

    public int getParent() {
        return parent;
    }

    public String getLanguage() {
        return language;
    }

    public Object getContentOrder() {
        return contentOrder;
    }

    public Object getPublishStartDate() {
        return publishStartDate;
    }

    public Object getPublishEndDate() {
        return publishEndDate;
    }

    /**
     * Returns false both for an explicit false and for a missing "status" key, so the two cases
     * cannot be told apart.
     */
    public boolean isStatus() {
        return status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTranscodeVideoJobId() {
        return transcodeVideoJobId;
    }

    public String getPromoUrl() {
        return promoUrl;
    }

    public String getTranscodePromoJobId() {
        return transcodePromoJobId;
    }

    public boolean isFreePremium() {
        return freePremium;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public int getMasterparentid() {
        return masterparentid;
    }

    public boolean isTrasncodingStatusVideo() {
        return trasncodingStatusVideo;
    }

    public boolean isTrasncodingStatusPromo() {
        return trasncodingStatusPromo;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public boolean isUploadStatusVideo() {
        return uploadStatusVideo;
    }

    public boolean isUploadStatusPromo() {
        return uploadStatusPromo;
    }

    /**
     * Returns the raw value from JSON or from the parcel. Its runtime type depends on the payload,
     * so check it before casting.
     */
    public Object getCdnPath() {
        return cdnPath;
    }

    public String getMongoId() {
        return mongoId;
    }

    /**
     * Returned as sent by the server. It is null when the key is absent.
     */
    public String getMediaId() {
        return mediaId;
    }

}
