package com.raltevik.epicon.ui.distro_tv.activity;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class that injects {@link DistroTVActivity} once its context becomes available.
 */
public abstract class DistroTVBaseActivity<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {
  /**
   * Returns the component manager scoped to this Activity's lifecycle, creating it lazily
   * through {@link #createComponentManager()}.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking: volatile makes the manager built under the lock visible to threads
    // that skip it.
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
   * Creates the component manager for this Activity.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Called by the context-available listener registered in the constructor; injects the activity only once.
   */
  protected void inject() {
    // The flag stops a second injection if the callback fires more than once.
    if (!injected) {
      injected = true;
      ((DistroTVActivityInjector) generatedComponent()).injectDistroTVActivity(
          (DistroTVActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Injection waits for the context-available callback, so injected fields are still unset while
   * the constructor runs.
   */
  private void registerContextListener() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        DistroTVBaseActivity.this.inject();
      }
    });
  }

  private final Object componentLock = new Object();

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package; field initializers run before this
   * body, so the lock and flag exist before the listener is registered.
   */
  DistroTVBaseActivity() {
    registerContextListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
