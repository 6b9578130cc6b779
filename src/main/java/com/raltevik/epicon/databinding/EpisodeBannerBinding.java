/*
 * Binds the episode banner row to its one input, the Boolean loading held in ItemEpisodesBinding.
 * setLoading() stores the value, sets bit 0x1 and requests a rebind. invalidateAll() sets bit 0x2.
 * executeBindings() takes and clears the flags under the lock and turns loading into the two
 * visibilities. Views change only when executeBindings() runs, never inside setLoading().
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.circularprogress.CircularProgressIndicator;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the episode banner row. Its one variable, loading, switches barrier1 and progress between
 * visible and invisible, always opposite to each other.
 */
public class EpisodeBannerBinding extends ItemEpisodesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_episode_banner, 3);
    sViewsWithIds.put(R.id.tv_episode_name, 4);
    sViewsWithIds.put(R.id.tv_episode_details, 5);
    sViewsWithIds.put(R.id.barrier_1, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * All bits are set, so every binding counts as pending until the first executeBindings() pass clears them.
   */
  private long dirtyFlags = -1L;

  public EpisodeBannerBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Seven slots: root at 0, slots 3 to 6 from sViewsWithIds, and slots 1 and 2 for the image
    // view and progress indicator.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
        sIncludes, sViewsWithIds));
  }

  private EpisodeBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 6 (barrier_1) goes in first and slot 2 is the progress indicator. A wrong view class in
    // any slot makes its cast throw at construction.
    super(bindingComponent, root, 0, (Barrier) bindings[6], (AppCompatImageView) bindings[1],
        (ShapeableImageView) bindings[3], (CircularProgressIndicator) bindings[2],
        (OutfitRegularTextView) bindings[5], (OutfitSemiBoldTextView) bindings[4]);
    this.barrier1.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progress.setTag(null);
    setRootTag(root);
    // Called after every field is set, because it can trigger executeBindings(), which reads
    // barrier1 and progress.
    invalidateAll();
  }

  @Override
  public void setLoading(Boolean loading_) {
      // The value is stored before the flag is raised, so the pass that sees bit 0x1 reads this
      // value. Assigning it does not touch any view.
      this.loading = loading_;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Property-change listeners for id 1 are told before the rebind is requested.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is rejected, so setLoading() is the only way in this class to change loading.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed in one locked step. A setLoading() that runs after this
      // step raises 0x1 again for the next pass, so its value is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean loading = this.loading;

    int loadingBarrierOneVisibility = 0;
    int loadingIconVisibility = 0;
    boolean loadingGetValue = false;

    // 0x3 covers bit 0x1 from setLoading and bit 0x2 from invalidateAll(), so either one refreshes both views.
    if ((dirtyFlags & 0x3L) != 0) {



            // read loading.getValue()
            loadingGetValue = safeUnbox(loading);
        if((dirtyFlags & 0x3L) != 0) {
            if(loadingGetValue) {
                    // These bits change only the local copy, and the rest of the method tests only
                    // 0x3.
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }


        // read loading.getValue() ? android.view.View.INVISIBLE : android.view.View.VISIBLE
        loadingBarrierOneVisibility = ((loadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        // read loading.getValue() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
        loadingIconVisibility = ((loadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.barrier1.setVisibility(loadingBarrierOneVisibility);
        this.progress.setVisibility(loadingIconVisibility);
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
        // Assigning rather than OR-ing drops a pending 0x1. Nothing is lost, because
        // executeBindings() treats 0x1 and 0x2 alike through the 0x3 mask.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
