/*
 * Runs Hilt injection for the account-details activity. The constructor registers a
 * context-available listener that calls inject(). inject() takes the component from a lazily built
 * ActivityComponentManager, casts it to MyAccountDetailsComponent and injects this instance as
 * MyAccountDetailsActivity, so any other subclass would fail that cast.
 */
package com.raltevik.epicon.ui.myAccount.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

public abstract class HiltMyAccountDetailsBaseActivity<B extends ViewDataBinding> extends BaseActivity<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread reading it outside componentLock sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set by the first inject() call, so any later context callback injects nothing.
     */
    private boolean injected = false;

    HiltMyAccountDetailsBaseActivity() {
        registerInjectionListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Checked again inside the lock, so two racing threads still create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (injected == false) {
            injected = true;
            ((MyAccountDetailsComponent) generatedComponent()).injectMyAccountDetailsActivity((MyAccountDetailsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested here can come from Hilt bindings,
        // with the original factory passed in as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
