package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

/**
 * Abstract dialog binding with close and gold icons, a title, a description and two buttons.
 */
public abstract class DialogButtonsBinding extends ViewDataBinding {
  public final AppCompatImageView ivTopDialogClose;

  public final AppCompatImageView ivTopDialogGold;

  public final OutfitRegularTextView tvDialogDescription;

  public final OutfitBoldTextView tvDialogTitle;

  public final OutfitSemiBoldButton tvDialogYes;

  public final OutfitSemiBoldButton tvDialogYes2;

  /**
   * The two buttons come first in the parameter list, unlike the field order. Both share one type,
   * so swapping them would still compile.
   */
  protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton tvDialogYes, OutfitSemiBoldButton tvDialogYes2,
      AppCompatImageView ivTopDialogClose, AppCompatImageView ivTopDialogGold,
      OutfitRegularTextView tvDialogDescription, OutfitBoldTextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopDialogClose = ivTopDialogClose;
    this.ivTopDialogGold = ivTopDialogGold;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogYes = tvDialogYes;
    this.tvDialogYes2 = tvDialogYes2;
  }
}
