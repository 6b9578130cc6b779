/*
 * Stores a ConstraintLayout root, two ImageViews, a LinearLayout and four text views. Each is
 * assigned once in the protected constructor that a concrete subclass calls.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class SubscriptionCardBinding extends ViewDataBinding {

    // views for binding
    public final ConstraintLayout rootLayout;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final LinearLayout linearLayout;

    public final OutfitSemiBoldTextView textView1;

    public final OutfitSemiBoldTextView textView2;

    public final OutfitSemiBoldTextView textView3;

    public final OutfitRegularTextView textView4;

    /**
     * Three OutfitSemiBoldTextView parameters sit in a row, as do the two ImageViews, so a swapped
     * argument compiles but wires the wrong view.
     */
    protected SubscriptionCardBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout, ImageView imageView1, ImageView imageView2, LinearLayout linearLayout, OutfitSemiBoldTextView textView1, OutfitSemiBoldTextView textView2, OutfitSemiBoldTextView textView3, OutfitRegularTextView textView4) {

        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;


    }

}
