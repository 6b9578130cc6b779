/*
 * Binds one list item layout whose root is a FrameLayout holding a cover image, title and artist
 * text views and a medium-weight duration text view. The static inflate methods create it from
 * item_music_song. The three-argument form supplies DataBindingUtil's default component to the
 * deprecated four-argument form.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemMusicSongBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final OutfitRegularTextView title;

  @NonNull
  public final OutfitRegularTextView artist;

  @NonNull
  public final OutfitMediumTextView duration;

  /**
   * title and artist share a type, so swapping those two arguments compiles but wires each field
   * to the other view. The root argument is stored as rootLayout, apart from _root.
   */
  protected ItemMusicSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root, ShapeableImageView cover, OutfitRegularTextView title,
      OutfitRegularTextView artist, OutfitMediumTextView duration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.cover = cover;
    this.title = title;
    this.artist = artist;
    this.duration = duration;
  }

  @NonNull
  public static ItemMusicSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMusicSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding built for item_music_song is not of this type.
    return (ItemMusicSongBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_music_song, root, attachToRoot, component);
  }
}
