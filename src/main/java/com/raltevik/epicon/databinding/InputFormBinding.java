/*
 * Exposes the views of a form layout: email and password inputs with their TextInputLayout
 * wrappers, a submit button, a constraint Group, nine image icons, a LinearLayout, title and
 * subtitle text and six divider views. Alongside the views it holds toolbar, which is another
 * binding object (CardHeaderBinding) rather than a view, so the toolbar's own views are reached
 * through that object's fields. The abstract class only stores what a subclass passes to its
 * protected constructor. It does no lookup, validation or listener wiring of its own.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBinding extends ViewDataBinding {
  @NonNull
  public final OutfitSemiBoldButton submitButton;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final AppCompatImageView icon6;

  @NonNull
  public final AppCompatImageView icon7;

  @NonNull
  public final AppCompatImageView icon8;

  @NonNull
  public final LinearLayout socialButtons;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Typed as a binding, not a View. This class itself forwards no lifecycle owner, invalidation or
   * rebind calls to it.
   */
  @NonNull
  public final CardHeaderBinding toolbar;

  @NonNull
  public final OutfitRegularTextView titleText;

  @NonNull
  public final OutfitRegularTextView subtitleText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /**
   * Takes twenty-six views and one nested binding in declaration order after the three
   * ViewDataBinding arguments. Many share a type (nine AppCompatImageView icons, six plain View
   * dividers), so an argument swap compiles and silently assigns the wrong field.
   */
  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton submitButton, ConstraintLayout topContainer,
      ConstraintLayout bottomContainer, AppCompatEditText emailInput,
      AppCompatEditText passwordInput, Group optionsGroup, AppCompatImageView clearIcon,
      AppCompatImageView eyeIcon, AppCompatImageView icon2, AppCompatImageView icon3,
      AppCompatImageView icon4, AppCompatImageView icon5, AppCompatImageView icon6,
      AppCompatImageView icon7, AppCompatImageView icon8, LinearLayout socialButtons,
      TextInputLayout emailLayout, TextInputLayout passwordLayout, CardHeaderBinding toolbar,
      OutfitRegularTextView titleText, OutfitRegularTextView subtitleText, View divider1,
      View divider2, View divider3, View divider4, View divider5, View divider6) {
    // ViewDataBinding's constructor runs before toolbar or any view field is set, so code reached
    // from that constructor still reads those fields as null.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.optionsGroup = optionsGroup;
    this.clearIcon = clearIcon;
    this.eyeIcon = eyeIcon;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.socialButtons = socialButtons;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }
}
