/*
 * Concrete binding for a code-entry screen that includes a shared toolbar layout as a nested
 * binding. The public constructor collects seven slots, one of them the included layout's binding,
 * and the private one passes them to the parent and links the toolbar. Lifecycle, invalidation,
 * pending checks and execution are each forwarded to the toolbar binding, so the two behave as
 * one.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.otptextview.OtpTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class OtpScreenBindingImpl extends OtpDialogBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1L;

  public OtpScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included toolbar binding uses the same lifecycle owner as this screen.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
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
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings inside this pass, so its work happens in the same pass
    // as this screen's.
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    // Work waiting only in the toolbar still counts as pending here.
    if(toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks this binding dirty. Setting 2 is enough for hasPendingBindings
        // to return true until executeBindings resets it to 0.
        dirtyFlags = 2;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  private OtpScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1 here. Slot 1 holds the toolbar's binding object rather than a
    // view, because the includes table maps the common_toolbar include to that slot.
    super(bindingComponent, root, 1
        , (OutfitSemiBoldButton) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (OtpTextView) bindings[3]
        , (CardHeaderBinding) bindings[1]
        , (OutfitRegularTextView) bindings[2]
        , (OutfitRegularTextView) bindings[4]
        , (OutfitRegularTextView) bindings[5]
        );
    this.rootLayout.setTag(null);
    // Links the toolbar to this binding before invalidateAll, so the toolbar's rebind requests are
    // routed to this binding instead of being scheduled separately.
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  static {
    includes = new ViewDataBinding.IncludedLayouts(7);
    includes.setIncludes(0, new String[] {"common_toolbar"},new int[] {1},new int[] {R.layout.common_toolbar});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_enter_otp_sent_text, 2);
    viewsWithIds.put(R.id.otp_view, 3);
    viewsWithIds.put(R.id.tv_otp_msg, 4);
    viewsWithIds.put(R.id.tv_resend_otp, 5);
    viewsWithIds.put(R.id.btn_next, 6);
  }
}
