/*
 * Gives LibraryFragment Hilt field injection and a Hilt-aware context. Attachment drives the flow:
 * either onAttach overload builds the context wrapper through initContextWrapper. Then inject asks
 * the lazily created FragmentComponentManager for the component and injects the fragment as a
 * LibraryFragment. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory then
 * route context, inflation and view models through that same component. The wrapper, the injected
 * flag and the component manager belong to one fragment object, so that object must not be
 * attached to a second activity.
 */
package com.raltevik.epicon.ui.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base that injects members on attach and hands out a wrapped context.
 */
public abstract class HiltLibraryFragment<B extends ViewDataBinding>
extends BaseFragment<B>
implements GeneratedComponentManager<Object> {
  /**
   * Created on the first attach from the host context; getContext hands this out in place of the
   * host context.
   */
  private ContextWrapper contextWrapper;
  
  /**
   * When true, getContext skips its null return for a fragment that has no host context and hands
   * back the wrapper anyway.
   */
  private boolean disableContextWrapper;
  
  /**
   * Volatile so that the unsynchronized first check in getComponentManager sees a fully built
   * manager that another thread published.
   */
  private volatile FragmentComponentManager componentManager;
  
  private final Object lock = new Object();
  
  private boolean injected = false;
  
  // Wraps the host context so that Hilt can supply fragment-level bindings.
  private void initContextWrapper() {
    // Built once per fragment; later calls reuse the first wrapper and flag value.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public Context getContext() {
    // Before attach this returns null unless the disable flag is already set; afterwards callers
    // get the wrapper, not the host context.
    if (super.getContext() == null && !this.disableContextWrapper)
      return null; 
    initContextWrapper();
    return this.contextWrapper;
  }
  
  /**
   * Double-checked locking: the outer check skips the lock once the manager exists, and the inner
   * check stops two threads that both saw null from each creating a manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null)
      synchronized (this.lock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      }  
    return this.componentManager;
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The clone carries the wrapper, so views inflated through it see the Hilt context instead of
    // the plain host context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone instead of changing the inflater the superclass gave back.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  protected void inject() {
    // Set before the call, so whichever onAttach overload runs second does not inject again.
    if (!this.injected) {
      this.injected = true;
      ((LibraryFragmentComponent)generatedComponent()).injectLibraryFragment((LibraryFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes only if no wrapper exists yet or FragmentComponentManager.findActivity of it is this activity; a wrapper built for
    // another activity must not be reused.
    Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
  
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory and passes it in as the delegate, so view models obtained
    // through by viewModels(), such as LibraryViewModel, go through Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
