/*
 * Binds a more-like-this section: a NestedScrollView root, a ConstraintLayout that includes the
 * row_item_feedback layout, and a RecyclerView. Setup walks the tree once into a four-slot array.
 * The binding cycle keeps one dirty flag and passes the lifecycle owner, invalidation, pending
 * checks and execution on to the included binding, because no variables or observed fields are
 * bound.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;

public class MoreLikeThisBinding extends IncludedListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: the root at 0, the ConstraintLayout that carries the include at 1, the included
    // binding at 2 and the list at 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, new String[] {"row_item_feedback"}, new int[] {2}, new int[] {R.layout.row_item_feedback});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_more_like_this, 3);
  }

  /**
   * Holds the root scroll view from slot 0, which the parent constructor does not take.
   */
  private final NestedScrollView mboundView0;

  public MoreLikeThisBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MoreLikeThisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // The included binding in slot 2 is cast to ImageTextItemBinding, the type the parent takes in
    // that position.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (ImageTextItemBinding) bindings[2]
        , (RecyclerView) bindings[3]
        );
    this.rootLayout.setTag(null);
    // Links toolbarInclude to this binding, so rebinds it requests go through here.
    setContainedBinding(toolbarInclude);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Gives the included binding the same lifecycle owner.
    toolbarInclude.setLifecycleOwner(owner);
  }
  /**
   * Replaced by 2 when invalidateAll runs in the constructor; any nonzero value means pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; no variable exists to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the child runs, so a concurrent invalidateAll is not lost.
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbarInclude);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending whenever the included binding still has work.
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags  = 2;
    }
    // The included binding is invalidated as well, so the scheduled pass executes it in full.
    toolbarInclude.invalidateAll();
    requestRebind();
  }
}
