/*
 * Holds typed references to the views of the item_downloads layout, plus a bindable selected flag
 * whose setter a concrete subclass must supply. Callers get an instance from inflate, which
 * inflates the layout and builds a binding whose view fields are fixed at construction and never
 * reassigned. mSelected is the only changing state: a subclass's setSelected writes it and
 * getSelected reads it back.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public abstract class ItemDownloadsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final OutfitMediumTextView titleText;

  @NonNull
  public final OutfitMediumTextView subtitleText;

  @NonNull
  public final View divider;

  @Bindable
  protected Boolean mSelected;

  protected ItemDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView imageView1, AppCompatImageView imageView2,
      AppCompatImageView imageView3, ProgressBar progressBar, OutfitMediumTextView titleText,
      OutfitMediumTextView subtitleText, View divider) {
    // The local field count goes straight to ViewDataBinding, which sizes its table of observed
    // fields from it; the views are then stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil currently holds, so this short form acts
    // like the four-argument form called with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters, and a null root gives a view with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_downloads, root, attachToRoot, component);
  }
}
