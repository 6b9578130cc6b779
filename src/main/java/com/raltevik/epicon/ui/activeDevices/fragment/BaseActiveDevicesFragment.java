package com.raltevik.epicon.ui.activeDevices.fragment;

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
public abstract class BaseActiveDevicesFragment<B extends ViewDataBinding>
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
     * Both onAttach overloads end in injectFragment; this flag makes injection happen at most once
     * per instance.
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
     * Created only from the first attached context; later attaches keep it, so onAttach(Activity)
     * verifies the activity matches.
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
            // After detach no context is reported, unless the fix is disabled; then the previously
            // built wrapper comes back.
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking; the volatile field ensures other threads see the fully built
        // manager.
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
        // Inflated views receive the Hilt wrapper as their context instead of the plain activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Fails if the fragment gets attached again to a different activity than the one its
     * context wrapper was created for.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null on the first attach, which lets the check below pass.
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
            // Flag is set before injecting, so a failing injection is not attempted again on
            // reattach.
            injected = true;
            ActiveDevicesFragmentInjector fragmentComponent = (ActiveDevicesFragmentInjector) generatedComponent();
            // The concrete class must be ActiveDevicesFragment; another subclass fails here with
            // ClassCastException.
            ActiveDevicesFragment fragment = UnsafeCasts.unsafeCast(this);
            fragmentComponent.injectActiveDevicesFragment(fragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can provide view models to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

}
