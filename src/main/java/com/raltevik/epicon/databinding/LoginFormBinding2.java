/*
 * Holds the views of a form with one edit text wrapped by a Material TextInputLayout, a button, a
 * message text and a header kept as a nested CardHeaderBinding. All are final and set once in the
 * protected constructor; no inflate method is offered, so a subclass must supply them.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding2 extends ViewDataBinding {
  public final OutfitSemiBoldButton button;

  public final ConstraintLayout rootLayout;

  public final OutfitRegularEditText inputField;

  public final TextInputLayout inputLayout;

  /**
   * A binding rather than a view: the header layout has its own binding object, reached through
   * this field.
   */
  public final CardHeaderBinding toolbar;

  public final OutfitRegularTextView messageText;

  protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton button, ConstraintLayout rootLayout, OutfitRegularEditText inputField,
      TextInputLayout inputLayout, CardHeaderBinding toolbar, OutfitRegularTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.messageText = messageText;
  }
}
