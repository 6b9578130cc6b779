/*
 * Exposes the trending item's views as final fields and inflates R.layout.item_trending. The
 * fields come in numbered sets of inner layouts, images, icons, titles and dividers inside a card
 * layout with a Guideline. The three-argument inflate supplies the default component to the
 * deprecated overload, which calls inflateInternal and casts the result.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TrendingItemBinding extends ViewDataBinding {
  public final ConstraintLayout cardLayout;

  /**
   * firstLayout, secondLayout and thirdLayout share the ConstraintLayout type with cardLayout, so
   * they are matched only by position.
   */
  public final ConstraintLayout firstLayout;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout thirdLayout;

  /**
   * A Guideline is an invisible positioning aid in ConstraintLayout; views constrained to it move
   * when its position changes.
   */
  public final Guideline guideline;

  public final ShapeableImageView imageOne;

  public final ShapeableImageView imageTwo;

  public final ShapeableImageView imageThree;

  /**
   * There are six icons against three images and three titles, so they cannot pair one-to-one with
   * the images by number.
   */
  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconFour;

  public final AppCompatImageView iconFive;

  public final AppCompatImageView iconSix;

  public final OutfitSemiBoldTextView titleOne;

  public final OutfitSemiBoldTextView titleTwo;

  public final OutfitSemiBoldTextView titleThree;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  /**
   * Twenty views arrive in field order; many share a type, for example three ShapeableImageView
   * and six AppCompatImageView, so a misordered call compiles and wires views to the wrong names.
   */
  protected TrendingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
      ConstraintLayout thirdLayout, Guideline guideline, ShapeableImageView imageOne,
      ShapeableImageView imageTwo, ShapeableImageView imageThree, AppCompatImageView iconOne,
      AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour,
      AppCompatImageView iconFive, AppCompatImageView iconSix, OutfitSemiBoldTextView titleOne,
      OutfitSemiBoldTextView titleTwo, OutfitSemiBoldTextView titleThree, View dividerOne,
      View dividerTwo, View dividerThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.guideline = guideline;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  public static TrendingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This uses androidx.databinding.DataBindingUtil.getDefaultComponent() as the component and is the overload to call instead of
    // the deprecated one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrendingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Throws ClassCastException if the layout's binding does not extend this class.
    return (TrendingItemBinding)inflateInternal(inflater, R.layout.item_trending, root, attachToRoot, component);
  }
}
