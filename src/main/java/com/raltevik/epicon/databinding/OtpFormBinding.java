/*
 * Keeps the views of a form built around an OtpTextView as final fields set once in the protected
 * constructor, with the header held as a nested CardHeaderBinding instead of a view. There is no
 * inflate method; a concrete subclass supplies the views.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class OtpFormBinding extends ViewDataBinding {
  public final OutfitSemiBoldButton button;

  public final ConstraintLayout rootLayout;

  public final OtpTextView otpView;

  /**
   * Nested binding; its own views are reached through it, not through this class.
   */
  public final CardHeaderBinding toolbar;

  public final OutfitRegularTextView messageText;

  protected OtpFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton button, ConstraintLayout rootLayout, OtpTextView otpView,
      CardHeaderBinding toolbar, OutfitRegularTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.otpView = otpView;
    this.toolbar = toolbar;
    this.messageText = messageText;
  }
}
