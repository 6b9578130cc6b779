/*
 * Binds a list screen that has an empty-state group: an included toolbar, a RecyclerView, a Group,
 * an illustration and two texts, with no bindable variables. The constructor fills a seven-slot
 * array from the inflated tree, casts the slots into the GroupedListBinding constructor and
 * invalidates. From then on, executeBindings only clears the flag and rebinds the included
 * itemHeader, and pending checks, invalidation and lifecycle owner changes also reach that header.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public class EmptyStateBindingImpl extends GroupedListBinding {

  /**
   * Seven slots: 0 is the root, 1 holds the toolbar include's binding, and 2 to 6 hold the views
   * in viewIdMap.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);

  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rv_mid_page, 2);
    viewIdMap.put(R.id.group_2, 3);
    viewIdMap.put(R.id.iv_empty_illustration, 4);
    viewIdMap.put(R.id.tv_reason, 5);
    viewIdMap.put(R.id.tv_explore_now, 6);
  }

  /**
   * A nonzero value means pending; the constructor's invalidateAll sets it before the first read.
   */
  private long pendingUpdates = -1L;

  public EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow slot contents, not argument order: slot 3 is the Group and slot 6 the semi-bold
    // text. Changing an index throws ClassCastException or wires the wrong view.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (Group) bindings[3], (AppCompatImageView) bindings[4], (RecyclerView) bindings[2], (CardHeaderBinding) bindings[1], (OutfitSemiBoldTextView) bindings[6], (OutfitMediumTextView) bindings[5]);
    // The tag used to find the root during mapBindings is no longer needed and is cleared;
    // setRootTag then attaches this binding to the root view.
    rootLayout.setTag(null);
    this.setContainedBinding(itemHeader);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // The owner is passed on so that the header rebinds under the same lifecycle as this
      // binding.
      super.setLifecycleOwner(lifecycleOwner);
    itemHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      pendingUpdates = 0;
    }
    executeBindingsOn(itemHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingUpdates != 0) {
        return true;
      }
    }
    // Pending is true when either this flag or the header is dirty.
    if (itemHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingUpdates = 2L;
    }
    // The header is invalidated first, so the scheduled rebind finds both dirty.
    itemHeader.invalidateAll();
    requestRebind();
  }
}
