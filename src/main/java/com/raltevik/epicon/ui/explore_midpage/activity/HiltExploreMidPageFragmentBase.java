/*
 * Adds Hilt field injection to ExploreMidPageFragment through its attach callbacks. On attach a
 * Hilt context wrapper is made, then inject asks a lazily built FragmentComponentManager for the
 * component, casts it to ExploreMidPageFragmentInjector and passes this fragment in. The wrapper,
 * manager and injected flag are set once and kept, tying getContext, layout inflation and the
 * default ViewModel factory to the same component.
 */
package com.raltevik.epicon.ui.explore_midpage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltExploreMidPageFragmentBase<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    // Hilt context wrapper returned from getContext instead of the raw context
    private ContextWrapper contextWrapper;
    /**
     * Set on the first initContext from FragmentGetContextFix; getContext reads it when the
     * fragment has lost its raw context.
     */
    private boolean getContextFixEnabled;

    // Creates the context wrapper once, on first need
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when detached and the flag is false; in every other case the wrapper
        // comes back.
        if (super.getContext() == null && !getContextFixEnabled) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets calls after the first skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment only once
    protected void inject() {
        // An attach can run both onAttach overloads; the flag keeps injection to the first of
        // them.
        if (!injected) {
            injected = true;
            ((ExploreMidPageFragmentInjector) generatedComponent()).injectExploreMidPageFragment((ExploreMidPageFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Taken before initContext: if an earlier attach left a wrapper, its activity must be this
        // activity or checkState fails.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, wrapping the superclass default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        // Called once, from getComponentManager under its lock.
        return new FragmentComponentManager(this);
    }

}
