/*
 * Adds Dagger Hilt injection to the help-and-feedback activity. A listener registered in the
 * constructor runs inject once the activity's context exists. inject fetches the activity
 * component from a component manager that is created lazily under a lock, then injects the
 * HelpAndFeedbackActivity. A flag keeps this to one pass per instance, and the default view model
 * factory is wrapped by Hilt.
 */
package com.raltevik.epicon.ui.help_feedback.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HelpAndFeedbackActivityBase<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check never sees a partly built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so any repeat call to inject returns at once.
   */
  private boolean injected = false;

  HelpAndFeedbackActivityBase() {
    registerInjectionListener();
  }

  /**
   * Only the first caller creates the manager, inside the lock. The second null check stops two
   * threads from both creating one.
   */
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

  /**
   * The component must implement HelpAndFeedbackActivityComponent for this cast to succeed.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HelpAndFeedbackActivityComponent) generatedComponent())
          .injectHelpAndFeedbackActivity((HelpAndFeedbackActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Overridable hook for building the manager, used only from getComponentManager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Hilt's factory handles view models it provides and passes other requests to the superclass
   * factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
