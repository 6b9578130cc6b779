/*
 * Holds one menu entry that Gson fills from JSON, where each field is bound to its JSON key by
 * @SerializedName. The class is Parcelable, so an entry can travel between Android components.
 * writeToParcel writes the five fields as tagged values, and the private constructor, reached
 * through CREATOR, reads them back in that same order. The public no-argument constructor gives
 * Gson and callers an empty entry to fill through the setters.
 */
package com.raltevik.epicon.getset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem implements Parcelable {
    @Expose
    @SerializedName("ID")
    private int iD;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("menu_icon")
    private Object menuIcon;
    @Expose
    @SerializedName("menu_icon_active")
    private String menuIconActive;

    /**
     * Reads the values in exactly the order writeToParcel writes them; readValue returns the boxed
     * Integer written for iD, and the cast unboxes it into the int field.
     */
    private MenuItem(Parcel in) {
        iD = (int) in.readValue(int.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        menuIcon = in.readValue(Object.class.getClassLoader());
        menuIconActive = (String) in.readValue(String.class.getClassLoader());
    }

    public MenuItem() {
    }

    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here (iD, name, slug, menuIcon, menuIconActive) is the contract with the
        // Parcel constructor; reordering one side alone shifts every later value into the wrong
        // field.
        parcel.writeValue(iD);
        parcel.writeValue(name);
        parcel.writeValue(slug);
        parcel.writeValue(menuIcon);
        parcel.writeValue(menuIconActive);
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

    public Object getMenuIcon() {
        return menuIcon;
    }

    public String getMenuIconActive() {
        return menuIconActive;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setMenuIcon(Object menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuIconActive(String menuIconActive) {
        this.menuIconActive = menuIconActive;
    }
}
