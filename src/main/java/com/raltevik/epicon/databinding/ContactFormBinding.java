/*
 * Holds typed references to the views of a contact form: a submit button, two text inputs each
 * wrapped in a TextInputLayout, a title, an included toolbar binding and the root layout.
 * Subclasses find the views and pass them to the constructor, which fixes them in public final
 * fields that callers read directly.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ContactFormBinding extends ViewDataBinding {
  public final OutfitSemiBoldButton submitButton;

  public final ConstraintLayout rootLayout;

  public final OutfitRegularEditText mobileEmailInput;

  public final OutfitRegularEditText emailInput;

  public final TextInputLayout mobileInputLayout;

  public final TextInputLayout emailInputLayout;

  public final ItemLabelBinding toolbar;

  public final OutfitMediumTextView titleText;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then stores each view as given. No argument is checked, so a null view stays
   * null in its field.
   */
  protected ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton submitButton, ConstraintLayout rootLayout,
      OutfitRegularEditText mobileEmailInput, OutfitRegularEditText emailInput,
      TextInputLayout mobileInputLayout, TextInputLayout emailInputLayout, ItemLabelBinding toolbar,
      OutfitMediumTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.mobileEmailInput = mobileEmailInput;
    this.emailInput = emailInput;
    this.mobileInputLayout = mobileInputLayout;
    this.emailInputLayout = emailInputLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
