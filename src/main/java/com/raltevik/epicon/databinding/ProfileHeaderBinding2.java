/*
 * Gives typed access to an icon, a medium-weight label and a semi-bold value text of a small
 * header layout. All three are final and set once by the protected constructor, after
 * ViewDataBinding is given the root view and field count, so a subclass must resolve them before
 * construction.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    public final OutfitMediumTextView labelText;
    public final OutfitSemiBoldTextView valueText;

    protected ProfileHeaderBinding2(Object component,
                                    View root,
                                    int fieldCount,
                                    AppCompatImageView iconImage,
                                    OutfitMediumTextView labelText,
                                    OutfitSemiBoldTextView valueText) {
        super(component, root, fieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
