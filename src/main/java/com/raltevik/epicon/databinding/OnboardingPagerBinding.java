/*
 * Abstract holder for a paging screen's views: a ViewPager2, a circle page indicator, a next
 * button and four text views. A subclass supplies the views to the constructor, and the class
 * itself has no inflate method and no variables.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator3;

public abstract class OnboardingPagerBinding extends ViewDataBinding {
  public final OutfitSemiBoldButton nextButton;

  public final ConstraintLayout rootLayout;

  /**
   * CircleIndicator3 is the indicator type that attaches to a ViewPager2 and shows one dot per
   * page.
   */
  public final CircleIndicator3 pageIndicator;

  public final OutfitRegularTextView descriptionText;

  public final OutfitSemiBoldTextView titleText;

  public final OutfitRegularTextView subtitleText;

  public final OutfitBoldTextView headingText;

  public final ViewPager2 viewPager;

  /**
   * descriptionText and subtitleText are both OutfitRegularTextView, so swapping those two
   * arguments still compiles but wires the wrong views.
   */
  protected OnboardingPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutfitSemiBoldButton nextButton, ConstraintLayout rootLayout, CircleIndicator3 pageIndicator,
      OutfitRegularTextView descriptionText, OutfitSemiBoldTextView titleText,
      OutfitRegularTextView subtitleText, OutfitBoldTextView headingText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.pageIndicator = pageIndicator;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headingText = headingText;
    this.viewPager = viewPager;
  }
}
