/*
 * Binds a PIN entry screen from an included toolbar binding plus a title, a description, an OTP
 * field and a done button, with no bindable variables. Construction maps the inflated tree into a
 * six-slot array, casts the slots into the OtpEntryBinding constructor, then invalidates.
 * Afterwards every rebind, pending check, invalidation and lifecycle owner change is also
 * forwarded to the included resendHeader.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class CreatePinBindingImpl extends OtpEntryBinding {

  /**
   * Six slots: 0 is the root, 1 holds the common_toolbar include's binding, and 2 to 5 hold the
   * views listed in viewIdMap.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);

  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_create_pin_title, 2);
    viewIdMap.put(R.id.tv_create_pin_description, 3);
    viewIdMap.put(R.id.otp_pin, 4);
    viewIdMap.put(R.id.btn_done, 5);
  }

  /**
   * Any nonzero value means a rebind is pending; the constructor's invalidateAll overwrites this
   * starting value before anything reads it.
   */
  private long pendingUpdates = -1L;

  public CreatePinBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private CreatePinBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the superclass's argument order, not slot order (5, 0, 4, 1, 3, 2), so
    // each cast must match the view stored at that slot or construction throws ClassCastException.
    super(bindingComponent, root, 1, (OutfitSemiBoldButton) bindings[5], (ConstraintLayout) bindings[0], (OtpTextView) bindings[4], (CardHeaderBinding) bindings[1], (OutfitRegularTextView) bindings[3], (OutfitRegularTextView) bindings[2]);
    formLayout.setTag(null);
    // Links the included header binding to this one as its container, so the two are rebound
    // together.
    this.setContainedBinding(resendHeader);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
    resendHeader.setLifecycleOwner(lifecycleOwner);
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
      // The flag is cleared under the lock before the header runs, so an invalidateAll arriving
      // during the header pass sets it again and is not lost.
      pendingUpdates = 0;
    }
    executeBindingsOn(resendHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingUpdates != 0) {
        return true;
      }
    }
    // This binding also reports pending when only the header is dirty: with pendingUpdates at 0
    // and the header invalidated, the result is true.
    if (resendHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingUpdates = 2L;
    }
    // The header is marked dirty before the rebind is scheduled, so the single scheduled pass
    // updates both.
    resendHeader.invalidateAll();
    requestRebind();
  }
}
