/*
 * Holds a screen's back and close images, RecyclerView list, text views, divider and a
 * ConstraintLayout Group as final fields set once in the protected constructor; with no inflate
 * method, a subclass supplies them.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class ProfileDetailsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so
   * toggling it shows or hides them together.
   */
  public final Group contentGroup;

  public final AppCompatImageView backImage;

  public final AppCompatImageView closeImage;

  public final RecyclerView list;

  public final OutfitSemiBoldTextView titleText;

  public final OutfitSemiBoldTextView subtitleText;

  public final OutfitMediumTextView actionText;

  public final View divider;

  /**
   * Two OutfitSemiBoldTextView arguments sit side by side, so swapping titleText and subtitleText
   * compiles without error.
   */
  protected ProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group contentGroup, AppCompatImageView backImage,
      AppCompatImageView closeImage, RecyclerView list, OutfitSemiBoldTextView titleText,
      OutfitSemiBoldTextView subtitleText, OutfitMediumTextView actionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentGroup = contentGroup;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.divider = divider;
  }
}
