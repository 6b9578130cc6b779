/*
 * Binds a playback speed and quality panel: two text labels, a close image, a RecyclerView of
 * choices and three plain views, inside a root ConstraintLayout that this class keeps itself.
 * Setup is one walk of the tree into an eight-slot array with no includes. The binding cycle only
 * sets and clears a dirty flag, because nothing is bound to variables or observed fields.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;

public class PlaybackSpeedQualityBinding extends ListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.exo_speed, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.txtQuality, 3);
    sViewsWithIds.put(R.id.view_custom_1, 4);
    sViewsWithIds.put(R.id.view_playback, 5);
    sViewsWithIds.put(R.id.view_quality, 6);
    sViewsWithIds.put(R.id.rvSpeedQuality, 7);
  }

  /**
   * Holds the root from slot 0, because the parent constructor takes only the seven views with
   * ids.
   */
  private final ConstraintLayout rootLayout;

  public PlaybackSpeedQualityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PlaybackSpeedQualityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Zero observed fields. The list in slot 7 is passed third and the quality label in slot 3
    // fourth, following the parent's parameter order.
    super(bindingComponent, root, 0
        , (OutfitMediumTextView) bindings[1]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[7]
        , (OutfitMediumTextView) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Replaced by 1 when invalidateAll runs in the constructor; nonzero means pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work a rebind does.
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
    // Schedules the rebind rather than running it at once.
    requestRebind();
  }
}
