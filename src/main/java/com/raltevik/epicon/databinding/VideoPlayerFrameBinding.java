/*
 * Holds a FrameLayout root and a VideoView, each set once by the protected constructor that a
 * concrete subclass calls.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerFrameBinding extends ViewDataBinding {

    // views for binding
    public final FrameLayout rootLayout;

    public final VideoView videoView;

    /**
     * Both fields are final, so this constructor is their only assignment.
     */
    protected VideoPlayerFrameBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout rootLayout, VideoView videoView) {

        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.videoView = videoView;

    }

}
