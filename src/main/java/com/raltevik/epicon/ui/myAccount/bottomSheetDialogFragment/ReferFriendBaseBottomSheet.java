/*
 * Adds Hilt injection to the refer-a-friend bottom sheet. On attach, initContext builds a context
 * wrapper for this fragment once, then inject() casts the lazily created
 * FragmentComponentManager's component to ReferFriendComponent. It then injects this object as
 * ReferFriendDialogFragment. Afterwards getContext and inflated views use that wrapper rather than
 * the host's context.
 */
package com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseBottomSheetDialogFragment;

public abstract class ReferFriendBaseBottomSheet<B extends ViewDataBinding> extends BaseBottomSheetDialogFragment<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on first attach and kept for the fragment's life. getContext returns it instead of
     * the raw context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Records whether Hilt's getContext fix is disabled. When true, getContext returns the wrapper
     * even while detached.
     */
    private boolean hasContextFlag;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix active and no host context, return null so callers see the detached state.
        if (super.getContext() == null && hasContextFlag == false) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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
        // Order matters: the wrapper exists before injection starts.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper of its own context, so inflated views reach this
        // fragment's Hilt component.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    protected void inject() {
        // Makes injection happen once, even though both onAttach overloads call inject().
        if (injected == false) {
            injected = true;
            ((ReferFriendComponent) generatedComponent()).injectReferFriendBottomSheetDialogFragment((ReferFriendDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Throws if the sheet is re-attached to a different activity, since the wrapper built
        // earlier belongs to the first one.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
