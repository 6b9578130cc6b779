/*
 * Abstract holder for a header's back and action icons and its title and action texts. A subclass
 * finds the four views and passes them to the constructor, and the fields never change after that.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public abstract class CardHeaderBinding extends ViewDataBinding {
  public final AppCompatImageView backButton;

  public final AppCompatImageView actionButton;

  public final OutfitMediumTextView titleText;

  public final OutfitMediumTextView actionText;

  /**
   * backButton and actionButton share a type, as do the two texts, so order matters.
   */
  protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, AppCompatImageView actionButton, OutfitMediumTextView titleText,
      OutfitMediumTextView actionText) {
    // Runs first, as Java requires, so the base class holds the root and binding component before
    // the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.actionText = actionText;
  }
}
