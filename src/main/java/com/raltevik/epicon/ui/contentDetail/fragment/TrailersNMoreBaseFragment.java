/*
 * Hooks a data-binding fragment into Hilt injection for TrailerNMoreFragment. Either onAttach
 * overload builds a context wrapper around the host context once, then has the lazily created
 * component inject the fragment at most once per instance. getContext and the layout inflater hand
 * out wrappers instead of the raw host context. View models are created through a factory that
 * Hilt wraps.
 */
package com.raltevik.epicon.ui.contentDetail.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TrailersNMoreBaseFragment<B extends ViewDataBinding> extends BaseFragment<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /** The Hilt component manager. */
  private volatile FragmentComponentManager componentManager;

  // Used to keep track of the base Android context injected into this Fragment.
  private ContextWrapper contextWrapper;

  // Flag read from the host context; when set, getContext() returns the wrapper even without a host context.
  private boolean hasHiltContext;

  // Lock used to synchronize access to the component manager.
  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Builds the wrapper and reads the flag together, on the first call only; later calls keep both
   * values.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Before attach the host context is null and the flag is still false, so this returns null
    // rather than wrapping a null base.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: volatile publishes the manager across threads, and the second check
   * under componentLock keeps createComponentManager to one call.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a fresh wrapper, so views inflated here get a context tied to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The component must implement TrailersNMoreFragmentComponent and this instance must be a
   * TrailerNMoreFragment, since both are cast.
   */
  protected void injectFragment() {
    // Both onAttach overloads reach here, so the flag limits injection to one pass; it is set
    // first, so a failed injection is not retried.
    if (!injected) {
      injected = true;
      ((TrailersNMoreFragmentComponent) generatedComponent()).injectTrailersNMoreFragment((TrailerNMoreFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity; otherwise
    // checkState throws IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
