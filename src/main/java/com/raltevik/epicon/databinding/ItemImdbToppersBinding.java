/*
 * Holds typed references to a list item made of two sets of first and second views (layout group,
 * premium tag, banner, title and year-genre text), further image and bold-text views, and five
 * guidelines. The static inflate methods build the view and its binding from
 * R.layout.item_imdb_toppers. The constructor stores each view once in a final field.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class ItemImdbToppersBinding extends ViewDataBinding {
  /**
   * These are ConstraintLayout Groups: changing a Group's visibility applies to every view it
   * references, so one call hides or shows a whole set.
   */
  @NonNull
  public final Group firstLayout;

  @NonNull
  public final Group secondLayout;

  /**
   * Guidelines draw nothing and serve only as anchors for other views' constraints.
   */
  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final Guideline guidelineThird;

  @NonNull
  public final Guideline guidelineFourth;

  @NonNull
  public final Guideline guidelineFifth;

  @NonNull
  public final AppCompatImageView firstPremiumTag;

  @NonNull
  public final AppCompatImageView secondPremiumTag;

  @NonNull
  public final ShapeImageView firstBanner;

  @NonNull
  public final ShapeImageView secondBanner;

  @NonNull
  public final ShapeImageView shapeImageThree;

  @NonNull
  public final ShapeImageView shapeImageFour;

  @NonNull
  public final AppCompatImageView imageViewThree;

  @NonNull
  public final AppCompatImageView imageViewFour;

  @NonNull
  public final OutfitRegularTextView firstYearGenre;

  @NonNull
  public final OutfitBoldTextView firstTitle;

  @NonNull
  public final OutfitBoldTextView secondTitle;

  @NonNull
  public final OutfitRegularTextView secondYearGenre;

  @NonNull
  public final OutfitBoldTextView boldTextThree;

  @NonNull
  public final OutfitBoldTextView boldTextFour;

  /**
   * Parameter order decides which view lands in which field. Many parameters share a type, so
   * swapping two of them compiles but wires the wrong view.
   */
  protected ItemImdbToppersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group firstLayout, Group secondLayout, Guideline guidelineFirst, Guideline guidelineSecond,
      Guideline guidelineThird, Guideline guidelineFourth, Guideline guidelineFifth,
      AppCompatImageView firstPremiumTag, AppCompatImageView secondPremiumTag,
      ShapeImageView firstBanner, ShapeImageView secondBanner, ShapeImageView shapeImageThree,
      ShapeImageView shapeImageFour, AppCompatImageView imageViewThree,
      AppCompatImageView imageViewFour, OutfitRegularTextView firstYearGenre,
      OutfitBoldTextView firstTitle, OutfitBoldTextView secondTitle,
      OutfitRegularTextView secondYearGenre, OutfitBoldTextView boldTextThree,
      OutfitBoldTextView boldTextFour) {
    // The base class records the root view and how many observable fields it tracks before the
    // view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.guidelineFirst = guidelineFirst;
    this.guidelineSecond = guidelineSecond;
    this.guidelineThird = guidelineThird;
    this.guidelineFourth = guidelineFourth;
    this.guidelineFifth = guidelineFifth;
    this.firstPremiumTag = firstPremiumTag;
    this.secondPremiumTag = secondPremiumTag;
    this.firstBanner = firstBanner;
    this.secondBanner = secondBanner;
    this.shapeImageThree = shapeImageThree;
    this.shapeImageFour = shapeImageFour;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.firstYearGenre = firstYearGenre;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.secondYearGenre = secondYearGenre;
    this.boldTextThree = boldTextThree;
    this.boldTextFour = boldTextFour;
  }

  /**
   * Uses the app-wide default DataBindingComponent, which is null unless one was set through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ItemImdbToppersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view is added to root. With false, root (if non-null) only supplies
   * layout parameters, as in LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static ItemImdbToppersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_imdb_toppers through DataBindingUtil, which returns
    // the binding created for that layout, cast here to this type.
    return ViewDataBinding.<ItemImdbToppersBinding>inflateInternal(inflater, R.layout.item_imdb_toppers, root, attachToRoot, component);
  }
}
