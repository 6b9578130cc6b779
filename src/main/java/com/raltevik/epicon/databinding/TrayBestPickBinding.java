/*
 * Binds a tray layout with a ConstraintLayout root, a CircleIndicator2 from the me.relex
 * circleindicator library, two RecyclerViews and a semibold title. The static inflate methods
 * create it from tray_best_pick.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class TrayBestPickBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final OutfitSemiBoldTextView title;

  /**
   * recyclerView1 and recyclerView2 share a type, so swapping them compiles. The indicator is
   * stored as given and is not attached to either RecyclerView here.
   */
  protected TrayBestPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CircleIndicator2 indicator, RecyclerView recyclerView1,
      RecyclerView recyclerView2, OutfitSemiBoldTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.indicator = indicator;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.title = title;
  }

  @NonNull
  public static TrayBestPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrayBestPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated four-argument form is where both overloads end up. The cast fails at runtime
    // if the layout yields a different binding type.
    return (TrayBestPickBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tray_best_pick, root, attachToRoot, component);
  }
}
