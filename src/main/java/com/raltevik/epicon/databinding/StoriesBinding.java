/*
 * Binds a screen that holds a single ViewPager2 inside a root ConstraintLayout. Setup maps two
 * slots, the root at 0 and the pager at 1. The binding cycle only sets and clears a dirty flag,
 * because no variables or observed fields are bound.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raltevik.epicon.R;

public class StoriesBinding extends ViewPagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vp_stories, 1);
  }

  /**
   * Holds the root from slot 0, which the parent does not take.
   */
  private final ConstraintLayout rootLayout;

  public StoriesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private StoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Zero observed fields; only the pager in slot 1 goes to the parent.
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Replaced by 1 when invalidateAll runs in the constructor; any nonzero value means pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id, so no variable can be set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag completes a rebind, since nothing else is bound.
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags  = 1;
    }
    requestRebind();
  }
}
