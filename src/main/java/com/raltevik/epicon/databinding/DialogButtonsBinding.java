/*
 * Abstract base binding for a dialog with a title, a description, two icons and two buttons. It
 * only stores the views a subclass passes in and declares no methods of its own.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  public final AppCompatImageView closeIcon;

  public final AppCompatImageView ivTopDialogGold;

  public final OutfitRegularTextView tvDialogDescription;

  public final OutfitBoldTextView tvDialogTitle;

  public final OutfitSemiBoldButton secondaryButton;

  public final OutfitSemiBoldButton primaryButton;

  /**
   * Parameters come in a different order from the fields. secondaryButton and primaryButton share
   * a type, as do closeIcon and ivTopDialogGold, so swapped arguments would still compile and
   * silently wire the wrong views.
   */
  protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton secondaryButton, OutfitSemiBoldButton primaryButton,
      AppCompatImageView closeIcon, AppCompatImageView ivTopDialogGold,
      OutfitRegularTextView tvDialogDescription, OutfitBoldTextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.ivTopDialogGold = ivTopDialogGold;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
  }
}
