/*
 * Holds final references to the views of a layout placed in a ConstraintLayout with a Barrier, a
 * Group and a Guideline. The views are an input field with a submit button and icon, a progress
 * indicator, three lists with labels, title, subtitle, caption and footers, three dividers and a
 * page indicator. A subclass sets every field once through the protected constructor. Callers
 * reach the views directly through the public fields, and nothing here binds data.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.relex.circleindicator.CircleIndicator2;

public abstract class SearchResultsBinding3 extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final OutfitSemiBoldButton submitButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleIndicator2 pageIndicator;

  @NonNull
  public final OutfitRegularEditText inputField;

  /**
   * Changing the visibility of this Group applies to every view it references.
   */
  @NonNull
  public final Group group;

  /**
   * A Guideline is an invisible anchor in the ConstraintLayout; views constrained to it move when
   * its position changes.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A Material circular indicator; showing or hiding it is up to the code using this binding.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * firstList, secondList and thirdList share a type, so only constructor position tells them
   * apart.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final OutfitMediumTextView titleText;

  @NonNull
  public final OutfitRegularTextView subtitleText;

  /**
   * labelOne to labelThree, footerOne and footerTwo are all OutfitMediumTextView, like titleText.
   */
  @NonNull
  public final OutfitMediumTextView labelOne;

  @NonNull
  public final OutfitMediumTextView labelTwo;

  @NonNull
  public final OutfitMediumTextView labelThree;

  @NonNull
  public final OutfitRegularTextView captionText;

  @NonNull
  public final OutfitMediumTextView footerOne;

  @NonNull
  public final OutfitMediumTextView footerTwo;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Twenty-three views follow the three standard arguments, and many neighbours share a type. Keep
   * the declared order, or the wrong view lands in a field without a compile error.
   */
  protected SearchResultsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, OutfitSemiBoldButton submitButton, ConstraintLayout container,
      CircleIndicator2 pageIndicator, OutfitRegularEditText inputField, Group group,
      Guideline guideline, AppCompatImageView icon, CircularProgressIndicator progressIndicator,
      RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList,
      OutfitMediumTextView titleText, OutfitRegularTextView subtitleText,
      OutfitMediumTextView labelOne, OutfitMediumTextView labelTwo, OutfitMediumTextView labelThree,
      OutfitRegularTextView captionText, OutfitMediumTextView footerOne,
      OutfitMediumTextView footerTwo, View divider1, View divider2, View divider3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.submitButton = submitButton;
    this.container = container;
    this.pageIndicator = pageIndicator;
    this.inputField = inputField;
    this.group = group;
    this.guideline = guideline;
    this.icon = icon;
    this.progressIndicator = progressIndicator;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.captionText = captionText;
    this.footerOne = footerOne;
    this.footerTwo = footerTwo;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }
}
