/*
 * Ties the item_game_tray view tree to the views held by ItemGameTrayBinding. The constructor has
 * mapBindings collect the root and four id-tagged views into an array, then passes them to the
 * superclass and schedules one bind pass. With no variables or observed fields, the only state is
 * the dirty flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * it.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for item_game_tray. It has no variables; it only finds the views that ItemGameTrayBinding holds.
 */
public class GameItemBinding2 extends ItemGameTrayBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
    // ids take slots 1 to 4, and the constructor casts bindings[1] to bindings[4] in that order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.thumbnail, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.divider, 4);
  }

  private long mDirtyFlags = -1L;

  public GameItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GameItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[3]
        , (android.view.View) bindings[4]
    );
    // this.root is the view field inherited from ItemGameTrayBinding, not the constructor
    // parameter of the same name; it holds bindings[0], whose tag is cleared once the root has
    // been found.
    this.root.setTag(null);
    setRootTag(root);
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
