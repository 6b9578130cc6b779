/*
 * Wires Hilt field injection into the explore fragment through its attach callbacks. Each onAttach
 * overload builds the context wrapper, then calls inject, which lazily creates a
 * FragmentComponentManager and passes this fragment, cast to ExploreFragment, to the component as
 * an ExploreFragmentInjector. The wrapper, manager and injected flag are set once and kept, so
 * later context, inflation and ViewModel lookups use the same component.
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

public abstract class HiltExploreFragmentBase<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {
    // Hilt context wrapper returned from getContext instead of the raw context
    private ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix at the first initContext; while false, getContext returns
     * null once the raw context is gone.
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
        // No raw context means the fragment is detached; unless the flag is set, report null
        // instead of the kept wrapper.
        if (super.getContext() == null && !getContextFixEnabled) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment only once
    protected void inject() {
        // One attach can run both onAttach overloads, and each calls inject; the flag makes the
        // second call a no-op.
        if (!injected) {
            injected = true;
            ((ExploreFragmentInjector) generatedComponent()).injectExploreFragment((ExploreFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before initContext: on a repeat attach the kept wrapper must belong to this
        // activity, or checkState fails.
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
        // Hilt's fragment factory, with the superclass factory passed as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

}
