/*
 * Ties the fragment_home view tree to HomeHeaderBinding2. mapBindings fills an 18-slot array, and
 * the constructor casts each slot to its view type and passes the views in the superclass's
 * parameter order, not in slot order. The only state is the dirty flag: it is set on construction
 * and by invalidateAll, and cleared by executeBindings. No variables or observed fields exist, so
 * a bind pass changes no view.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.raltevik.epicon.R;

/**
 * Binding for fragment_home. It has no variables; it only finds the views that HomeHeaderBinding2 holds.
 */
public class HomeSearchBinding extends HomeHeaderBinding2 {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 17 in this order. Each slot number must match the bindings index cast in
    // the constructor, or a view lands in the wrong field or fails its cast.
    sViewsWithIds.put(R.id.barrier, 1);
    sViewsWithIds.put(R.id.cast_button, 2);
    sViewsWithIds.put(R.id.login_button, 3);
    sViewsWithIds.put(R.id.signup_button, 4);
    sViewsWithIds.put(R.id.help_text, 5);
    sViewsWithIds.put(R.id.group_content, 6);
    sViewsWithIds.put(R.id.image_one, 7);
    sViewsWithIds.put(R.id.image_two, 8);
    sViewsWithIds.put(R.id.image_three, 9);
    sViewsWithIds.put(R.id.image_four, 10);
    sViewsWithIds.put(R.id.image_five, 11);
    sViewsWithIds.put(R.id.image_six, 12);
    sViewsWithIds.put(R.id.image_seven, 13);
    sViewsWithIds.put(R.id.recycler_view, 14);
    sViewsWithIds.put(R.id.tab_layout, 15);
    sViewsWithIds.put(R.id.divider_top, 16);
    sViewsWithIds.put(R.id.divider_bottom, 17);
  }

  /**
   * Starts at -1 so a bind is pending from the moment the object exists; the constructor's
   * invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public HomeSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the root slot plus the 17 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private HomeSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root, bindings[0], is passed fifth, between the two buttons and the help text, because
    // that is where HomeHeaderBinding2's constructor expects it. Any reordering here must follow
    // that signature.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[1]
        , (androidx.mediarouter.app.MediaRouteButton) bindings[2]
        , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[3]
        , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.google.android.material.tabs.TabLayout) bindings[15]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[17]
    );
    // container is the inherited field that received bindings[0]; its layout tag is cleared after
    // lookup, and setRootTag then marks the root with this binding.
    this.container.setTag(null);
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
