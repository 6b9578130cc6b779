/*
 * Wraps a layout's single RecyclerView in a binding. The protected constructor stores it after
 * ViewDataBinding setup, and a subclass supplies the view.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
