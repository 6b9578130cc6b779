package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

/**
 * Holds an icon and its label text, assigned once by the subclass.
 */
public abstract class ItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final OutfitMediumTextView labelText;

  protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, OutfitMediumTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelText = labelText;
  }
}
