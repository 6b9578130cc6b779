/*
 * Gives an activity its Hilt wiring: a lazily built ActivityComponentManager and a one-time member
 * injection. The constructor registers a listener that calls injectOnce when the activity's
 * context becomes available. injectOnce fetches the component through generatedComponent and
 * passes this object, cast to DeleteAccountPage2Activity, to DeleteAccountPage2Injector.
 * getDefaultViewModelProviderFactory sends view model creation through Hilt's activity factory.
 */
package com.raltevik.epicon.ui.deleteAccount.activity;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base activity that injects {@link DeleteAccountPage2Activity} once its context is available.
 */
public abstract class DeleteAccountPage2ActivityBase<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManagerHolder {


    /**
     * Built on first use by componentManager. It is volatile so the unlocked read sees a fully
     * published manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    DeleteAccountPage2ActivityBase() {
        super();
        // Registered in the constructor, so injection runs as soon as the context becomes
        // available.
        registerContextListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so any later context-available callback skips injection.
            injected = true;
            DeleteAccountPage2Injector infoInterface = (DeleteAccountPage2Injector) this.generatedComponent();
            infoInterface.injectDeleteAccountPage2Activity((DeleteAccountPage2Activity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener(){
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory, so Hilt's activity factory can supply injected
        // view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
