package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

/**
 * Holds the action button, root layout and label. There is no inflate factory here, so instances
 * come only through a subclass calling this constructor.
 */
public abstract class ButtonAndTextBinding extends ViewDataBinding {

  @NonNull
  public final OutfitSemiBoldButton actionButton;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final OutfitRegularTextView label;

  /**
   * Parameter order is actionButton, root, label, and callers must keep to it.
   */
  protected ButtonAndTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton actionButton, ConstraintLayout root, OutfitRegularTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.root = root;
    this.label = label;
  }
}
