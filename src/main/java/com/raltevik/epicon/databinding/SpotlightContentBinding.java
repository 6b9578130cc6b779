/*
 * Exposes the spotlight content item's views as final fields and inflates
 * R.layout.item_spotlight_content. Two ConstraintLayouts, an outer root and an inner content
 * layout, hold images, several differently styled text views and a divider. The recommended
 * inflate passes the default component to the deprecated overload, which calls inflateInternal and
 * casts the result.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.BorderTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.raltevik.epicon.utils.customview.textview.PublicSansBoldItalicTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SpotlightContentBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  /**
   * ShapeableImageView, unlike the plain imageView, supports Material shape appearance such as
   * rounded corners.
   */
  public final ShapeableImageView shapeImage;

  /**
   * Inner layout, distinct from rootLayout; both are ConstraintLayout, so they are told apart only
   * by argument position.
   */
  public final ConstraintLayout contentLayout;

  public final OutfitBoldTextView boldTitleText;

  public final OutfitSemiBoldTextView semiBoldText;

  public final PublicSansBoldItalicTextView italicText;

  public final BorderTextView borderText;

  public final OutfitMediumTextView mediumText;

  public final OutfitRegularTextView regularText;

  /**
   * Shares the OutfitBoldTextView type with boldTitleText, so the constructor arguments for the
   * two must not be swapped.
   */
  public final OutfitBoldTextView badgeText;

  public final View divider;

  /**
   * Arguments are assigned in order with no checks; nulls pass through and fail only on first use.
   */
  protected SpotlightContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView imageView, ShapeableImageView shapeImage,
      ConstraintLayout contentLayout, OutfitBoldTextView boldTitleText,
      OutfitSemiBoldTextView semiBoldText, PublicSansBoldItalicTextView italicText,
      BorderTextView borderText, OutfitMediumTextView mediumText, OutfitRegularTextView regularText,
      OutfitBoldTextView badgeText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.shapeImage = shapeImage;
    this.contentLayout = contentLayout;
    this.boldTitleText = boldTitleText;
    this.semiBoldText = semiBoldText;
    this.italicText = italicText;
    this.borderText = borderText;
    this.mediumText = mediumText;
    this.regularText = regularText;
    this.badgeText = badgeText;
    this.divider = divider;
  }

  public static SpotlightContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This uses androidx.databinding.DataBindingUtil.getDefaultComponent() as the component. New callers should use this overload
    // instead of the deprecated one below.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpotlightContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal builds the binding for the layout; if it does not extend this class, the
    // cast throws ClassCastException.
    return (SpotlightContentBinding)inflateInternal(inflater, R.layout.item_spotlight_content, root, attachToRoot,
      component);
  }
}
