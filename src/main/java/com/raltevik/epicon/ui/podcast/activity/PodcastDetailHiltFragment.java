/*
 * Gives a data-binding fragment dependency injection through a FragmentComponentManager that is
 * built lazily. When the fragment attaches, either onAttach overload first wraps the host context
 * and then hands this instance, cast to PodcastDetailFragment, to the generated component's
 * injectPodcastDetailFragment, at most once per instance. getContext, the layout inflater and the
 * default view-model factory all go through Hilt wrappers tied to this fragment, so a concrete
 * subclass must be a PodcastDetailFragment.
 */
package com.raltevik.epicon.ui.podcast.activity;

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
 * Hilt base class that injects the podcast detail fragment once it is attached.
 */
public abstract class PodcastDetailHiltFragment<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the first host context seen. Once it is set it is never rebuilt, which is how
     * onAttach(Activity) detects a change of host.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that a manager published under the lock is seen fully built by threads that skip
     * the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Copied from FragmentGetContextFix only when the wrapper is built. It stays false until then,
     * so before any attach getContext returns null whenever the base context is null.
     */
    private boolean fragmentContextFlag;
    /**
     * Set before the injection call, so a second onAttach, or a retry after an injection that
     * throws, does nothing.
     */
    private boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Runs only while no wrapper exists, so later attaches keep the first context.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public PodcastDetailHiltFragment() {
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is false. Otherwise it
        // returns the wrapper, building it on first use.
        if (super.getContext() == null && !this.fragmentContextFlag) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check keeps createComponentManager to one call per instance.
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
        // The superclass attach runs first, so super.getContext() is set before the wrapper is
        // built from it.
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
            ((PodcastDetailFragmentInjector) this.generatedComponent()).injectPodcastDetailFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must belong to the activity being attached. For example, a first
        // attach to activity A followed by an attach to B fails here with the message, while a
        // repeat attach to A passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on this call if no earlier call has done so.
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called at most once, inside the lock in componentManager. Subclasses may override it to
     * supply another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
