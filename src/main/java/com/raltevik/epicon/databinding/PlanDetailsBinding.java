/*
 * Holds final references to every view of a layout: three ConstraintLayouts, two CardViews, two
 * Groups, a Barrier, a circular progress indicator, a button, four divider Views, twenty-one text
 * views and an included toolbar exposed as its own CardHeaderBinding. The protected constructor
 * passes the binding component, root and local field count to ViewDataBinding and then stores each
 * argument in the field of the same name, in declaration order. Nothing here inflates a layout or
 * binds data; a subclass supplies the views and the binding callbacks.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.circularprogress.CircularProgressIndicator;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Abstract with no inflate factory, so an instance exists only through a subclass that maps the
 * views and calls the constructor below.
 */
public abstract class PlanDetailsBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier positions itself from the views it references in the layout and
     * carries no data of its own.
     */
    public final Barrier barrier;
    /**
     * CircularProgressIndicator is the app's own class from utils.circularprogress, not the
     * Material component of the same name, and the import must keep pointing there.
     */
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout footerLayout;
    public final CardView primaryCard;
    public final CardView secondaryCard;
    /**
     * A ConstraintLayout Group applies visibility to all its referenced views at once, so toggling
     * primaryGroup or secondaryGroup shows or hides that whole set together.
     */
    public final Group primaryGroup;
    public final Group secondaryGroup;
    /**
     * toolbar is a nested binding rather than a View, and its views are reached through its own
     * fields; DeleteAccountBinding2, which holds the same type, forwards the lifecycle owner,
     * invalidation and pending-binding checks to it.
     */
    public final CardHeaderBinding toolbar;
    public final OutfitRegularTextView planNameText;
    public final OutfitRegularTextView planPriceText;
    public final OutfitSemiBoldTextView planPeriodText;
    public final OutfitSemiBoldTextView planBadgeText;
    public final OutfitRegularTextView featureOneText;
    public final OutfitRegularTextView featureTwoText;
    public final OutfitBoldTextView totalLabelText;
    public final OutfitBoldTextView totalValueText;
    public final OutfitBoldTextView discountValueText;
    public final OutfitRegularTextView savingsText;
    public final OutfitRegularTextView savingsAmountText;
    public final OutfitSemiBoldTextView couponText;
    public final OutfitRegularTextView taxText;
    public final OutfitBoldTextView strikePriceText;
    public final OutfitBoldTextView finalPriceText;
    /**
     * subscribeButton is the only button; the other widgets between the layouts and the dividers
     * are text views in three font weights.
     */
    public final OutfitSemiBoldButton subscribeButton;
    public final OutfitSemiBoldTextView noteTitleText;
    public final OutfitRegularTextView noteBodyText;
    public final OutfitSemiBoldTextView footerTitleText;
    public final OutfitRegularTextView footerBodyText;
    public final OutfitSemiBoldTextView footerLinkText;
    public final OutfitSemiBoldTextView footerActionText;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;

    /**
     * Thirty-six view and binding arguments follow the count and are taken positionally; many
     * neighbours share a type, for example planNameText and planPriceText, so a misordered call
     * compiles and silently swaps views.
     */
    protected PlanDetailsBinding(final Object bindingComponent, final View root, final int localFieldCount, final Barrier barrier, final CircularProgressIndicator progressIndicator, final ConstraintLayout headerLayout, final ConstraintLayout detailsLayout, final ConstraintLayout footerLayout, final CardView primaryCard, final CardView secondaryCard, final Group primaryGroup, final Group secondaryGroup, final CardHeaderBinding toolbar, final OutfitRegularTextView planNameText, final OutfitRegularTextView planPriceText, final OutfitSemiBoldTextView planPeriodText, final OutfitSemiBoldTextView planBadgeText, final OutfitRegularTextView featureOneText, final OutfitRegularTextView featureTwoText, final OutfitBoldTextView totalLabelText, final OutfitBoldTextView totalValueText, final OutfitBoldTextView discountValueText, final OutfitRegularTextView savingsText, final OutfitRegularTextView savingsAmountText, final OutfitSemiBoldTextView couponText, final OutfitRegularTextView taxText, final OutfitBoldTextView strikePriceText, final OutfitBoldTextView finalPriceText, final OutfitSemiBoldButton subscribeButton, final OutfitSemiBoldTextView noteTitleText, final OutfitRegularTextView noteBodyText, final OutfitSemiBoldTextView footerTitleText, final OutfitRegularTextView footerBodyText, final OutfitSemiBoldTextView footerLinkText, final OutfitSemiBoldTextView footerActionText, final View dividerOne, final View dividerTwo, final View dividerThree, final View dividerFour) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.progressIndicator = progressIndicator;
        this.headerLayout = headerLayout;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
        this.toolbar = toolbar;
        this.planNameText = planNameText;
        this.planPriceText = planPriceText;
        this.planPeriodText = planPeriodText;
        this.planBadgeText = planBadgeText;
        this.featureOneText = featureOneText;
        this.featureTwoText = featureTwoText;
        this.totalLabelText = totalLabelText;
        this.totalValueText = totalValueText;
        this.discountValueText = discountValueText;
        this.savingsText = savingsText;
        this.savingsAmountText = savingsAmountText;
        this.couponText = couponText;
        this.taxText = taxText;
        this.strikePriceText = strikePriceText;
        this.finalPriceText = finalPriceText;
        this.subscribeButton = subscribeButton;
        this.noteTitleText = noteTitleText;
        this.noteBodyText = noteBodyText;
        this.footerTitleText = footerTitleText;
        this.footerBodyText = footerBodyText;
        this.footerLinkText = footerLinkText;
        this.footerActionText = footerActionText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }
}
