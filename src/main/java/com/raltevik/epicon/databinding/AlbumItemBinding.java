/*
 * Binds the album item layout with no variables and no observed fields. The constructor maps the
 * view tree into six slots. It hands slots 1 to 5 to ItemMusicSongBinding in that class's
 * parameter order and keeps slot 0 as its own root ConstraintLayout. It then invalidates itself so
 * that a rebind is scheduled. The only state is dirtyFlags, read and written under the binding's
 * own lock: -1 at construction, 0x1 after invalidateAll() and 0 after executeBindings().
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This binding has no variables. executeBindings() only clears the flags, so the views keep whatever the layout
 * gives them.
 */
public class AlbumItemBinding extends ItemMusicSongBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot index in the array returned by mapBindings(). Slot 0 is the root, so
    // ids 1 to 5 plus the root give the 6 passed below.
    sViewsWithIds.put(R.id.albumContainer, 1);
    sViewsWithIds.put(R.id.ivBanner, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvDetails, 4);
    sViewsWithIds.put(R.id.tvDuration, 5);
  }

  // views
  private final ConstraintLayout rootLayout5;

  private long dirtyFlags = -1L;

  public AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
        sIncludes, sViewsWithIds));
  }

  private AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 4 and 5 (tvDetails, tvDuration) go in before slot 3 (tvTitle) to follow the parent's
    // parameter order. If a slot holds a view of another class, its cast throws ClassCastException
    // at construction.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ShapeableImageView) bindings[2],
        (OutfitRegularTextView) bindings[4], (OutfitRegularTextView) bindings[5],
        (OutfitMediumTextView) bindings[3]);
    this.rootLayout5 = (ConstraintLayout) bindings[0];
    this.rootLayout5.setTag(null);
    setRootTag(root);
    // This comes last, after every view field is set, because invalidateAll() calls
    // requestRebind(), which can lead to executeBindings().
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is rejected, so no variable can be set on this binding through this method.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to a view. Zeroing the flags is the whole rebind, and after it
      // hasPendingBindings() returns false.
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
        // Setting 0x1 makes hasPendingBindings() report pending work until the next executeBindings() clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
