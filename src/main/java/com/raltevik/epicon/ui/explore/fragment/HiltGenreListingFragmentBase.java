/*
 * Gives the genre listing fragment Hilt field injection, hooked into its attach callbacks.
 * Attaching builds a Hilt context wrapper first and then injects, through a component taken from a
 * lazily created FragmentComponentManager and cast to GenreListingFragmentInjector, with this
 * fragment cast to GenreListingFragment. Wrapper, manager and injected flag are each set once, so
 * getContext, inflated views and ViewModel creation all resolve against one component.
 */
package com.raltevik.epicon.ui.explore.fragment;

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

public abstract class HiltGenreListingFragmentBase<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    // Hilt context wrapper returned from getContext instead of the raw context
    private ContextWrapper contextWrapper;
    /**
     * Stores FragmentGetContextFix.isFragmentGetContextFixDisabled for the first context seen;
     * getContext checks it when the raw context is null.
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
        // Detached with the flag unset: return null; otherwise the wrapper made at attach is kept
        // and returned.
        if (super.getContext() == null && !getContextFixEnabled) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    /**
     * Volatile pairs with the double check below so a manager built under the lock is seen fully
     * formed.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final FragmentComponentManager getComponentManager() {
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
        // The clone carries a Hilt wrapper, so views it inflates can reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment only once
    protected void inject() {
        // Both onAttach overloads call inject and may both run for one attach, so only the first
        // injects.
        if (!injected) {
            injected = true;
            ((GenreListingFragmentInjector) generatedComponent()).injectGenreListingFragment((GenreListingFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Checked before initContext so that a wrapper from an earlier attach must point at this
        // same activity.
        ContextWrapper contextWrapper = this.contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

}
