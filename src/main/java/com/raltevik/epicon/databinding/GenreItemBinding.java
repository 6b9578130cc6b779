/*
 * Binds a genre list item: a banner image, a name label and a selection image under a root
 * ConstraintLayout. There are no included layouts, so setup is one walk of the tree into a
 * four-slot array. The binding cycle only sets and clears a dirty flag, because no variables or
 * observed fields are bound.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class GenreItemBinding extends ItemGenre1Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_genre_banner, 1);
    sViewsWithIds.put(R.id.tv_genre_name, 2);
    sViewsWithIds.put(R.id.iv_genre_selection, 3);
  }

  /**
   * Keeps the root, slot 0, here because the parent constructor takes only the three views with
   * ids.
   */
  private final ConstraintLayout rootLayout;

  public GenreItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GenreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Zero observed local fields. Slot 3, the selection image, is passed second to match the
    // parent's parameter order.
    super(bindingComponent, root, 0
        , (ShapeableImageView) bindings[1]
        , (AppCompatImageView) bindings[3]
        , (OutfitBoldTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the same view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Starts at -1 and is replaced by 1 when invalidateAll runs at the end of the constructor.
   * executeBindings sets it back to 0, and any nonzero value reports pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so no observed change ever schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all the work a rebind does here.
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
    // Schedules executeBindings to run later rather than binding right away.
    requestRebind();
  }
}
