/*
 * Read-only Gson mapping of one catalogue item: identifiers, type and category lists, title,
 * description, release date, language, author, URLs, images and two parent ids. It has only
 * getters, so every value comes from deserialization.
 */
package com.raltevik.epicon.getset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSetItem {

    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("asset_type")
    @Expose
    private String asset_type;
    /**
     * A primitive int, so a missing or null item_id reads as 0; the same holds for masterParentId
     * and parentId, unlike the nullable Integer ids in GetSetExtra.
     */
    @SerializedName("item_id")
    @Expose
    private int itemId;

    @SerializedName("item_type")
    @Expose
    private String itemType;
    /**
     * These lists stay null when the keys are absent; sub_category entries are Objects whose
     * runtime types follow the JSON values.
     */
    @SerializedName("category")
    @Expose
    private List<String> category = null;
    @SerializedName("sub_category")
    @Expose
    private List<Object> subCategory = null;
    /**
     * Typed as Object because the JSON may carry different shapes here; Gson yields a String,
     * number, map or list to match, and coverImage works the same way.
     */
    @SerializedName("banner_image")
    @Expose
    private Object bannerImage = null;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("updated_url")
    @Expose
    private String updatedUrl;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("released_date")
    @Expose
    private String releasedDate;

    @SerializedName("cover_image")
    @Expose
    private Object coverImage;

    @SerializedName("author")
    @Expose
    private String author;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("masterParentId")
    @Expose
    private int masterParentId;


    @SerializedName("parentId")
    @Expose
    private int parentId;


    public int getItemId() {
        return itemId;
    }

    public List<String> getCategory() {
        return category;
    }

    public String getUpdatedUrl() {
        return updatedUrl;
    }

    public Object getCoverImage() {
        return coverImage;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor() {
        return author;
    }

    public List<Object> getSubCategory() {
        return subCategory;
    }

    public Object getBannerImage() {
        return bannerImage;
    }

    public String getItemType() {
        return itemType;
    }


    public String getDescription() {
        return description;
    }

    public String getReleasedDate() {
        return releasedDate;
    }

    public String getLanguage() {
        return language;
    }


    public int getMasterParentId() {
        return masterParentId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTitle() {
        return title;
    }

    public String getAsset_type() {
        return asset_type;
    }
}
