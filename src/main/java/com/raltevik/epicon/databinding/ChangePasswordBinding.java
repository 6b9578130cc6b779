/*
 * Concrete binding for a current-password form: a root ConstraintLayout that includes
 * common_toolbar, a prompt text, a TextInputLayout around an edit text, and a next button.
 * mapBindings fills six slots: index 0 is the root, 1 is the included toolbar binding, and 2 to 5
 * come from sViewsWithIds. The binding has no variables of its own. Its executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner each also act on the contained toolbar
 * binding, so the two bindings' states stay in step.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

public class ChangePasswordBinding extends LoginFormBinding2 {

  /**
   * The six slots match the array size passed to mapBindings, and only slot 0 carries an include.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
  private static final SparseIntArray sViewsWithIds;

  static {
    // the root (index 0) includes common_toolbar as binding index 1
    sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_please_enter_current_password, 2);
    sViewsWithIds.put(R.id.til_current_password, 3);
    sViewsWithIds.put(R.id.et_current_password, 4);
    sViewsWithIds.put(R.id.btn_next, 5);
  }
  // -1 marks every binding as pending until the first executeBindings pass
  private long mDirtyFlags = -1L;

  public ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded so that any LiveData the included toolbar binds follows the same lifecycle owner
    // as the form.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs after this binding's own flags are cleared, so the toolbar's pending bindings execute
    // as part of the same pass.
    executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The form counts as pending while the included toolbar is still pending, even after its own
    // flags are clear.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks the form as pending. The toolbar is invalidated as well, so a
        // full rebind covers both bindings.
        mDirtyFlags = 2;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

    private ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1. Slots go to the parent in its parameter order: button from
        // slot 5, root 0, edit text 4, input layout 3, toolbar binding 1 and prompt text 2.
        super(bindingComponent, root, 1
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.raltevik.epicon.utils.customview.editText.OutfitRegularEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.raltevik.epicon.databinding.CardHeaderBinding) bindings[1]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        // Registers the toolbar as a contained binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }
}
