/*
 * Holds the views of a profile picker: a root ConstraintLayout, a RecyclerView, a FrameLayout and
 * two text views. A concrete subclass supplies them through the protected constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public abstract class ProfileListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final FrameLayout addProfileFrame;

    public final RecyclerView profilesList;

    public final OutfitMediumTextView editText;

    public final OutfitMediumTextView whoIsWatchingText;

    /**
     * whoIsWatchingText comes before editText among the parameters. Both are OutfitMediumTextView,
     * so the compiler cannot catch a swap and a subclass must pass them in this order.
     */
    protected ProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, FrameLayout addProfileFrame, RecyclerView profilesList,
        OutfitMediumTextView whoIsWatchingText, OutfitMediumTextView editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.addProfileFrame = addProfileFrame;
        this.profilesList = profilesList;
        this.whoIsWatchingText = whoIsWatchingText;
        this.editText = editText;
    }
}
