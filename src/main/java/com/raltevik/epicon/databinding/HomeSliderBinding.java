/*
 * Binds the home slider tray with no variables or observed fields. The constructor maps five
 * slots, passes them to TrayBestPickBinding and invalidates to schedule a rebind.
 * executeBindings() only clears dirtyFlags, so the title, both lists and the dots indicator keep
 * what the layout and other callers give them.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public class HomeSliderBinding extends TrayBestPickBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow these ids; slot 0 is the root, which gives the 5 passed to
    // mapBindings().
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.rv_top_channels, 2);
    sViewsWithIds.put(R.id.rv_bottom_episodes, 3);
    sViewsWithIds.put(R.id.dots_indicator, 4);
  }

  private long dirtyFlags = -1L;

  public HomeSliderBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
        sIncludes, sViewsWithIds));
  }

  private HomeSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The two RecyclerViews share a type. Slot 3 (rv_bottom_episodes) is passed before slot 2
    // (rv_top_channels), and swapping them would raise no cast error.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CircleIndicator2) bindings[4],
        (RecyclerView) bindings[3], (RecyclerView) bindings[2], (OutfitSemiBoldTextView) bindings[1]);
    // rootLayout here is the parent's field, set by the super call just above, so this line must
    // follow it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so this binding holds no variable state.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written. Clearing the flags marks the binding as up to date.
      dirtyFlags = 0L;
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
        // One bit is enough, because executeBindings() tests no bit and only clears the flags.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
