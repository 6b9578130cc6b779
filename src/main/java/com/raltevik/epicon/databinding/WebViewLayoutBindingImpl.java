/*
 * Binds a screen whose root ConstraintLayout holds an included common_toolbar, a WebView and a
 * CircularProgressIndicator, filling the WebViewBinding fields. mapBindings collects them into
 * four slots from the static tables. The private constructor casts each slot to its field in the
 * superclass's order. The toolbar is a child binding: lifecycle owner, invalidation, rebinding and
 * pending checks are each forwarded to it. mDirtyFlags, guarded by this object's lock, tracks this
 * binding's own state.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class WebViewLayoutBindingImpl extends WebViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include sits under root slot 0 and its binding takes slot 1; the WebView and indicator
    // take slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(
        0, new String[] {"common_toolbar"}, new int[] {1},
        new int[] {R.layout.common_toolbar}
    );
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webView, 2);
    sViewsWithIds.put(R.id.circular_progress, 3);
  }

  private long mDirtyFlags = -1L;

  public WebViewLayoutBindingImpl(
      @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(
        bindingComponent, root, mapBindings(
            bindingComponent, root, 4, sIncludes, sViewsWithIds
        )
    );
  }

  private WebViewLayoutBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1; the indicator at slot 3 is the first view argument, ahead of the
    // root at slot 0.
    super(
        bindingComponent, root, 1, (CircularProgressIndicator) bindings[3],
        (ConstraintLayout) bindings[0], (CardHeaderBinding) bindings[1],
        (WebView) bindings[2]
    );
    rootLayout.setTag(null);
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Also pending if only the toolbar has unapplied changes.
    return toolbar.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

}
