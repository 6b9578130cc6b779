/*
 * Keeps final references to the parts of a message dialog view: a bold title, regular message
 * text, a close icon and two buttons. A subclass passes them in once through the protected
 * constructor, and callers read the public fields directly.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class DialogMessageBinding extends ViewDataBinding {
  @NonNull
  public final OutfitSemiBoldButton primaryButton;

  @NonNull
  public final OutfitSemiBoldButton secondaryButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final OutfitRegularTextView messageText;

  @NonNull
  public final OutfitBoldTextView titleText;

  /**
   * primaryButton and secondaryButton have the same type, so the compiler cannot catch them being
   * passed in reverse order.
   */
  protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton primaryButton, OutfitSemiBoldButton secondaryButton,
      AppCompatImageView closeIcon, OutfitRegularTextView messageText,
      OutfitBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeIcon = closeIcon;
    this.messageText = messageText;
    this.titleText = titleText;
  }
}
