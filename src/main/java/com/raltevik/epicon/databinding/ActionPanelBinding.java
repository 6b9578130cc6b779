/*
 * Holds direct references to the views of an action panel: a button, two text views, the root
 * constraint layout and the binding of an included card. A subclass hands every view in once
 * through the protected constructor, and because the fields are final they cannot be changed
 * afterwards.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ActionPanelBinding extends ViewDataBinding {

    public final OutfitSemiBoldButton actionButton;
    public final ConstraintLayout rootLayout;
    /**
     * This field is a whole child binding rather than a view, so the included card's views are
     * reached through that binding's own fields.
     */
    public final PodcastDetailBinding planCard;
    public final OutfitRegularTextView primaryText;
    public final OutfitRegularTextView secondaryText;

    protected ActionPanelBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            OutfitSemiBoldButton actionButton,
            ConstraintLayout rootLayout,
            PodcastDetailBinding planCard,
            OutfitRegularTextView primaryText,
            OutfitRegularTextView secondaryText
    ) {
        // ViewDataBinding sizes its tracking of observed fields from localFieldCount, and this
        // must run before any view field is assigned.
        super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.planCard = planCard;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
