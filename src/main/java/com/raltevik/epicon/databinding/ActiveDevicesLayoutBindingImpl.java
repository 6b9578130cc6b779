/*
 * Binds a screen whose root ConstraintLayout holds an included common_toolbar, a RecyclerView and
 * a text view, and fills the ListScreenBinding fields with them. The public constructor has
 * mapBindings walk the inflated tree into a four-slot array laid out by the static tables. The
 * private constructor then casts each slot to its field. mDirtyFlags is shared by invalidateAll,
 * executeBindings and hasPendingBindings under this object's lock. Each of those calls, like
 * setLifecycleOwner, is also passed to the toolbar binding so the two stay in step.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class ActiveDevicesLayoutBindingImpl extends ListScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots in all: the include sits under slot 0 and its binding fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(
        0, new String[] {"common_toolbar"}, new int[] {1},
        new int[] {R.layout.common_toolbar}
    );
    // Slot numbers here must match the indexes cast in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_active_devices, 2);
    sViewsWithIds.put(R.id.tv_log_out_of_all_devices, 3);
  }

  /**
   * All bits are set, so a new binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActiveDevicesLayoutBindingImpl(
      @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(
        bindingComponent, root, mapBindings(
            bindingComponent, root, 4, sIncludes, sViewsWithIds
        )
    );
  }

  private ActiveDevicesLayoutBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(
        bindingComponent, root, 1, (ConstraintLayout) bindings[0],
        (RecyclerView) bindings[2], (CardHeaderBinding) bindings[1],
        (OutfitRegularTextView) bindings[3]
    );
    rootLayout.setTag(null);
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return toolbar.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value reads as pending, and executeBindings resets it to 0.
      mDirtyFlags = 2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

}
