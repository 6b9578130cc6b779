/*
 * Builds the fragment_upcoming_content binding: mapBindings fills three slots holding the root,
 * the included toolbar binding and the list. The toolbar becomes a child binding, and this binding
 * forwards its invalidation, pending state, lifecycle owner and execution to it.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

/**
 * Binding for fragment_upcoming_content. It has no variables; it only finds the views that ListContainerBinding holds.
 */
public class UpcomingContentBinding extends ListContainerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots match the count in the constructor; the include of common_toolbar sits under the
    // root view at index 0 and goes to slot 1.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_list, 2);
  }

  private long mDirtyFlags = -1L;

  public UpcomingContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private UpcomingContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared, but onFieldChange always returns false, so no change
    // notification ever triggers a rebind.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.raltevik.epicon.databinding.CardHeaderBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
    );
    this.rootLayout.setTag(null);
    // Links the toolbar as a child so this binding drives its rebinds.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The included toolbar must be invalidated too, or its bindings would stay stale after this
    // call.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    // Runs the toolbar's pending bindings after this binding's own flag is cleared.
    executeBindingsOn(toolbar);
  }
}
