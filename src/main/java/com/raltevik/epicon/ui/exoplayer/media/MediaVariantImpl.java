/*
 * Holds one playable variant of a media item as a label and a URI, both set once in the
 * constructor and returned as given.
 */
package com.raltevik.epicon.ui.exoplayer.media;

import android.net.Uri;

public class MediaVariantImpl implements MediaInfo.MediaVariant {
    private String label;
    private String title;
    private Uri uri;

    public MediaVariantImpl(String title, Uri official, String label) {
        this.title = title;
        this.uri = official;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
