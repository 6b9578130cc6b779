/*
 * Exposes the home banner row's icons, button container and text views as final fields set once in
 * the protected constructor. Callers normally use the three-argument inflate, which forwards to
 * the deprecated overload with the default component. That overload inflates
 * R.layout.row_home_banner and casts the result to this type.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class HomeBannerRowBinding extends ViewDataBinding {
  public final AppCompatImageView iconLeft;

  public final AppCompatImageView iconRight;

  public final LinearLayout buttonLayout;

  public final OutfitBoldTextView titleText;

  public final OutfitRegularTextView infoOne;

  public final OutfitRegularTextView infoTwo;

  public final OutfitRegularTextView infoThree;

  public final OutfitRegularTextView infoFour;

  public final OutfitRegularTextView infoFive;

  public final OutfitRegularTextView infoSix;

  /**
   * Arguments arrive in the same order as the fields; passing them out of order would still
   * compile for same-typed views such as the six info texts and wire the wrong view to each name.
   */
  protected HomeBannerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconLeft, AppCompatImageView iconRight, LinearLayout buttonLayout,
      OutfitBoldTextView titleText, OutfitRegularTextView infoOne, OutfitRegularTextView infoTwo,
      OutfitRegularTextView infoThree, OutfitRegularTextView infoFour,
      OutfitRegularTextView infoFive, OutfitRegularTextView infoSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.infoOne = infoOne;
    this.infoTwo = infoTwo;
    this.infoThree = infoThree;
    this.infoFour = infoFour;
    this.infoFive = infoFive;
    this.infoSix = infoSix;
  }

  public static HomeBannerRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This uses androidx.databinding.DataBindingUtil.getDefaultComponent() as the component and is preferred over the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBannerRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the layout's binding does not extend this class.
    return (HomeBannerRowBinding)inflateInternal(inflater, R.layout.row_home_banner, root, attachToRoot,
      component);
  }
}
