/*
 * Exposes the premium banner item's views, including a ConstraintLayout Barrier, as final fields,
 * and inflates R.layout.item_premium_banner. The three-argument inflate fills in the default
 * component and delegates to the deprecated overload, which calls inflateInternal and casts the
 * result.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class PremiumBannerBinding2 extends ViewDataBinding {
  /**
   * A Barrier positions against the furthest edge of the views it references, so changing text
   * lengths in those views can move whatever is constrained to it.
   */
  public final Barrier barrier;

  public final AppCompatImageView imageView;

  public final OutfitRegularTextView titleText;

  public final OutfitSemiBoldTextView subtitleText;

  public final OutfitBoldTextView boldText;

  public final OutfitSemiBoldTextView priceText;

  public final OutfitSemiBoldTextView descriptionText;

  /**
   * Three text views share the OutfitSemiBoldTextView type, so reordering these arguments compiles
   * yet swaps them.
   */
  protected PremiumBannerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView imageView, OutfitRegularTextView titleText,
      OutfitSemiBoldTextView subtitleText, OutfitBoldTextView boldText,
      OutfitSemiBoldTextView priceText, OutfitSemiBoldTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.boldText = boldText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }

  public static PremiumBannerBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumBannerBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Throws ClassCastException if the binding created for this layout does not extend this class.
    return (PremiumBannerBinding2)inflateInternal(inflater, R.layout.item_premium_banner, root, attachToRoot,
      component);
  }
}
