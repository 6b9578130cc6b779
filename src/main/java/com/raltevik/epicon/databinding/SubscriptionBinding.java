/*
 * Holds a subscription section's views as final fields: a Barrier, an action button, a container
 * layout, four text views and the binding of an included CardHeaderBinding layout. A subclass
 * supplies them through the constructor, which stores each one once.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton actionButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * A nested binding, not a view, so the header's own views are reached through it.
     */
    @NonNull
    public final CardHeaderBinding includedLayout;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView firstText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView secondText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView titleText;
    @NonNull
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView footerText;
    /**
     * firstText, secondText and footerText share the OutfitRegularTextView type, so only their
     * position in the arguments decides which field each one fills.
     */
    protected SubscriptionBinding(Object component, View view, int localFieldCount, Barrier barrier, com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton actionButton, androidx.constraintlayout.widget.ConstraintLayout container, CardHeaderBinding includedLayout, com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView firstText, com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView secondText, com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView titleText, com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView footerText) {
        super(component, view, localFieldCount);
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.container = container;
        this.includedLayout = includedLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.titleText = titleText;
        this.footerText = footerText;
    }
}
