/*
 * Abstract base binding that holds a ConstraintLayout container, two shapeable images and a
 * divider view as final public fields, each set once by a subclass constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class RootLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ShapeableImageView imageFirst;
    @NonNull
    public final ShapeableImageView imageSecond;
    @NonNull
    public final View divider;

    protected RootLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout container
            , ShapeableImageView imageFirst
            , ShapeableImageView imageSecond
            , View divider) {
        // The parent constructor receives only the component, root and local field count. The four
        // views are stored exactly as passed.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.divider = divider;
    }

}
