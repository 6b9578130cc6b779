package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Field holder for a content list screen. toolbar is itself a CardHeaderBinding, so its views are
 * reached through that binding.
 */
public abstract class ContentListBinding extends ViewDataBinding {

    public final OutfitSemiBoldButton playButton;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final AppCompatImageView iconImage;
    public final RecyclerView itemList;
    public final CardHeaderBinding toolbar;
    public final OutfitRegularTextView titleText;
    public final OutfitRegularTextView subtitleText;
    public final OutfitSemiBoldTextView sectionTitle;
    public final OutfitBoldTextView headerText;
    public final View divider;

    /**
     * Callers must pass views in exactly this order. The two guidelines share a type, as do
     * titleText and subtitleText, so a swap compiles and silently binds the wrong view.
     */
    protected ContentListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            OutfitSemiBoldButton playButton,
            Guideline topGuideline,
            Guideline bottomGuideline,
            AppCompatImageView iconImage,
            RecyclerView itemList,
            CardHeaderBinding toolbar,
            OutfitRegularTextView titleText,
            OutfitRegularTextView subtitleText,
            OutfitSemiBoldTextView sectionTitle,
            OutfitBoldTextView headerText,
            View divider
    ) {
        // The parent receives the root and the observed-field count before any field here is
        // assigned.
        super(bindingComponent, root, localFieldCount);

        this.playButton = playButton;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.sectionTitle = sectionTitle;
        this.headerText = headerText;
        this.divider = divider;
    }
}
