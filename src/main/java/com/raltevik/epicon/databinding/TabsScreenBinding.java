/*
 * Collects the views of a tabbed screen: two TabLayouts, a RecyclerView, two buttons, header,
 * count and subtitle texts, a back image, two dividers, an included toolbar binding and the
 * ConstraintLayout helpers Barrier and Group. Every reference is passed into the protected
 * constructor in a fixed order and stored in a final field. A subclass must therefore resolve all
 * sixteen references before the binding exists.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsScreenBinding extends ViewDataBinding {

    /**
     * A Barrier is invisible and places itself at the furthest edge of the views it references, so
     * views constrained to it move when those views change size.
     */
    public final Barrier barrier;
    public final OutfitSemiBoldButton primaryButton;
    public final OutfitSemiBoldButton secondaryButton;
    public final ConstraintLayout rootLayout;
    /**
     * A Group draws nothing itself; setting visibility on it applies that visibility to every view
     * it references, so whole sections can be shown or hidden together.
     */
    public final Group firstGroup;
    public final Group secondGroup;
    public final AppCompatImageView backImage;
    public final RecyclerView tabRecycler;
    public final TabLayout primaryTabs;
    public final TabLayout secondaryTabs;
    /**
     * A nested binding; the toolbar's own views are reached through its fields.
     */
    public final CardHeaderBinding includedToolbar;
    public final OutfitSemiBoldTextView headerText;
    public final OutfitMediumTextView countText;
    public final OutfitRegularTextView subtitleText;
    public final View topDivider;
    public final View bottomDivider;

    protected TabsScreenBinding(Object component,
                                View root,
                                int fieldCount,
                                Barrier barrier,
                                OutfitSemiBoldButton primaryButton,
                                OutfitSemiBoldButton secondaryButton,
                                ConstraintLayout rootLayout,
                                Group firstGroup,
                                Group secondGroup,
                                AppCompatImageView backImage,
                                RecyclerView tabRecycler,
                                TabLayout primaryTabs,
                                TabLayout secondaryTabs,
                                CardHeaderBinding includedToolbar,
                                OutfitSemiBoldTextView headerText,
                                OutfitMediumTextView countText,
                                OutfitRegularTextView subtitleText,
                                View topDivider,
                                View bottomDivider) {
        // The base constructor runs first, so the root and fieldCount are registered before any
        // field is assigned.
        super(component, root, fieldCount);
        this.barrier = barrier;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.backImage = backImage;
        this.tabRecycler = tabRecycler;
        this.primaryTabs = primaryTabs;
        this.secondaryTabs = secondaryTabs;
        this.includedToolbar = includedToolbar;
        this.headerText = headerText;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
