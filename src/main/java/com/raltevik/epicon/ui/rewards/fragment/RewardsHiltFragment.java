/*
 * Equips a data-binding fragment with dependency injection through a FragmentComponentManager
 * created on first request. Each onAttach overload wraps the host context and then runs inject,
 * which casts this instance to RewardsFragment and passes it to the generated component's
 * injectRewardsFragment; a flag limits this to one pass per instance. getContext, the layout
 * inflater and the default view-model factory are all served through Hilt wrappers tied to this
 * fragment, so a concrete subclass must be a RewardsFragment.
 */
package com.raltevik.epicon.ui.rewards.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base class that injects the rewards fragment once it is attached.
 */
public abstract class RewardsHiltFragment<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {
    /**
     * Made from the first host context and kept afterwards. onAttach(Activity) uses it to notice a
     * different host.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that a manager published under the lock is visible, fully built, to readers that
     * skip the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Copied from FragmentGetContextFix only when the wrapper is built. While it is still false,
     * getContext returns null whenever the base context is null.
     */
    private boolean fragmentContextFlag;
    /**
     * Set before the injection call, so neither a second attach nor a retry after an exception
     * injects again.
     */
    private boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Skipped once a wrapper exists, so the earliest context is kept.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public RewardsHiltFragment() {
    }

    @Override
    public Context getContext() {
        // Null only when the base context is missing and the flag is false. Otherwise the wrapper
        // is returned, created on the first call.
        if (super.getContext() == null && !this.fragmentContextFlag) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    /**
     * The outer check avoids locking after creation, and the inner check under the lock allows
     * just one createComponentManager call.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        // The parent attach runs first so super.getContext() is usable when the wrapper is built.
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapped around this fragment, so views inflated for
        // it see the fragment's wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RewardsFragmentInjector) this.generatedComponent()).injectRewardsFragment((RewardsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper built for another activity trips this check. For example, an attach to
        // activity A followed by one to B throws with the message, whereas attaching to A again
        // continues.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created here on the first call if nothing else has created it yet.
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, passed to Hilt as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        // Reached at most once, from inside the lock. Subclasses may override it.
        return new FragmentComponentManager(this);
    }
}
