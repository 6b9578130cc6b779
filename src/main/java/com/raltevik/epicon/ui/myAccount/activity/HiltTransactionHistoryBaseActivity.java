/*
 * Runs Hilt injection for the transaction-history activity. A listener added in the constructor
 * calls inject() once a context is available. inject() reads the component from the shared, lazily
 * created ActivityComponentManager, casts it to TransactionHistoryComponent and injects this
 * object as TransactionHistoryActivity, so only that subclass passes the cast.
 */
package com.raltevik.epicon.ui.myAccount.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

public abstract class HiltTransactionHistoryBaseActivity<B extends ViewDataBinding> extends BaseActivity<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check below never sees a half-built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject() so the members are filled at most once per instance.
     */
    private boolean injected = false;

    HiltTransactionHistoryBaseActivity() {
        registerInjectionListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked: the unlocked read keeps later calls cheap, and the locked read stops a
        // second creation.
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
            ((TransactionHistoryComponent) generatedComponent()).injectTransactionHistoryActivity((TransactionHistoryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Lets Hilt build this activity's ViewModels, handing the superclass factory to Hilt as
        // the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
