/*
 * Describes one media item by a URI parsed once from a string, with its name and variant list
 * filled in later through setters.
 */
package com.raltevik.epicon.ui.exoplayer.media;

import android.net.Uri;

import java.util.List;

public class UrlMediaInfo implements MediaInfo {
    private android.net.Uri uri;
    private String name;
    private List<MediaVariant> variants;

    public UrlMediaInfo(String uri) {
        // A null string leaves the URI null, so getUri returns null.
        if (uri != null)
            this.uri = Uri.parse(uri);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The list is kept by reference, so later edits by the caller show through getVariants.
     */
    public void setVariants(List<MediaVariant> list) {
        variants = list;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public List<MediaVariant> getVariants() {
        return variants;
    }

    @Override
    public android.net.Uri getUri() {
        return uri;
    }
}
