/*
 * Holds final references to the views of a layout with a TabLayout, a RecyclerView, two
 * FrameLayouts, a Guideline, a Barrier, six text views, a divider and an included toolbar exposed
 * as a CardHeaderBinding. The protected constructor hands the component, root and local field
 * count to ViewDataBinding and stores each argument in its matching field; no inflation or data
 * binding happens here.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedListBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final Guideline guideline;
    /**
     * toolbar is a nested binding of the same type DeleteAccountBinding2 includes; that class
     * forwards the lifecycle owner and invalidation to its own, while this class does neither
     * itself.
     */
    public final CardHeaderBinding toolbar;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final OutfitBoldTextView titleText;
    public final OutfitSemiBoldTextView subtitleText;
    public final OutfitSemiBoldTextView firstLabelText;
    public final OutfitSemiBoldTextView secondLabelText;
    public final OutfitMediumTextView counterText;
    public final OutfitSemiBoldTextView footerText;
    public final View divider;

    /**
     * Fourteen view arguments are positional; subtitleText, firstLabelText, secondLabelText and
     * footerText share a type, so misordering them still compiles.
     */
    protected TabbedListBinding(final Object bindingComponent, final View root, final int localFieldCount, final Barrier barrier, final FrameLayout leftFrame, final FrameLayout rightFrame, final Guideline guideline, final CardHeaderBinding toolbar, final RecyclerView recyclerView, final TabLayout tabLayout, final OutfitBoldTextView titleText, final OutfitSemiBoldTextView subtitleText, final OutfitSemiBoldTextView firstLabelText, final OutfitSemiBoldTextView secondLabelText, final OutfitMediumTextView counterText, final OutfitSemiBoldTextView footerText, final View divider) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.guideline = guideline;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.counterText = counterText;
        this.footerText = footerText;
        this.divider = divider;
    }
}
