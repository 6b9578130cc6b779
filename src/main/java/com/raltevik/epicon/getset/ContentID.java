/*
 * Holds one integer content id, set once in the constructor and read through getContentId.
 */
package com.raltevik.epicon.getset;

/** The id of one item on the user's list, as kept by SharedPref. */
public class ContentID {
    private int contentId;

    public ContentID(int contentId) {
        this.contentId = contentId;
    }

    public int getContentId() {
        return contentId;
    }
}
