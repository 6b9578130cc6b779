/*
 * Provides dependency injection for a data-binding bottom sheet dialog fragment through a
 * FragmentComponentManager built lazily. Both onAttach overloads wrap the host context, then call
 * inject, which casts this instance to RedeemOfferBottomSheetDialogFragment and passes it to the
 * generated component's injectRedeemOfferBottomSheetDialogFragment, with a flag limiting this to
 * one pass. getContext, the layout inflater and the default view-model factory are served through
 * Hilt wrappers bound to this fragment, so a concrete subclass must be a
 * RedeemOfferBottomSheetDialogFragment.
 */
package com.raltevik.epicon.ui.rewards.fragment.bottom_sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base class that injects the redeem-offer bottom sheet once it is attached.
 */
public abstract class RedeemOfferBottomSheetHiltFragment<B extends ViewDataBinding> extends BaseBottomSheetDialogFragment<B> implements GeneratedComponentManagerHolder {
    /**
     * Wrapper over the first host context seen. Because it is kept, onAttach(Activity) can compare
     * it with a later host.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that a manager assigned under the lock is seen fully built by threads that do
     * not take the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. It is false before that, so
     * getContext returns null whenever the base context is null.
     */
    private boolean fragmentContextFlag;
    /**
     * Set before the injection call, so a repeated attach, or one following an injection that
     * threw, makes no second attempt.
     */
    private boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Runs only while no wrapper exists, so the first context is the one kept.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when the base context is missing and the flag is false. Otherwise it returns
        // the wrapper, creating it on the first call.
        if (super.getContext() == null && !this.fragmentContextFlag) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    /**
     * The outer null check skips the lock once built, and the inner one under the lock keeps
     * createComponentManager to a single call per instance.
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
        // The superclass attach runs first so super.getContext() is set before wrapping.
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapped around this fragment, so views inflated in
        // the sheet see the fragment's wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RedeemOfferBottomSheetInjector) this.generatedComponent()).injectRedeemOfferBottomSheetDialogFragment(
                    (RedeemOfferBottomSheetDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, its activity must equal the one attaching. For example, a
        // first attach to activity A followed by an attach to B fails here with the message, while
        // attaching to A again passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so the manager is created here if it does not exist yet.
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory along to Hilt as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        // Called at most once, inside the lock in componentManager. Subclasses may override it.
        return new FragmentComponentManager(this);
    }
}
