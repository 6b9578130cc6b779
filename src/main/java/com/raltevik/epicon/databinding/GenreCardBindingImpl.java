/*
 * Binds a row of two genre cards, each a CardView with an image and a bold name, under a
 * LinearLayout root, with no includes and no variables. The constructor maps seven slots and keeps
 * the root in a private field, because the GenreTrayBinding constructor takes only the six child
 * views. Rebinding only clears the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;

public class GenreCardBindingImpl extends GenreTrayBinding {

  /**
   * Null because the layout declares no includes; mapBindings then fills slots only from tags and
   * viewIdMap.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.cv_container_1, 1);
    viewIdMap.put(R.id.iv_genre_image_1, 2);
    viewIdMap.put(R.id.tv_genre_name_1, 3);
    viewIdMap.put(R.id.cv_container_2, 4);
    viewIdMap.put(R.id.iv_genre_image_2, 5);
    viewIdMap.put(R.id.tv_genre_name_2, 6);
  }

  // views
  private final LinearLayout rootLayout;

  private long pendingUpdates = -1L;

  public GenreCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 plus the six ids in viewIdMap at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private GenreCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing is observed. Slots go in pairs: containers 1 and
    // 4, images 2 and 5, names 3 and 6.
    super(bindingComponent, root, 0, (CardView) bindings[1], (CardView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (OutfitBoldTextView) bindings[3], (OutfitBoldTextView) bindings[6]);
    // The root is kept here because the superclass constructor has no parameter for it.
    this.rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no variables or includes, a rebind has nothing to set and only clears the flag.
    synchronized (this) {
      pendingUpdates = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return pendingUpdates != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks the binding pending until the scheduled rebind clears it.
      pendingUpdates = 1;
    }
    requestRebind();
  }
}
