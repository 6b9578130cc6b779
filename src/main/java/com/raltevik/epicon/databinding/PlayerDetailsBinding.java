/*
 * Binds the player details screen with no variables. The constructor maps nine slots and passes
 * slots 1 to 8 to VideoPlayerBaseBinding in that class's parameter order. It keeps slot 0 as a
 * private root ConstraintLayout, then invalidates. The player view, table and text views get no
 * values from executeBindings(), which only clears dirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public class PlayerDetailsBinding extends VideoPlayerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_view, 1);
    sViewsWithIds.put(R.id.iv_fullscreen, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_channel_name, 4);
    sViewsWithIds.put(R.id.tvShortDescription, 5);
    sViewsWithIds.put(R.id.tv_cast_details, 6);
    sViewsWithIds.put(R.id.distro_table_epg, 7);
    sViewsWithIds.put(R.id.tv_log, 8);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public PlayerDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Slot 0 is the root and ids take slots 1 to 8, so nine slots are needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
        sIncludes, sViewsWithIds));
  }

  private PlayerDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to the parent's parameters: the table (7) comes first and the player
    // view (1) fourth. Slots 3 and 2 are both image views, and 6, 8 and 5 are all
    // OutfitRegularTextView, so a mix-up within either group would raise no cast error.
    super(bindingComponent, root, 0, (TableLayout) bindings[7], (AppCompatImageView) bindings[3],
        (AppCompatImageView) bindings[2], (PlayerView) bindings[1], (OutfitRegularTextView) bindings[6],
        (OutfitBoldTextView) bindings[4], (OutfitRegularTextView) bindings[8],
        (OutfitRegularTextView) bindings[5]);
    // This private field is set after the super call and before invalidateAll(), so the root is in
    // place before a rebind can run.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is rejected, so the binding takes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is updated; the pass only marks the binding clean.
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
        // A single bit suffices because executeBindings() has no variable to check.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
