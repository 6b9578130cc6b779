/*
 * Base for the personalization activity that wires Hilt field injection. The constructor registers
 * a context listener, and once a context is available injectActivity asks the activity component
 * to inject the concrete PersonalizationActivity. The component manager is created lazily, only
 * once, under a lock and kept in a volatile field, and the default ViewModel factory is routed
 * through Hilt.
 */
package com.raltevik.epicon.ui.personalization.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PersonalizationBaseActivity<B extends ViewDataBinding> extends BaseActivity<B> implements
        GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    PersonalizationBaseActivity() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // After creation, the volatile read lets callers skip the lock. The second check inside
        // the lock stops two racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectActivity() {
        // Setting the flag before injecting makes later calls no-ops, so a repeated context
        // callback cannot inject a second time.
        if (!injected) {
            injected = true;
            ((PersonalizationActivityComponent) generatedComponent()).injectPersonalizationActivity(((PersonalizationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
