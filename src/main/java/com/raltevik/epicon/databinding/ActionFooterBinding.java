/*
 * Holds direct references to the five views of a footer layout (a container, two text lines, a
 * button and a trailing text), so callers can reach them without looking views up by id. A
 * subclass supplies each view once through the protected constructor, and the fields never change
 * after that.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class ActionFooterBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final OutfitSemiBoldTextView titleText;
    public final OutfitRegularTextView subtitleText;
    public final OutfitSemiBoldButton actionButton;
    public final OutfitRegularTextView footerText;

    protected ActionFooterBinding(Object component,
                                  View root,
                                  int fieldCount,
                                  ConstraintLayout rootLayout,
                                  OutfitSemiBoldTextView titleText,
                                  OutfitRegularTextView subtitleText,
                                  OutfitSemiBoldButton actionButton,
                                  OutfitRegularTextView footerText) {
        // The base class must be set up first; fieldCount tells it how many observable fields it
        // tracks.
        super(component, root, fieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }
}
