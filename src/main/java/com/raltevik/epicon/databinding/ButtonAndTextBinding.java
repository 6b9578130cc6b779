package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

/**
 * Holds the action button, rootLayout layout and label. There is no inflate factory here, so instances
 * come only through a subclass calling this constructor.
 */
public abstract class ButtonAndTextBinding extends ViewDataBinding {

  @NonNull
  public final OutfitSemiBoldButton actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final OutfitRegularTextView label;

  /**
   * Parameter order is actionButton, rootLayout, label, and callers must keep to it.
   */
  protected ButtonAndTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton actionButton, ConstraintLayout rootLayout, OutfitRegularTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.label = label;
  }
}
