/*
 * Describes one section of a home listing: titles, a slug, the ContentData entries to show, genre
 * and language hints, layout flags and optional spotlight images, all mapped from JSON by Gson. It
 * also implements Parcelable so a section can be passed between Android components; the Parcel
 * constructor and writeToParcel must handle fields in the same order, since a Parcel carries no
 * field names. A few setters let code build or adjust a section after creation, for example after
 * using the empty constructor.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetHomeList implements Parcelable {



    @SerializedName("display_title")
    @Expose
    private String displayTitle;
    @SerializedName("display_type")
    @Expose
    private String displayType;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * Typed as Object so Gson keeps whatever JSON value arrives, such as a Boolean, number, string
     * or map; listCatalog and listGenre work the same way, and callers must check the runtime
     * type.
     */
    @SerializedName("show_more")
    @Expose
    private Object showMore;
    @SerializedName("list_catalog")
    @Expose
    private Object listCatalog;
    @SerializedName("contents")
    @Expose
    private List<ContentData> contents = null;
    @SerializedName("curated_language")
    @Expose
    private String curatedLanguage = null;
    @SerializedName("list_genre")
    @Expose
    private Object listGenre;
    @SerializedName("multi_genre_list")
    @Expose
    private List<String> multi_genre_list;
    /**
     * Primitive booleans and the int below default to false and 0 when their keys are missing from
     * the JSON.
     */
    @SerializedName("is_vertical")
    @Expose
    private boolean isVertical;
    @SerializedName("is_episodic")
    @Expose
    private boolean isEpisodic;

    @SerializedName("is_episodic_content_id")
    @Expose
    private int is_episodic_content_id;

    @SerializedName("spotlight_type")
    @Expose
    private boolean spotlightType;

    @SerializedName("spotlight_header_img_app")
    @Expose
    private String spotlightHeaderImgApp;

    @SerializedName("spotlight_bg_img_app")
    @Expose
    private String spotlightBgImgApp;

    @SerializedName("spotlight_displaytype")
    @Expose
    private String spotlightDisplaytype;

    @SerializedName("spotlight_trending_images")
    @Expose
    private SpotlightTrendingImages spotlightTrendingImages;

    @SerializedName("language_genres")
    @Expose
    private String languageGenres;

    /**
     * Empty constructor for building a section in code and filling it through the setters.
     */
    public GetSetHomeList() {
    }

    public GetSetHomeList(Parcel in) {
        displayTitle = (String) in.readValue(String.class.getClassLoader());
        displayType = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        showMore = in.readValue(Object.class.getClassLoader());
        listCatalog = in.readValue(Object.class.getClassLoader());
        // Pairs with writeList in writeToParcel; entries are rebuilt with ContentData's class
        // loader.
        contents = in.readArrayList(ContentData.class.getClassLoader());
        curatedLanguage = (String) in.readValue(String.class.getClassLoader());
        listGenre = in.readValue(Object.class.getClassLoader());
        multi_genre_list = (List<String>) in.readValue(String.class.getClassLoader());
        // writeValue stored these primitives boxed as Boolean, so they come back as Boolean and
        // the cast unboxes them.
        isVertical = (boolean) in.readValue(Boolean.class.getClassLoader());
        isEpisodic = (boolean) in.readValue(Boolean.class.getClassLoader());
        spotlightType = (boolean) in.readValue(Boolean.class.getClassLoader());
        spotlightHeaderImgApp = (String) in.readValue(String.class.getClassLoader());
        spotlightBgImgApp = (String) in.readValue(String.class.getClassLoader());
        spotlightDisplaytype = (String) in.readValue(String.class.getClassLoader());
        spotlightTrendingImages = (SpotlightTrendingImages) in.readValue(SpotlightTrendingImages.class.getClassLoader());
        languageGenres = (String) in.readValue(String.class.getClassLoader());

    }

    /**
     * Order here must match the Parcel constructor field for field: for example, writing slug
     * before displayType would make the reader put the slug into displayType.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(displayTitle);
        dest.writeValue(displayType);
        dest.writeValue(slug);
        dest.writeValue(showMore);
        dest.writeValue(listCatalog);
        dest.writeList(contents);
        dest.writeValue(curatedLanguage);
        dest.writeValue(listGenre);
        dest.writeValue(multi_genre_list);
        dest.writeValue(isVertical);
        dest.writeValue(isEpisodic);
        dest.writeValue(spotlightType);
        dest.writeValue(spotlightHeaderImgApp);
        dest.writeValue(spotlightBgImgApp);
        dest.writeValue(spotlightDisplaytype);
        dest.writeValue(spotlightTrendingImages);
        dest.writeValue(languageGenres);

    }

    public String getLanguageGenres() {
        return languageGenres;
    }

    public int describeContents() {
        return 0;
    }

    public boolean isSpotlightType() {
        return spotlightType;
    }

    public String getSpotlightBgImgApp() {
        return spotlightBgImgApp;
    }

    public String getSpotlightHeaderImgApp() {
        return spotlightHeaderImgApp;
    }

    public String getSpotlightDisplaytype() {
        return spotlightDisplaytype;
    }

    public SpotlightTrendingImages getSpotlightTrendingImages() {
        return spotlightTrendingImages;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getSlug() {
        return slug;
    }

    public Object getShowMore() {
        return showMore;
    }

    public Object getListCatalog() {
        return listCatalog;
    }

    public String getCuratedLanguage() {
        return curatedLanguage;
    }

    public Object getListGenre() {
        return listGenre;
    }

    public List<ContentData> getContents() {
        return contents;
    }


    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }


    /**
     * Stores the boolean boxed into the Object field, so getShowMore then returns a Boolean even
     * if the JSON had supplied another type.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getContents.
     */
    public void setContents(List<ContentData> contents) {
        this.contents = contents;
    }

    public List<String> getMulti_genre_list() {
        return multi_genre_list;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public boolean isEpisodic() {
        return isEpisodic;
    }

    /**
     * Returns 0 when the JSON had no is_episodic_content_id key.
     */
    public int is_episodic_content_id() {
        return is_episodic_content_id;
    }
}
