/*
 * Gives the search fragment a Hilt-wrapped context and injects its dependencies when it attaches.
 * Both onAttach overloads call the parent first, build the wrapper from the now non-null base
 * context, and then call inject. inject gets the generated component from the lazily created
 * component manager and hands this instance to the search fragment's injector. getContext and the
 * layout inflater both hand out the wrapped context. The default view-model factory is routed
 * through Hilt so injected view models can be created.
 */
package com.raltevik.epicon.ui.distro_search.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class that wraps the fragment's context and injects {@link DistroSearchFragment} once it is attached.
 */
public abstract class DistroSearchBaseFragment<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
  /**
   * Built from the first non-null base context and then kept; the Activity overload of onAttach
   * checks its activity against it.
   */
  private ContextWrapper componentContext;
  /**
   * Set at the same moment as the wrapper; when true, getContext keeps returning the wrapper even
   * once the base context is null.
   */
  private boolean skipContextCheck;

  /**
   * Only the first call does any work, so the wrapper and the flag are always fixed together and
   * never rebuilt.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      skipContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the flag off, this returns null rather than a wrapper over a
    // context that is no longer attached.
    if (super.getContext() == null && !skipContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  /**
   * Returns the {@link f} that manages the component scoped to this Fragment's lifecycle, creating it lazily
   * through {@link #createComponentManager()}.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link f}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    // The parent must attach first so that super.getContext() is non-null when the wrapper is
    // built.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see the wrapped context, so they can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Called by {@link #onAttach(Context)}; injects the fragment only once.
   */
  protected void inject() {
    // Both onAttach overloads call this method, so the flag stops the injector from running twice
    // during a single attach.
    if (!injected) {
      injected = true;
      ((DistroSearchFragmentInjector) generatedComponent()).injectDistroSearchFragment(
          (DistroSearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException if a wrapper already exists for a different activity, because
    // that wrapper would still point at the old activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the parent's factory so that Hilt view models receive their dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
