/*
 * Lazily creates one ActivityComponentManager per activity and uses its component to inject the
 * EditProfileActivity subclass once. Injection is started by a context-available listener that the
 * constructor registers. The default ViewModel factory is wrapped so Hilt can build injected view
 * models, with the superclass factory as the fallback.
 */
package com.raltevik.epicon.ui.manageProfile.editProfile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EditProfileActivityBase<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  EditProfileActivityBase() {
    _initHiltInternal();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so two threads that both pass the first check create only
        // one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes repeated context-available callbacks harmless. The component must implement
    // EditProfileActivityInjector, or the cast throws.
    if (!injected) {
      injected = true;
      ((EditProfileActivityInjector) generatedComponent()).injectEditProfileActivity((EditProfileActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  // Injects as soon as the activity has a context.
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
