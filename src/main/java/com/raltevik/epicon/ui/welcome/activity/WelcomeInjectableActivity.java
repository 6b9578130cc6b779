/*
 * Base for the welcome activity that connects it to Hilt's activity component. Injection is
 * deferred until a context exists, and then it runs once through WelcomeActivityInjector on the
 * component held by a lazily built ActivityComponentManager. The default ViewModel factory is
 * wrapped so view models are supplied through Hilt as well.
 */
package com.raltevik.epicon.ui.welcome.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class WelcomeInjectableActivity<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {

  private final Object componentLock = new Object();

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private boolean injected = false;

  /**
   * No context exists while the constructor runs, so injection is only registered here. It happens
   * later, when the context-available callback fires.
   */
  WelcomeInjectableActivity() {
    registerInjectionListener();
  }

  @NonNull
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects the activity's dependencies only once.
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated callback or a nested call returns
      // without injecting twice.
      injected = true;
      ((WelcomeActivityInjector) generatedComponent()).injectWelcomeActivity((WelcomeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // The framework's own factory is passed in as the fallback that Hilt's activity factory wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
