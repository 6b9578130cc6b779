package com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseBottomSheetDialogFragment;

/**
 * Adds Hilt injection to the upgrade-plan bottom sheet. Attaching builds, once, a context wrapper
 * bound to this fragment and then calls inject(). inject() casts the component from the lazily
 * created FragmentComponentManager to UpgradePlanComponent and injects this instance as
 * UpgradePlanBottomSheetDialogFragment. The same wrapper is handed out by getContext and used to
 * clone the layout inflater.
 */
public abstract class UpgradePlanBaseBottomSheet<B extends ViewDataBinding> extends BaseBottomSheetDialogFragment<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Made from the host context on first attach, then reused. Later attaches do not rebuild it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from Hilt's flag for the getContext fix. When the fix is disabled, getContext returns
     * the wrapper even if the fragment has no host context.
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
        // Fix active and detached: null, matching plain fragment behaviour.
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
        // initContext before inject(), so the wrapper is ready if anything asks for a context
        // during injection.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around the inflater's own, tied to this fragment's
        // component.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    protected void inject() {
        // Both onAttach overloads call here. Only the first call injects.
        if (injected == false) {
            injected = true;
            ((UpgradePlanComponent) generatedComponent()).injectUpgradePlanBottomSheetDialogFragment((UpgradePlanBottomSheetDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Re-attaching to another activity fails this check, since the cached wrapper still points
        // at the first activity.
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
