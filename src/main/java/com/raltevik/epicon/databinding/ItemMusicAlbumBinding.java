/*
 * Exposes six views of the item_music_album layout as final typed fields, so list or screen code
 * can set images and text without looking views up by id. An instance comes from inflate, which
 * inflates the layout and passes the found views through the protected constructor. The class
 * declares no bindable variables, so after construction it holds no state beyond these view
 * references.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemMusicAlbumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final OutfitMediumTextView titleText;

  @NonNull
  public final OutfitSemiBoldTextView artistText;

  protected ItemMusicAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView1, ShapeableImageView avatarImage, AppCompatImageView imageView2,
      ShapeableImageView shapeImage, OutfitMediumTextView titleText,
      OutfitSemiBoldTextView artistText) {
    // Each view argument is kept exactly as passed, and the local field count goes to
    // ViewDataBinding to size its observed-field table.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.avatarImage = avatarImage;
    this.imageView2 = imageView2;
    this.shapeImage = shapeImage;
    this.titleText = titleText;
    this.artistText = artistText;
  }

  @NonNull
  public static ItemMusicAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without custom binding adapters can use
    // this short form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMusicAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated; attachToRoot only has an effect when root is
    // non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_music_album, root, attachToRoot, component);
  }
}
