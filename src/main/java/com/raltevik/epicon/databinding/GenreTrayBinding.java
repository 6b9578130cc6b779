/*
 * Abstract base binding for a two-genre tray: two cards, each with an image and a bold title. The
 * constructor stores the six views a subclass supplies. The static inflate methods inflate
 * tray_genre, and the three-argument form forwards to the four-argument form with the default
 * component.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;

public abstract class GenreTrayBinding extends ViewDataBinding {
  public final CardView cvFirstGenre;

  public final CardView cvSecondGenre;

  public final AppCompatImageView ivFirstGenre;

  public final AppCompatImageView ivSecondGenre;

  public final OutfitBoldTextView tvFirstGenre;

  public final OutfitBoldTextView tvSecondGenre;

  /**
   * Each first/second pair shares a type, so swapping the first and second arguments would compile
   * and attach the views to the wrong genre.
   */
  protected GenreTrayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvFirstGenre, CardView cvSecondGenre, AppCompatImageView ivFirstGenre,
      AppCompatImageView ivSecondGenre, OutfitBoldTextView tvFirstGenre,
      OutfitBoldTextView tvSecondGenre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvFirstGenre = cvFirstGenre;
    this.cvSecondGenre = cvSecondGenre;
    this.ivFirstGenre = ivFirstGenre;
    this.ivSecondGenre = ivSecondGenre;
    this.tvFirstGenre = tvFirstGenre;
    this.tvSecondGenre = tvSecondGenre;
  }

  public static GenreTrayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The four-argument form takes the component as a plain Object and passes it to
   * inflateInternal() unchanged.
   */
  @Deprecated
  public static GenreTrayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is the binding for the newly inflated tray_genre view, typed as GenreTrayBinding.
    return inflateInternal(inflater, R.layout.tray_genre, root, attachToRoot, component);
  }
}
