/*
 * Gson target for one genre entry: id, name, slug, menu icon fields, type and display fields, list
 * order, meta title, description and keywords, and a new-tag flag. Fields typed Object take
 * whatever JSON value arrives. Parceling copies all seventeen fields with writeValue and reads
 * them back in the same order.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenresAssign implements Parcelable {

    /**
     * Bound from the "ID" key. The getter keeps the spelling getiD.
     */
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("catalog_meta")
    @Expose
    private String catalogMeta;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("menu_icon")
    @Expose
    private String menuIcon;
    /**
     * For an Object field Gson picks the runtime type from the JSON token. For example,
     * "menu_icon_active": "on" gives a String, and 1 gives a Double, Gson's default for numbers
     * bound to Object.
     */
    @SerializedName("menu_icon_active")
    @Expose
    private Object menuIconActive;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("asset_type")
    @Expose
    private String assetType;
    @SerializedName("menu_version")
    @Expose
    private String menuVersion;
    @SerializedName("display_type")
    @Expose
    private String displayType;
    @SerializedName("show_in_menu")
    @Expose
    private Object showInMenu;
    /**
     * An absent list_order key leaves this at 0, the same as an explicit 0.
     */
    @SerializedName("list_order")
    @Expose
    private int listOrder;
    @SerializedName("meta_title")
    @Expose
    private Object metaTitle;
    @SerializedName("meta_description")
    @Expose
    private Object metaDescription;
    @SerializedName("meta_keywords")
    @Expose
    private Object metaKeywords;
    @SerializedName("new_tag")
    @Expose
    private int newTag;


    protected GenresAssign(Parcel in) {
        // Reads the fields in the order writeToParcel writes them. Each int comes back as a boxed
        // Integer that is cast and unboxed. For example, list_order 3 is written as Integer 3 in
        // the thirteenth slot and read from that slot as 3. If the two orders ever diverge, a
        // String landing in an int slot fails the cast.
        iD = (Integer) in.readValue(int.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        catalogMeta = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        menuIcon = (String) in.readValue(String.class.getClassLoader());
        // Object fields come back as whatever type writeValue recorded, so a Double stays a Double
        // and a Gson map returns as a Map.
        menuIconActive = in.readValue(Object.class.getClassLoader());
        type = (String) in.readValue(String.class.getClassLoader());
        assetType = (String) in.readValue(String.class.getClassLoader());
        menuVersion = (String) in.readValue(String.class.getClassLoader());
        displayType = (String) in.readValue(String.class.getClassLoader());
        showInMenu = in.readValue(Object.class.getClassLoader());
        listOrder = (Integer) in.readValue(int.class.getClassLoader());
        metaTitle = in.readValue(Object.class.getClassLoader());
        metaDescription = in.readValue(Object.class.getClassLoader());
        metaKeywords = in.readValue(Object.class.getClassLoader());
        newTag = (Integer) in.readValue(int.class.getClassLoader());
    }


    public int getiD() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getCatalogMeta() {
        return catalogMeta;
    }

    public String getDescription() {
        return description;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public Object getMenuIconActive() {
        return menuIconActive;
    }

    public String getType() {
        return type;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getMenuVersion() {
        return menuVersion;
    }

    public String getDisplayType() {
        return displayType;
    }

    public Object getShowInMenu() {
        return showInMenu;
    }

    public int getListOrder() {
        return listOrder;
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

    public int getNewTag() {
        return newTag;
    }


    /**
     * writeValue boxes each int to Integer and tags every value with its type. That tag is what
     * lets readValue rebuild the Object fields without knowing their type in advance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iD);
        dest.writeValue(name);
        dest.writeValue(slug);
        dest.writeValue(catalogMeta);
        dest.writeValue(description);
        dest.writeValue(menuIcon);
        dest.writeValue(menuIconActive);
        dest.writeValue(type);
        dest.writeValue(assetType);
        dest.writeValue(menuVersion);
        dest.writeValue(displayType);
        dest.writeValue(showInMenu);
        dest.writeValue(listOrder);
        dest.writeValue(metaTitle);
        dest.writeValue(metaDescription);
        dest.writeValue(metaKeywords);
        dest.writeValue(newTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GenresAssign> CREATOR = new Parcelable.Creator<GenresAssign>() {

        @Override
        public GenresAssign createFromParcel(Parcel in) {
            return new GenresAssign(in);
        }

        @Override
        public GenresAssign[] newArray(int size) {
            return new GenresAssign[size];
        }

    };

}
