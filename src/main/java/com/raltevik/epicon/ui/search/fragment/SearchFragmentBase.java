/*
 * Wires SearchFragment into Hilt. On attach, the fragment wraps its host context and asks a lazily
 * built component manager for the generated component. It then injects itself once. getContext,
 * the layout inflater and the default ViewModel factory are all replaced with Hilt-aware versions,
 * so views and view models created here resolve through this fragment's component. A state check
 * stops a second attach to a different activity.
 */
package com.raltevik.epicon.ui.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SearchFragmentBase<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked creation in getComponentManager hands other threads a fully
   * built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject run the injector at most once per instance, although both onAttach overloads call
   * it.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper only on the first call; later calls keep that wrapper and the flag read
   * alongside it.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      flagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled at wrapper creation. When it is true,
   * getContext keeps returning the wrapper even after the base context is gone.
   */
  private boolean flagEnabled;

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment reports null rather than a leftover wrapper.
    if (super.getContext() == null && !flagEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked: the outer test skips the lock once the manager exists, and the inner test
    // stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt wrapper, so inflated views get a context tied to this
    // fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so an injector that throws is not retried on the
      // next attach.
      injected = true;
      ((SearchFragmentComponent)generatedComponent()).injectSearchFragment((SearchFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext, so the check sees the wrapper from an earlier attach rather than a
    // newly made one.
    ContextWrapper contextWrapper = this.contextWrapper;
    // A first attach has no wrapper and always passes; a re-attach passes only when FragmentComponentManager.findActivity of the old
    // wrapper is this activity.
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // This path also prepares the wrapper and injects; the injected flag keeps a second attach
    // from injecting again.
    initContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Overridable hook that getComponentManager calls once to build the manager bound to this
   * fragment.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base class's default factory in Hilt's fragment factory, so view models requested
    // without an explicit factory can be built by Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
