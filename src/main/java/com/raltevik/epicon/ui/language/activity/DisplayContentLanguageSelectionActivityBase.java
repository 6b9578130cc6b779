/*
 * Base of the language selection activity, built on Hilt. A component manager is created on first
 * use, and the activity injects its own members as soon as its context becomes available. View
 * models are then created through Hilt's activity factory. The injected flag and the locked
 * manager creation mean that injection and manager creation each happen at most once.
 */
package com.raltevik.epicon.ui.language.activity;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity whose members are injected from a lazily created component manager.
 */
public abstract class DisplayContentLanguageSelectionActivityBase<B extends ViewDataBinding>
extends BaseActivity<B>
implements GeneratedComponentManager<Object> {
  /**
   * volatile, so a manager created under the lock is seen by threads that read the field without
   * taking the lock.
   */
  private volatile ActivityComponentManager componentManager;
  
  private final Object lock = new Object();
  
  private boolean injected = false;
  
  DisplayContentLanguageSelectionActivityBase() {
    super();
    // Registered in the constructor so the listener exists before the context becomes available.
    registerOnContextAvailableListener();
  }
  
  public final ActivityComponentManager getComponentManager() {
    // Double-checked with a volatile field and lock, so only one manager is ever created.
    if (this.componentManager == null) {
      synchronized (this.lock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      } 
    } 
    return this.componentManager;
  }
  
  protected void inject() {
    // The flag stops a repeated callback from injecting a second time.
    if (!injected) {
      injected = true;
      ((DisplayContentLanguageSelectionComponent) generatedComponent()).injectDisplayContentLanguageSelectionActivity((DisplayContentLanguageSelectionActivity) UnsafeCasts.unsafeCast(this));
    } 
  }
  
  // Members are injected once the activity context becomes available.
  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }
  
  /**
   * Protected so that a subclass can supply a different manager; getComponentManager calls it at
   * most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  @Override
  public final Object generatedComponent() {
    // The component comes from the manager, which is created here if nothing has asked for it yet.
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models for this activity come from Hilt's activity factory, with the default factory as
    // the fallback for view models Hilt does not provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
