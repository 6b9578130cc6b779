/*
 * Creates the activity's Hilt component manager lazily on first use and injects the activity once,
 * when its context becomes available. generatedComponent goes through the same manager, so
 * injection and later lookups share one component. The default view-model factory wraps the
 * superclass one in Hilt's activity factory.
 */
package com.raltevik.epicon.ui.exoplayer.ui;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of {@code NewVideoViewActivity} that holds its Hilt component and injects the activity
 * once a context is available.
 */
public abstract class VideoViewActivityBase<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {
  /**
   * volatile lets the double-checked locking in getComponentManager publish a fully built manager
   * to other threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object lock = new Object();
  private boolean injected = false;

  VideoViewActivityBase() {
    // Registered in the constructor so the listener is in place before ComponentActivity.onCreate
    // dispatches context availability.
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call injects nothing; the casts need this
      // to be a NewVideoViewActivity and the component to implement VideoViewActivityComponent, or
      // a ClassCastException follows.
      injected = true;
        ((VideoViewActivityComponent)generatedComponent()).injectNewVideoViewActivity((NewVideoViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
