/*
 * Holds typed references to a detail item: a root ConstraintLayout, six guidelines, a
 * ShapeableImageView named textView4, a medium, two semi-bold and one bold text view, and a
 * divider View. It has no inflate method of its own. An instance comes from a subclass that maps
 * the layout and passes each view to the constructor once.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class PodcastDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Six guidelines that only anchor other views' constraints and draw nothing.
   */
  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final Guideline guidelineThree;

  @NonNull
  public final Guideline guidelineFour;

  @NonNull
  public final Guideline guidelineFive;

  @NonNull
  public final Guideline guidelineSix;

  @NonNull
  public final ShapeableImageView textView4;

  @NonNull
  public final OutfitMediumTextView expiresOn;

  @NonNull
  public final OutfitSemiBoldTextView vendorName;

  @NonNull
  public final OutfitSemiBoldTextView offerTitle;

  @NonNull
  public final OutfitBoldTextView epicoins;

  @NonNull
  public final View dividerView;

  /**
   * Several parameters share a type (six Guidelines, two OutfitSemiBoldTextViews). Swapping any of
   * them compiles but stores the wrong view, for example offerTitle in vendorName.
   */
  protected PodcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guidelineOne, Guideline guidelineTwo,
      Guideline guidelineThree, Guideline guidelineFour, Guideline guidelineFive,
      Guideline guidelineSix, ShapeableImageView textView4, OutfitMediumTextView expiresOn,
      OutfitSemiBoldTextView vendorName, OutfitSemiBoldTextView offerTitle,
      OutfitBoldTextView epicoins, View dividerView) {
    // The base class gets the root view and the observed-field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.guidelineFour = guidelineFour;
    this.guidelineFive = guidelineFive;
    this.guidelineSix = guidelineSix;
    this.textView4 = textView4;
    this.expiresOn = expiresOn;
    this.vendorName = vendorName;
    this.offerTitle = offerTitle;
    this.epicoins = epicoins;
    this.dividerView = dividerView;
  }
}
