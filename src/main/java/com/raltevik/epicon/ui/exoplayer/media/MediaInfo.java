/*
 * A playable item: its name, its main URI, an optional subtitle, and a list of labelled URIs
 * called variants.
 */
package com.raltevik.epicon.ui.exoplayer.media;

import android.net.Uri;

import java.util.List;

public interface MediaInfo {

    String name();

    /**
     * May return null, as UrlMediaInfo always does.
     */
    String getSubtitle();

    List<MediaVariant> getVariants();

    android.net.Uri getUri();


    interface MediaVariant {
        String getLabel();

        Uri getUri();
    }
}
