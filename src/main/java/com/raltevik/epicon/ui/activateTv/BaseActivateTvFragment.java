package com.raltevik.epicon.ui.activateTv;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * BaseFragment, which injects synchronously. Customized for compliance with BaseFragment
 */
public abstract class BaseActivateTvFragment<B extends ViewDataBinding>
        extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    /**
     * The ContextWrapper created for this fragment's parent activity. This is what will be returned
     * from {@link #getContext()}.
     */
    private ContextWrapper contextWrapper;

    /**
     * Whether to disable {@link #getContext()}'s fix, so that it keeps returning the wrapper
     * even when the super context is gone.
     */
    private boolean disableGetContextFix;

    /**
     * The FragmentComponentManager for this fragment which holds a reference to the generated component
     * for this fragment.
     *
     * <p>This is created lazily by {@link #componentManager()}.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Used to lock on access to {@link #componentManager} to ensure that it is only initialized once
     * when we call {@link #componentManager()}.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call injectFragment; this flag limits injection to one per instance.
     */
    private boolean injected = false;

    /**
     * Do not call this method in your own code. Use {@link #componentManager()} to get access to
     * the generated component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Built once from the first attached context; later attaches reuse it, which is why
     * onAttach(Activity) checks the activity.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Similar to super.getContext() but returns the hilt context wrapper
        // instead of the base context of the activity
        if (super.getContext() == null && !disableGetContextFix) {
            // A detached fragment reports no context unless the fix is disabled, in which case the
            // old wrapper is still returned.
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking; volatile on the field makes the instance built under the lock
        // visible to other threads.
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
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Fails if the fragment gets attached again to a different activity than the one its
     * context wrapper was created for.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null on the first attach, so the check below passes.
        Context parentContext = contextWrapper;

        // Check if the incoming parent context is broken
        Preconditions.checkState(
                parentContext == null
                        || FragmentComponentManager.findActivity(parentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeContext();
        injectFragment();
    }

    protected void injectFragment() {
        if (!injected) {
            // Set before injecting, so a failed injection is not retried on a later attach.
            injected = true;
            ActivateTvFragmentInjector fragmentComponent = (ActivateTvFragmentInjector) generatedComponent();
            // Assumes the concrete class is ActivateTvFragment; any other subclass fails with
            // ClassCastException here.
            ActivateTvFragment fragment = UnsafeCasts.unsafeCast(this);
            fragmentComponent.injectActivateTvFragment(fragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

}
