/*
 * Hooks StoriesFragment into Hilt. On attach, the fragment wraps its context and fetches the
 * generated component from a component manager built on first use under a lock. It then injects
 * itself, guarded so this happens only once. Its context, layout inflater and default ViewModel
 * factory are swapped for Hilt versions tied to this fragment. Attaching the same instance to
 * another activity fails a state check.
 */
package com.raltevik.epicon.ui.shorts.fragment;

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

public abstract class StoriesFragmentBase<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {

  /**
   * Volatile so threads reading the manager without the lock see it fully constructed.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject idempotent across the two onAttach overloads and any repeated attach.
   */
  private boolean injected = false;

  /**
   * Runs its body only while no wrapper exists, so the wrapper and flag are fixed by the first
   * context the fragment sees.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      flagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper contextWrapper;

  /**
   * When true, getContext returns the stored wrapper instead of null once the fragment's base
   * context is null.
   */
  private boolean flagEnabled;

  @Override
  public Context getContext() {
    // Returns null for a detached fragment unless the flag asks to keep handing out the wrapper.
    if (super.getContext() == null && !flagEnabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // The first null test avoids locking on every call, and the repeat test under the lock keeps
    // creation to one manager.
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
    // The returned inflater uses a Hilt wrapper around the base inflater, so views it creates can
    // resolve against this fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // Raising the flag first means an exception from the injector leaves the fragment marked and
      // later attaches skip injection.
      injected = true;
      ((StoriesFragmentComponent)generatedComponent()).injectStoriesFragment((StoriesFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContext so the check compares against a wrapper from an earlier attach,
    // if there was one.
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on the first attach; a re-attach must find this same activity through FragmentComponentManager.findActivity of the old
    // wrapper.
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Same setup as the Context overload; the guards in initContext and inject make running it
    // twice harmless.
    initContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Overridable hook that getComponentManager uses once to build this fragment's manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base class's default factory in Hilt's fragment factory, so view models without an
    // explicit factory come from Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
