/*
 * Pairs an interest label with a selection flag. The label starts as an empty string rather than
 * null, and the flag starts as false.
 */
package com.raltevik.epicon.getset;

public class InterestModel {
    private String interests = "";
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

}
