/*
 * Binds a profile item with no variables. The constructor maps four slots and passes them to
 * ItemProfileBinding as root, avatar, name and a plain view, then invalidates. dirtyFlags starts
 * at -1, becomes 0x1 after invalidateAll() and 0 after executeBindings(). hasPendingBindings()
 * reports whether it is non-zero.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Profile item binding with no variables. executeBindings() has nothing to write, so it only clears the flags.
 */
public class ProfileItemBinding extends ItemProfileBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_1, 1);
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.tv_profile_name, 3);
  }

  private long dirtyFlags = -1L;

  public ProfileItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Slot 0 is the root and the three ids take slots 1 to 3, giving four slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
        sIncludes, sViewsWithIds));
  }

  private ProfileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 (view_1) is passed last and cast only to View, so any view class fits there. Slots 0,
    // 2 and 3 must match their casts or construction throws ClassCastException.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[2],
        (OutfitRegularTextView) bindings[3], (View) bindings[1]);
    // rootLayout is the parent's field set by the super call. Its tag is cleared before
    // setRootTag(root) links root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        // The flag is replaced, not OR-ed, which is enough because executeBindings() checks no
        // bits.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
