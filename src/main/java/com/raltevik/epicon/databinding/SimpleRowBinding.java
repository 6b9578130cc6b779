/*
 * Holds final references to three text views and two divider Views of a row layout, stored by the
 * protected constructor after it passes the component, root and local field count to
 * ViewDataBinding; a subclass supplies the views.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class SimpleRowBinding extends ViewDataBinding {
    public final OutfitRegularTextView primaryText;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitRegularTextView subtitleText;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * titleText is semi-bold while primaryText and subtitleText share a type, so swapping those
     * two arguments compiles unnoticed.
     */
    protected SimpleRowBinding(final Object bindingComponent, final View root, final int localFieldCount, final OutfitRegularTextView primaryText, final OutfitSemiBoldTextView titleText, final OutfitRegularTextView subtitleText, final View dividerTop, final View dividerBottom) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
