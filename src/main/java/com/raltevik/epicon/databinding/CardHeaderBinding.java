package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

/**
 * Views of a small header layout with an icon on each side and two texts.
 */
public abstract class CardHeaderBinding extends ViewDataBinding {
  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final OutfitMediumTextView primaryText;

  public final OutfitMediumTextView secondaryText;

  /**
   * leftIcon and rightIcon share a type, as do the two texts, so order matters.
   */
  protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, OutfitMediumTextView primaryText,
      OutfitMediumTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
