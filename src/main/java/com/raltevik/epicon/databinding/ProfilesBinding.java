/*
 * Concrete binding for the profile picker layout, with no variables and no included layouts.
 * mapBindings fills five slots: the root at index 0, then tvWhoIsWatching, tvEdit, rvProfiles and
 * flAddProfile at 1 to 4. The private constructor hands those slots to ProfileListBinding. The
 * remaining methods only track a pending-bind flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class ProfilesBinding extends ProfileListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvWhoIsWatching, 1);
    sViewsWithIds.put(R.id.tvEdit, 2);
    sViewsWithIds.put(R.id.rvProfiles, 3);
    sViewsWithIds.put(R.id.flAddProfile, 4);
  }
  private long mDirtyFlags = -1L;

  public ProfilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count of 5 is the root plus the four ids in sViewsWithIds. Adding an id needs both a map
    // entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there are no observed fields, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all the bind pass does, since the layout has nothing to bind.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value keeps hasPendingBindings true until executeBindings clears it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

    private ProfilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass right after construction.
        invalidateAll();
    }
}
