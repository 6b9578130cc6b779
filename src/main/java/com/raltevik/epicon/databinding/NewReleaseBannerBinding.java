/*
 * Binds a new-release tray: an illustration, a title and description, a top carousel, a bottom
 * RecyclerView, and a dot indicator between two plain views, all under a root ConstraintLayout.
 * With no includes, setup is one walk of the tree into a ten-slot array. The binding cycle only
 * sets and clears a dirty flag, because no variables or observed fields are bound.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.carousel.CarouselRecyclerview;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public class NewReleaseBannerBinding extends TrayReleaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 9 go to the views with ids; slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_new_release_illustration, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_description, 3);
    sViewsWithIds.put(R.id.rv_top_banner, 4);
    sViewsWithIds.put(R.id.view_indicator, 5);
    sViewsWithIds.put(R.id.view_left_indicator, 6);
    sViewsWithIds.put(R.id.dots_indicator, 7);
    sViewsWithIds.put(R.id.view_right_indicator, 8);
    sViewsWithIds.put(R.id.rv_bottom_banner, 9);
  }

  public NewReleaseBannerBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root plus the nine mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NewReleaseBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Zero observed fields. The casts follow the parent's parameter order: slot 7, the dot
    // indicator, comes second, and the three plain views in slots 5, 6 and 8 come last.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (CircleIndicator2) bindings[7]
        , (AppCompatImageView) bindings[1]
        , (RecyclerView) bindings[9]
        , (CarouselRecyclerview) bindings[4]
        , (OutfitRegularTextView) bindings[3]
        , (OutfitSemiBoldTextView) bindings[2]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[8]
        );
    // rootLayout is the parent's field that received slot 0; its tag is cleared before setRootTag
    // stores this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Replaced by 1 when invalidateAll runs in the constructor; any nonzero value means pending.
   */
  private long dirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id, so no variable can be set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag is the whole of a rebind here.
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
      // Marks the binding pending, and requestRebind then schedules executeBindings.
      dirtyFlags  = 1;
    }
    requestRebind();
  }
}
