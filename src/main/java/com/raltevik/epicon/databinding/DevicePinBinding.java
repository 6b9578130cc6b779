/*
 * Binds a device PIN screen whose root layout includes a common toolbar. The public constructor
 * walks the view tree once into an eight-slot array, and the private one casts each slot to the
 * type its parent class expects. The remaining methods keep one dirty flag in step with the
 * included toolbar binding, passing the lifecycle owner, invalidation, pending checks and
 * execution on to it. No variables or observed fields are bound, so a rebind only runs the
 * toolbar's own bindings.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class DevicePinBinding extends SubscriptionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots: the root at 0, the toolbar's binding at 1 and the six views with ids at 2 to 7.
    // The include is declared on the view in slot 0, and its binding lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_device_instruction, 2);
    sViewsWithIds.put(R.id.tv_device_pin, 3);
    sViewsWithIds.put(R.id.tv_copy_pin, 4);
    sViewsWithIds.put(R.id.tv_share_pin, 5);
    sViewsWithIds.put(R.id.barrier_1, 6);
    sViewsWithIds.put(R.id.btn_regenerate_pin, 7);
  }

  public DevicePinBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Slot order and parameter order differ, so each cast picks the slot whose view fits the
   * parent's parameter; for example, slot 6, the barrier, goes first and slot 7, the button,
   * second.
   */
  private DevicePinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 1
        , (Barrier) bindings[6]
        , (OutfitSemiBoldButton) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (CardHeaderBinding) bindings[1]
        , (OutfitRegularTextView) bindings[4]
        , (OutfitRegularTextView) bindings[2]
        , (OutfitBoldTextView) bindings[3]
        , (OutfitRegularTextView) bindings[5]
        );
    this.container.setTag(null);
    // Links the toolbar binding to this one as its container, so a rebind the toolbar requests is
    // routed through this binding.
    setContainedBinding(includedLayout);
    // Stores this binding on the root view so it can be found from that view later; the
    // invalidateAll call that follows then marks everything dirty.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    includedLayout.setLifecycleOwner(owner);
  }
  /**
   * This initializer runs right after the superclass constructor returns, so the invalidateAll at
   * the end of the constructor replaces -1 with 2. Any nonzero value means a binding is pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set on this binding.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so no observed change schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag under the lock before the toolbar runs means an invalidateAll that
      // arrives during the run leaves a nonzero flag and is not lost.
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includedLayout);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Even when this flag is clear, pending work in the toolbar makes the whole binding report
    // pending.
    if (includedLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags  = 2;
    }
    // Invalidates the toolbar too, so that executeBindingsOn finds it dirty when the rebind that
    // requestRebind schedules runs.
    includedLayout.invalidateAll();
    requestRebind();
  }
}
