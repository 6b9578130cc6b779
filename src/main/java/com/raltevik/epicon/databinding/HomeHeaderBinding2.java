/*
 * Holds final references to the views of a home header layout: cast, login and signup buttons,
 * help text, seven images, a list, tabs and two dividers, plus a Barrier and a Group placed in a
 * ConstraintLayout. A subclass fills every field once through the protected constructor, and
 * callers use the public fields directly; no binding logic runs here.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeHeaderBinding2 extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so moving those
   * views moves whatever is constrained to it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final OutfitSemiBoldButton loginButton;

  @NonNull
  public final OutfitSemiBoldButton signupButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final OutfitRegularTextView helpText;

  /**
   * Setting visibility on a ConstraintLayout Group changes every view it references at once.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageFive;

  @NonNull
  public final AppCompatImageView imageSix;

  @NonNull
  public final AppCompatImageView imageSeven;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Within each set of arguments sharing a type (the seven images, the two buttons and the two
   * dividers), a swap causes no compile error, so keep the declared order.
   */
  protected HomeHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MediaRouteButton castButton, OutfitSemiBoldButton loginButton,
      OutfitSemiBoldButton signupButton, ConstraintLayout container, OutfitRegularTextView helpText,
      Group groupContent, AppCompatImageView imageOne, AppCompatImageView imageTwo,
      AppCompatImageView imageThree, AppCompatImageView imageFour, AppCompatImageView imageFive,
      AppCompatImageView imageSix, AppCompatImageView imageSeven, RecyclerView recyclerView,
      TabLayout tabLayout, View dividerTop, View dividerBottom) {
    // Passes the component, root view and local field count up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.castButton = castButton;
    this.loginButton = loginButton;
    this.signupButton = signupButton;
    this.container = container;
    this.helpText = helpText;
    this.groupContent = groupContent;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }
}
