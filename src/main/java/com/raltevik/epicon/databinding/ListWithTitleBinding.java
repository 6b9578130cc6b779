/*
 * Holds a title text and a list under a root ConstraintLayout as public final fields for a
 * concrete binding to fill.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Views of R.layout.bottomsheet_upgrade_plan: a title over a list.
 */
public abstract class ListWithTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OutfitSemiBoldTextView titleText;

  protected ListWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recyclerView, OutfitSemiBoldTextView titleText) {
    // Stores the three views exactly as passed; no null check is made despite @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
