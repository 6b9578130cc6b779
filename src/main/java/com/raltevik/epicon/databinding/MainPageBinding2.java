/*
 * Binds fragment_spotlight while keeping only its root, because the id map is null. Callers create
 * it through either inflate overload, which reaches this constructor via inflateInternal.
 * Construction marks a bind as pending; because there are no variables, executeBindings only
 * clears the flag, which hasPendingBindings reads.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

/**
 * Binding for fragment_spotlight. The layout's views are looked up by no code, so only the root is held.
 */
public class MainPageBinding2 extends ViewDataBinding {

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MainPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 1 with null includes and ids, so bindings[0], the root, is the only entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private MainPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Removes the layout tag from the root after mapBindings has used it; setRootTag then stores
    // this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static MainPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_spotlight under root. attachToRoot decides whether the view is added to
    // it.
    return ViewDataBinding.<MainPageBinding2>inflateInternal(inflater, R.layout.fragment_spotlight, root, attachToRoot, component);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
