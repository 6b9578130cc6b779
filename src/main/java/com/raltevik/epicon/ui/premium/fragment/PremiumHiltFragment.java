/*
 * Adds dependency injection to a data-binding fragment through a FragmentComponentManager that is
 * created on first use. On attach, the host context is wrapped first; inject then casts this
 * instance to PremiumFragment and passes it to the generated component's injectPremiumFragment,
 * guarded so this happens at most once. getContext, the layout inflater and the default view-model
 * factory are routed through Hilt wrappers bound to this fragment, so a concrete subclass must be
 * a PremiumFragment.
 */
package com.raltevik.epicon.ui.premium.fragment;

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
 * Hilt base class that injects the premium fragment once it is attached.
 */
public abstract class PremiumHiltFragment<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {
    /**
     * Built from the first host context and then kept. onAttach(Activity) compares its activity
     * with each new host.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so readers outside the lock see a manager that is fully constructed.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Copied from FragmentGetContextFix when the wrapper is created. It is false before that, so
     * getContext yields null while unattached.
     */
    private boolean fragmentContextFlag;
    /**
     * Flipped before the injection call, so repeated attaches, or an attach after a failed
     * injection, skip it.
     */
    private boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Guarded by the null check, so the first context wins.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when there is no base context and the flag is false. Every other case returns
        // the lazily built wrapper.
        if (super.getContext() == null && !this.fragmentContextFlag) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    /**
     * Two null checks around the lock: the cheap path once the manager is built, and a single
     * createComponentManager call per instance.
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
        // The parent attach comes first so that a base context exists when the wrapper is made.
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapped around this fragment, so inflated views see
        // the fragment's wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PremiumFragmentInjector) this.generatedComponent()).injectPremiumFragment((PremiumFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper made for a different activity fails this check. For example, a first attach to
        // activity A and then to B throws with the message, while a second attach to A continues.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }

    @Override
    public final Object generatedComponent() {
        // Builds the manager lazily if nothing has requested it yet.
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        // Runs at most once, under componentManagerLock. Subclasses may override it.
        return new FragmentComponentManager(this);
    }
}
