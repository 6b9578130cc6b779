/*
 * Injects LoginWithPasswordActivity through a Hilt ActivityComponentManager that is created on
 * first request. A context-available listener added in the constructor calls injectMembers.
 * injectMembers asks generatedComponent for the component and injects the activity at most once.
 * Default ViewModel creation is delegated to Hilt's activity factory, with the superclass factory
 * passed along.
 */
package com.raltevik.epicon.ui.loginWithPassword.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LoginWithPasswordActivityBase<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unsynchronized null check in getComponentManager sees a completely built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  LoginWithPasswordActivityBase() {
    registerContextListener();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so only one manager is created even when threads race past the
        // first check.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects this activity once through the generated component.
   */
  protected void injectMembers() {
    if (!injected) {
      // Marking before injecting makes repeated calls no-ops; the unchecked cast fails at runtime
      // unless this object is a LoginWithPasswordActivity.
      injected = true;
      ((LoginWithPasswordActivityInjector) generatedComponent()).injectLoginWithPasswordActivity((LoginWithPasswordActivity) UnsafeCasts.unsafeCast(this));

    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
