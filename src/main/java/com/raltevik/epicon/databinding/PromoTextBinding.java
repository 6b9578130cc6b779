/*
 * Abstract holder for a block with an image, a bold title and a regular description, positioned
 * against a guideline. A subclass passes the views to the constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class PromoTextBinding extends ViewDataBinding {
  /**
   * A Guideline is an invisible ConstraintLayout helper that other views align to. It draws
   * nothing itself.
   */
  public final Guideline guideline;

  public final AppCompatImageView imageView;

  public final OutfitBoldTextView titleText;

  public final OutfitRegularTextView descriptionText;

  protected PromoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView imageView, OutfitBoldTextView titleText,
      OutfitRegularTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
