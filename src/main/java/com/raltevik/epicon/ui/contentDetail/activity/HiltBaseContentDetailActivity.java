/*
 * Supplies Hilt injection for the content detail activity. A component manager is built lazily,
 * and its generated component is cast to ContentDetailActivityInjector to inject the concrete
 * ContentDetailActivity. The constructor registers a context listener, so injection runs when the
 * activity's context becomes available during creation. A flag keeps that injection to a single
 * run, and the default ViewModel factory is also routed through Hilt.
 */
package com.raltevik.epicon.ui.contentDetail.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseContentDetailActivity<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManager {
    /**
     * Volatile so that a manager assigned inside the lock is seen fully built by threads that read
     * it without locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock;
    private boolean injected;

    /**
     * The listener must be registered here, before creation begins, so it is already in place when
     * the context becomes available.
     */
    HiltBaseContentDetailActivity() {
        this.componentLock = new Object();
        this.injected = false;
        registerContextListener();
    }

    /**
     * Double-checked locking: once the manager exists, no lock is taken, and the inner check stops
     * two threads from each creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * The flag is set before the injector call, so a repeated context callback does nothing.
     */
    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((ContentDetailActivityInjector)(this.generatedComponent())).injectContentDetailActivity((ContentDetailActivity)UnsafeCasts.unsafeCast(this));
        }

    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseContentDetailActivity.this.injectActivity();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Hands the base factory to Hilt's activity factory, so ViewModels from the default provider
     * go through Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
