/*
 * Binds a notification list row: a constraint layout root with a guideline, a thumbnail, title and
 * body text, a time text and a status text. Creating one goes through inflate, which passes
 * DataBindingUtil's default component to inflateWithComponent. That method inflates
 * R.layout.item_notification with ViewDataBinding.inflateInternal and casts the result, so the
 * field set here has to match what that layout yields.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemNotificationBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    /**
     * A Guideline is never drawn; it only gives other views in the ConstraintLayout a line to
     * align to, so moving it shifts those views.
     */
    public final Guideline guideline;
    public final ShapeableImageView thumbnailImage;
    public final OutfitRegularTextView titleText;
    public final OutfitRegularTextView bodyText;
    public final OutfitMediumTextView timeText;
    public final OutfitRegularTextView statusText;

    protected ItemNotificationBinding(Object bindingComponent,
                                      View root,
                                      int fieldCount,
                                      ConstraintLayout rootLayout,
                                      Guideline guideline,
                                      ShapeableImageView thumbnailImage,
                                      OutfitRegularTextView titleText,
                                      OutfitRegularTextView bodyText,
                                      OutfitMediumTextView timeText,
                                      OutfitRegularTextView statusText) {
        super(bindingComponent, root, fieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    /**
     * With attachToParent false, parent only supplies layout parameters and the caller must add
     * the returned root itself; with true, the root is added to parent at once.
     */
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ItemNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, parent, attachToParent, component);
    }
}
