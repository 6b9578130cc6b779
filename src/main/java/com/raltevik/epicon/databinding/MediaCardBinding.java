/*
 * Holds the views of a card layout: an icon, a ConstraintLayout root, a constraint Group and
 * Guideline, a cover image with a badge, a MaterialCardView, a FrameLayout, a ProgressBar, title
 * and subtitle text, a divider and an arrow. The class has no inflate methods, so an instance
 * comes only from a subclass calling the protected constructor.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class MediaCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final OutfitSemiBoldTextView title;

  @NonNull
  public final OutfitSemiBoldTextView subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * The root parameter is stored as rootLayout, separate from _root. icon, badge and arrow are all
   * AppCompatImageView, so swapping any of them compiles but assigns the wrong field.
   */
  protected MediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ConstraintLayout root, Group group, Guideline guideline,
      ShapeableImageView coverImage, AppCompatImageView badge, MaterialCardView card,
      FrameLayout progressContainer, ProgressBar progressBar, OutfitSemiBoldTextView title,
      OutfitSemiBoldTextView subtitle, View divider, AppCompatImageView arrow) {
    // Superclass setup runs first. The thirteen view fields are assigned afterwards and are final,
    // so each keeps the view given here for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rootLayout = root;
    this.group = group;
    this.guideline = guideline;
    this.coverImage = coverImage;
    this.badge = badge;
    this.card = card;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
    this.arrow = arrow;
  }
}
