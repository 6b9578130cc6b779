/*
 * Base for MyListFragment that connects it to Hilt's fragment component. On attach, a context
 * wrapper around the host context is built once, and then the fragment is injected through
 * MyListFragmentInjector; the injected flag limits that to a single run. getContext() and the
 * layout inflater hand out the wrapper rather than the plain host context. The component manager
 * is created lazily under a lock, and the default ViewModel factory is wrapped so view models come
 * through Hilt.
 */
package com.raltevik.epicon.ui.welcome.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseFragment;

public abstract class MyListInjectableFragment<B extends ViewDataBinding> extends BaseFragment<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Null until the first attach, then kept and reused for the fragment's lifetime.
   */
  private ContextWrapper contextWrapper;

  private boolean disableContextFix;

  private final Object componentLock = new Object();

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the host context on the first attach. Until then it stays false, which is what
      // makes getContext() return null before attaching.
      disableContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public Context getContext() {
    // For example, before onAttach the host context is null and the flag is false, so null is
    // returned. Once an attach has set the flag true, a detached fragment still gets the wrapper
    // built earlier.
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @NonNull
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped for the fragment, not just the
    // activity's.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Injects the fragment's dependencies only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyListFragmentInjector) generatedComponent()).injectMyListFragment((MyListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach always passes because the wrapper is still null. A later attach fails if
    // the existing wrapper belongs to a different activity, for example when a retained fragment
    // is moved to a new host.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
