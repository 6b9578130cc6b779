/*
 * Ties the dialog_fragment_yes_no view tree to DialogMessageBinding. mapBindings fills six slots:
 * the root plus the primary and secondary buttons, close icon, message text and title text. The
 * children go to the superclass, and the root is kept in this class. The dirty flag is the only
 * state; it is set on construction and by invalidateAll, and cleared by executeBindings.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for dialog_fragment_yes_no. It has no variables; it only finds the views that DialogMessageBinding holds.
 */
public class LogoutConfirmBinding extends DialogMessageBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two buttons take slots 1 and 2, the close icon 3, the message 4 and the title 5; slot 0
    // is the root, which gives the array size of 6.
    sViewsWithIds.put(R.id.primary_button, 1);
    sViewsWithIds.put(R.id.secondary_button, 2);
    sViewsWithIds.put(R.id.close_icon, 3);
    sViewsWithIds.put(R.id.message_text, 4);
    sViewsWithIds.put(R.id.title_text, 5);
  }

  /**
   * The root from bindings[0], held here because DialogMessageBinding's constructor takes only the
   * five child views.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LogoutConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LogoutConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's class in the layout; a mismatch throws ClassCastException
    // during construction.
    super(bindingComponent, root, 0
        , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[1]
        , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[4]
        , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[5]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until the scheduled
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so every call reports false.
    return false;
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
  }
}
