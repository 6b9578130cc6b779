/*
 * Models one catalog item in full as Gson parses it from a detail reply. It covers identity and
 * catalog links, text, type and parent data, publishing dates, video and promo URLs with their
 * processing flags, access rules, languages and regions, image objects, credits and an optional
 * episode list. Fields without a fixed shape are typed Object or List<Object>, so Gson fills them
 * with whatever JSON type arrives. Getters return the stored values and references directly; there
 * are no setters or computed values.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content data in Detail
 */
public class ContentDetailData {

    /**
     * The JSON ID key lands here and is read through getiD. A key absent from the reply leaves 0,
     * which callers cannot tell apart from an id of zero.
     */
    @Expose
    @SerializedName("ID")
    private int contentId;
    @Expose
    @SerializedName("catalog_id")
    private int catalogId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("short_description")
    private String shortDescription;
    @Expose
    @SerializedName("content_type")
    private String contentType;
    @Expose
    @SerializedName("asset_type")
    private String assetType;
    /**
     * parent is numeric while parent_name carries its text. The two come from separate keys, and
     * nothing here checks that they agree.
     */
    @Expose
    @SerializedName("parent")
    private int parent;
    @Expose
    @SerializedName("parent_name")
    private String parentName;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("content_order")
    private int contentOrder;
    /**
     * Typed Object because the shape is not fixed. Gson's default mapping gives a String for text,
     * a Double for any number, a Boolean for true or false, a map for a JSON object, a list for an
     * array, or null. Callers must therefore test the type before using the value.
     */
    @Expose
    @SerializedName("publish_start_date")
    private Object publishStartDate;
    @Expose
    @SerializedName("publish_end_date")
    private Object publishEndDate;
    /**
     * status, loginRequired and the four processing flags each have both a getX and an isX getter
     * that return the same field. A missing key reads as false.
     */
    @Expose
    @SerializedName("status")
    private boolean status;
    /**
     * The video and promo URLs are stored as given; no validation or joining with output_path or
     * cdn_path happens here.
     */
    @Expose
    @SerializedName("video_url")
    private String videoUrl;
    @Expose
    @SerializedName("transcode_video_job_id")
    private String transcodeVideoJobId;
    @Expose
    @SerializedName("promo_url")
    private String promoUrl;
    @Expose
    @SerializedName("transcode_promo_job_id")
    private String transcodePromoJobId;
    @Expose
    @SerializedName("login_required")
    private boolean loginRequired;
    @Expose
    @SerializedName("created_on")
    private String createdOn;
    @Expose
    @SerializedName("created_by")
    private int createdBy;
    @Expose
    @SerializedName("modified_on")
    private String modifiedOn;
    @Expose
    @SerializedName("modified_by")
    private int modifiedBy;
    @Expose
    @SerializedName("trasncoding_status_video")
    private boolean trasncodingStatusVideo;
    @Expose
    @SerializedName("trasncoding_status_promo")
    private boolean trasncodingStatusPromo;
    @Expose
    @SerializedName("output_path")
    private String outputPath;
    @Expose
    @SerializedName("upload_status_video")
    private boolean uploadStatusVideo;
    @Expose
    @SerializedName("upload_status_promo")
    private boolean uploadStatusPromo;
    /**
     * cdn_path is Object, unlike output_path, so it may arrive as text, null or another JSON type.
     */
    @Expose
    @SerializedName("cdn_path")
    private Object cdnPath;
    @Expose
    @SerializedName("mongo_id")
    private String mongoId;
    @Expose
    @SerializedName("media_id")
    private String mediaId;
    /**
     * The list fields start as null and stay null when the key is missing or null, so callers must
     * check before iterating. The getters hand back the list itself, so edits made through them
     * change this object.
     */
    @Expose
    @SerializedName("opening_credits")
    private List<Object> openingCredits = null;
    @Expose
    @SerializedName("end_credits")
    private List<Object> endCredits = null;
    @Expose
    @SerializedName("keywords")
    private Object keywords;
    @Expose
    @SerializedName("release_date")
    private Object releaseDate;
    /**
     * For "duration": 90, Gson stores a Double, and getDuration returns 90.0 as an Object. Text
     * such as "1:30" comes back as a String instead.
     */
    @Expose
    @SerializedName("duration")
    private Object duration;
    /**
     * Read as an int: a numeric string like "18" is accepted, but non-numeric text makes Gson's
     * parse of the whole reply fail. A missing key gives 0.
     */
    @Expose
    @SerializedName("age_restriction")
    private int ageRestriction;
    /**
     * Each element is read as text, and a JSON number element is kept as its string form.
     */
    @Expose
    @SerializedName("app_languages")
    private List<String> appLanguages = null;
    @Expose
    @SerializedName("regions")
    private List<String> regions = null;
    @Expose
    @SerializedName("free_premium")
    private boolean freePremium;
    /**
     * The three image objects each use their own class. Any of them is null when its key is
     * missing, so check before reading URLs.
     */
    @Expose
    @SerializedName("cover_image_special")
    private CoverImageSpecial coverImageSpecial;
    @Expose
    @SerializedName("other_languages")
    private List<Object> otherLanguages = null;
    @Expose
    @SerializedName("cover_image")
    private CoverImage coverImage;
    @Expose
    @SerializedName("banner_image")
    private BannerImage bannerImage;
    /**
     * castncrew is parsed into the Castncrew holder, whose values are author, publisher and
     * paperback.
     */
    @Expose
    @SerializedName("castncrew")
    private Castncrew castncrew;
    @Expose
    @SerializedName("meta_title")
    private Object metaTitle;
    @Expose
    @SerializedName("meta_description")
    private Object metaDescription;
    @Expose
    @SerializedName("meta_keywords")
    private Object metaKeywords;
    /**
     * The alt_* image keys are Object-typed like the meta fields, so each may be text, a map or
     * null.
     */
    @Expose
    @SerializedName("alt_cover_image")
    private Object altCoverImage;
    @Expose
    @SerializedName("alt_banner_image")
    private Object altBannerImage;
    @Expose
    @SerializedName("alt_special_image")
    private Object altSpecialImage;
    @Expose
    @SerializedName("alt_app_image")
    private Object altAppImage;
    /**
     * blocked_region is a single string; nothing here splits it or compares it with the regions
     * list.
     */
    @Expose
    @SerializedName("blocked_region")
    private String blockedRegion;
    @Expose
    @SerializedName("content_ownership")
    private int contentOwnership;
    @Expose
    @SerializedName("genres_assign")
    private Object genresAssign;
    @Expose
    @SerializedName("catalog_name")
    private String catalogName;
    @Expose
    @SerializedName("catalog_slug")
    private String catalogSlug;
    /**
     * other_lang and other_languages are two separate keys with separate fields, and filling one
     * never fills the other.
     */
    @Expose
    @SerializedName("other_lang")
    private List<Object> otherLang = null;
    @Expose
    @SerializedName("url")
    private String url;
    /**
     * child_count arrives as a string, so callers must parse it before any numeric use. It is not
     * derived from the episodes list.
     */
    @Expose
    @SerializedName("child_count")
    private String childCount;
    /**
     * Each element is parsed as a ContentData. The list is null, not empty, when the reply has no
     * episodes key.
     */
    @Expose
    @SerializedName("episodes")
    private List<ContentData> episodes = null;

    /**
     * Named getiD but returns contentId, which is filled from the ID key.
     */
    public int getiD() {
        return contentId;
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

    public String getDescription() {
        return description;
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

    public int getContentOrder() {
        return contentOrder;
    }

    public Object getPublishStartDate() {
        return publishStartDate;
    }

    public Object getPublishEndDate() {
        return publishEndDate;
    }

    public boolean getStatus() {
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

    public boolean getLoginRequired() {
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

    public boolean getTrasncodingStatusVideo() {
        return trasncodingStatusVideo;
    }

    public boolean getTrasncodingStatusPromo() {
        return trasncodingStatusPromo;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public boolean getUploadStatusVideo() {
        return uploadStatusVideo;
    }

    public boolean getUploadStatusPromo() {
        return uploadStatusPromo;
    }

    public Object getCdnPath() {
        return cdnPath;
    }

    public String getMongoId() {
        return mongoId;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Returns the live list, which may be null. Its elements follow the Object mapping described
     * at the publish dates.
     */
    public List<Object> getOpeningCredits() {
        return openingCredits;
    }

    public List<Object> getEndCredits() {
        return endCredits;
    }

    public Object getKeywords() {
        return keywords;
    }

    public Object getReleaseDate() {
        return releaseDate;
    }

    public Object getDuration() {
        return duration;
    }

    public int getAgeRestriction() {
        return ageRestriction;
    }

    public List<String> getAppLanguages() {
        return appLanguages;
    }

    public List<String> getRegions() {
        return regions;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isFreePremium() {
        return freePremium;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isTrasncodingStatusVideo() {
        return trasncodingStatusVideo;
    }

    public boolean isTrasncodingStatusPromo() {
        return trasncodingStatusPromo;
    }

    public boolean isUploadStatusVideo() {
        return uploadStatusVideo;
    }

    public boolean isUploadStatusPromo() {
        return uploadStatusPromo;
    }

    public CoverImage getCoverImage() {
        return coverImage;
    }

    public BannerImage getBannerImage() {
        return bannerImage;
    }

    public CoverImageSpecial getCoverImageSpecial() {
        return coverImageSpecial;
    }

    public List<Object> getOtherLanguages() {
        return otherLanguages;
    }

    public Castncrew getCastncrew() {
        return castncrew;
    }

    public Object getMetaTitle() {
        return metaTitle;
    }

    public Object getMetaDescription() {
        return metaDescription;
    }

    public Object getMetaKeywords() {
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

    public String getBlockedRegion() {
        return blockedRegion;
    }

    public int getContentOwnership() {
        return contentOwnership;
    }

    public Object getGenresAssign() {
        return genresAssign;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getCatalogSlug() {
        return catalogSlug;
    }

    public List<Object> getOtherLang() {
        return otherLang;
    }

    public String getUrl() {
        return url;
    }

    public String getParentName() {
        return parentName;
    }

    public String getChildCount() {
        return childCount;
    }

    /**
     * Returns the stored list, so callers that sort or filter it in place change it for every
     * holder of this object.
     */
    public List<ContentData> getEpisodes() {
        return episodes;
    }

}
