/*
 * Binds a layout whose LinearLayout root holds one RecyclerView, the only view passed to
 * RecyclerListBinding2. mapBindings fills a two-slot array, and the root is kept in a private
 * field here. mDirtyFlags, guarded by this object's lock, is the sole source of pending state,
 * since there are no includes or variables.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public class MyListLayoutBindingImpl extends RecyclerListBinding2 {

  /**
   * There are no included layouts, so mapBindings gets null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvMyList, 1);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public MyListLayoutBindingImpl(
      @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final android.view.View root) {
    this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 2, sIncludes, sViewsWithIds
        )
    );
  }

  private MyListLayoutBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, android.view.View root,
      Object[] bindings) {
    // The local field count is 0, as nothing here is observed.
    super(
        bindingComponent, root, 0, (RecyclerView) bindings[1]);
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0 is used; executeBindings resets it to 0, after which hasPendingBindings returns
      // false.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

}
