/*
 * Exposes two view references for a label layout, with no binding logic. homeButton is typed as a
 * text view, not a button.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

/**
 * Holds an backButton and its label text, assigned once by the subclass.
 */
public abstract class ItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final OutfitMediumTextView homeButton;

  /**
   * Both views are stored after the superclass constructor has taken the component and root.
   */
  protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, OutfitMediumTextView homeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.homeButton = homeButton;
  }
}
