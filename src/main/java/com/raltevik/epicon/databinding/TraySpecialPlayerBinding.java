/*
 * Binding for a player tray showing a thumbnail, play, pause and close icons, title, subtitle and
 * duration texts, and two plain views over a ConstraintLayout with a guideline. inflate loads the
 * tray layout and returns the binding. The class declares no variables, so callers set each view
 * themselves.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class TraySpecialPlayerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  /**
   * An invisible ConstraintLayout line that other views in the tray align to.
   */
  public final Guideline guideline;

  public final ShapeableImageView thumbnail;

  public final AppCompatImageView playIcon;

  public final AppCompatImageView pauseIcon;

  public final AppCompatImageView closeIcon;

  public final OutfitSemiBoldTextView titleText;

  public final OutfitRegularTextView subtitleText;

  public final OutfitSemiBoldTextView durationText;

  public final View divider;

  public final View overlay;

  /**
   * Three AppCompatImageView parameters, two OutfitSemiBoldTextView parameters and two View
   * parameters share types, so a reordered call still compiles but assigns the wrong views. For
   * example, swapping playIcon and pauseIcon would make each field control the other icon.
   */
  protected TraySpecialPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideline, ShapeableImageView thumbnail,
      AppCompatImageView playIcon, AppCompatImageView pauseIcon, AppCompatImageView closeIcon,
      OutfitSemiBoldTextView titleText, OutfitRegularTextView subtitleText,
      OutfitSemiBoldTextView durationText, View divider, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.divider = divider;
    this.overlay = overlay;
  }

  @NonNull
  public static TraySpecialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TraySpecialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Loads the special player tray layout. With attachToRoot true the inflated view is added to
    // root immediately, while false only uses root for layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tray_special_player, root, attachToRoot, component);
  }
}
