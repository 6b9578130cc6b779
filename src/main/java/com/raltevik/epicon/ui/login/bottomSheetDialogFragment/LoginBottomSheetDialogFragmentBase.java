/*
 * Gives LoginBottomSheetDialogFragment Hilt injection and a Hilt-aware context. On attach,
 * ensureContext wraps the host context once. injectMembers then injects the fragment through the
 * lazily built FragmentComponentManager, guarded by a flag so both onAttach overloads inject only
 * once. getContext and onGetLayoutInflater hand out the wrapped context, and ViewModel lookups go
 * through Hilt's fragment factory.
 */
package com.raltevik.epicon.ui.login.bottomSheetDialogFragment;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LoginBottomSheetDialogFragmentBase<B extends ViewDataBinding> extends BaseBottomSheetDialogFragment<B> implements GeneratedComponentManager<Object> {

    /**
     * Wraps the host's context; it is created in ensureContext and returned by getContext, and
     * nothing here resets it, so it outlives detachment.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read from the host context when the wrapper is made; when true, getContext returns the
     * wrapper even while detached.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Wraps the host context on first use.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    @Override
    public Context getContext() {
        // A detached fragment (no base context) reports null like a plain fragment unless the fix
        // was disabled; before any attach the flag is still false, so this returns null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized(componentLock) {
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
        ensureContext();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context makes views inflated for this fragment see the Hilt
        // context instead of the bare host one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Injects this fragment once through the generated component.
     */
    protected void injectMembers() {
        if (!injected) {
            // The flag is set first, so the second onAttach path and any later attach skip
            // injection.
            injected = true;
            ((LoginBottomSheetDialogFragmentInjector) generatedComponent()).injectLoginBottomSheetDialogFragment((LoginBottomSheetDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, its activity must be the one now attaching; a fragment
        // reattached to a different activity fails here with IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
