/*
 * Injects ShortsActivity through Hilt once the activity has a context. The constructor registers a
 * listener that calls inject. inject takes the generated component from a lazily created activity
 * component manager and runs its injector once. The default ViewModel factory is wrapped so Hilt
 * can supply view models.
 */
package com.raltevik.epicon.ui.shorts.activity;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt implementation for {@link com.raltevik.epicon.ui.shorts.activity.ShortsActivity}.
 */
public abstract class ShortsActivityBase<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked creation in getComponentManager publishes a complete manager
   * across threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so repeated context-available callbacks do not inject again.
   */
  private boolean injected = false;

  ShortsActivityBase() {
    // The listener is registered in the constructor, so it exists before the activity's context
    // first becomes available.
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a failed injection is not attempted again.
      injected = true;
      ((ShortsActivityComponent)generatedComponent()).injectShortsActivity((ShortsActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory from BaseActivity in Hilt's activity factory for view models
    // requested without their own factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
