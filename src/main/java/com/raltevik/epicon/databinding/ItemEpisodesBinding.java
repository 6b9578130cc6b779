/*
 * Binds one list item layout: a barrier, a download icon, a cover image, a custom circular
 * progress indicator, duration and title text, and a nullable loading value set through an
 * abstract setter. Instances come from the static inflate methods, which inflate item_episodes and
 * cast the resulting binding.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.circularprogress.CircularProgressIndicator;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final OutfitRegularTextView durationText;

  @NonNull
  public final OutfitSemiBoldTextView titleText;

  protected Boolean loading;

  protected ItemEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, AppCompatImageView downloadIcon, ShapeableImageView cover,
      CircularProgressIndicator progress, OutfitRegularTextView durationText,
      OutfitSemiBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.downloadIcon = downloadIcon;
    this.cover = cover;
    this.progress = progress;
    this.durationText = durationText;
    this.titleText = titleText;
  }

  /**
   * Abstract, so a subclass decides how the value reaches the loading field and the views. Callers
   * may pass null.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  @NonNull
  public static ItemEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemEpisodesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_episodes, root, attachToRoot, component);
  }
}
