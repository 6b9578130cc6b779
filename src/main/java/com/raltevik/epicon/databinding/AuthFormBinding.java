/*
 * Gives typed, final references to the views of a form screen built around one text input. It
 * holds a submit button, the input and its TextInputLayout, four images, five regular text views,
 * a heading, three plain divider views and a nested binding for an included header layout. All
 * eighteen references arrive through the protected constructor in a fixed order and are stored
 * unchanged, so a subclass must match that parameter order exactly.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AuthFormBinding extends ViewDataBinding {

    public final OutfitSemiBoldButton submitButton;
    public final ConstraintLayout rootLayout;
    public final OutfitRegularEditText inputEditText;
    public final AppCompatImageView iconImage;
    public final ImageView leadingImage;
    /**
     * A nested binding of the included header, so that layout's views are reached through
     * includedLayout's own fields rather than from here.
     */
    public final CardHeaderBinding includedLayout;
    public final ShapeableImageView avatarImage;
    public final ImageView trailingImage;
    public final OutfitSemiBoldTextView headingText;
    public final TextInputLayout inputLayout;
    public final OutfitRegularTextView captionText;
    /**
     * Typed as a text view, like the other four regular text fields, not as an edit text.
     */
    public final OutfitRegularTextView dateField;
    public final OutfitRegularTextView hintText;
    public final OutfitRegularTextView detailText;
    public final OutfitRegularTextView labelText;
    /**
     * Plain View type, so only View methods are available on the three dividers without a cast.
     */
    public final View dividerView;
    public final View secondDividerView;
    public final View thirdDividerView;

    protected AuthFormBinding(Object component,
                              View root,
                              int fieldCount,
                              OutfitSemiBoldButton submitButton,
                              ConstraintLayout rootLayout,
                              OutfitRegularEditText inputEditText,
                              AppCompatImageView iconImage,
                              ImageView leadingImage,
                              CardHeaderBinding includedLayout,
                              ShapeableImageView avatarImage,
                              ImageView trailingImage,
                              OutfitSemiBoldTextView headingText,
                              TextInputLayout inputLayout,
                              OutfitRegularTextView captionText,
                              OutfitRegularTextView dateField,
                              OutfitRegularTextView hintText,
                              OutfitRegularTextView detailText,
                              OutfitRegularTextView labelText,
                              View dividerView,
                              View secondDividerView,
                              View thirdDividerView) {
        // The base constructor runs first, so the root view and the observer count from fieldCount
        // are in place before these assignments.
        super(component, root, fieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.inputEditText = inputEditText;
        this.iconImage = iconImage;
        this.leadingImage = leadingImage;
        this.includedLayout = includedLayout;
        this.avatarImage = avatarImage;
        this.trailingImage = trailingImage;
        this.headingText = headingText;
        this.inputLayout = inputLayout;
        this.captionText = captionText;
        this.dateField = dateField;
        this.hintText = hintText;
        this.detailText = detailText;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.secondDividerView = secondDividerView;
        this.thirdDividerView = thirdDividerView;
    }
}
