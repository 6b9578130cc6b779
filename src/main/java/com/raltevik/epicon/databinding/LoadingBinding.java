/*
 * Holds a loading layout's views as final fields: an outer FrameLayout, an inner ConstraintLayout,
 * a progress bar, two images and a message text. A subclass supplies them through the constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ImageView firstImage;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.ImageView secondImage;
    /**
     * The two ImageView parameters sit on either side of messageText, and their order alone
     * decides which becomes firstImage and which becomes secondImage.
     */
    protected LoadingBinding(Object component, View view, int localFieldCount, android.widget.FrameLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ProgressBar progressBar, android.widget.ImageView firstImage, android.widget.TextView messageText, android.widget.ImageView secondImage) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.firstImage = firstImage;
        this.messageText = messageText;
        this.secondImage = secondImage;
    }
}
