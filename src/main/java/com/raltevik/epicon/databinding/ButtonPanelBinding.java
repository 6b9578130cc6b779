/*
 * Holds typed references to a panel's views (two buttons, an image, a text view and an included
 * header) so callers reach them without looking views up. A subclass hands each view in once
 * through the constructor, and the final fields never change after that.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  @NonNull
  public final OutfitSemiBoldButton btnPrimary;

  @NonNull
  public final OutfitSemiBoldButton btnSecondary;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * This is a child binding rather than a View, and the header's own views are reached through it.
   */
  @NonNull
  public final CardHeaderBinding toolbar;

  @NonNull
  public final OutfitRegularTextView textView;

  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton btnPrimary, OutfitSemiBoldButton btnSecondary,
      AppCompatImageView imageView, CardHeaderBinding toolbar, OutfitRegularTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.textView = textView;
  }
}
