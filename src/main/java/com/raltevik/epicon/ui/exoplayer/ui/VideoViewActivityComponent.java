package com.raltevik.epicon.ui.exoplayer.ui;

/**
 * injectIfNeeded casts the object from generatedComponent() to this type before injecting.
 */
public interface VideoViewActivityComponent {
    /** Injects the injectable members of {@code NewVideoViewActivity}. */
    void injectNewVideoViewActivity(NewVideoViewActivity activity);
}
