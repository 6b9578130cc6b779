/*
 * Adds Hilt injection to the cancel-membership bottom sheet. Either onAttach overload first builds
 * a context wrapper tied to this fragment, then calls inject(). inject() casts the component of
 * the lazily created FragmentComponentManager to CancelMembershipComponent and injects this
 * instance as CancelSubscriptionDialogFragment. getContext and the layout inflater hand out the
 * wrapper in place of the raw context.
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

public abstract class CancelMembershipBaseBottomSheet<B extends ViewDataBinding> extends BaseBottomSheetDialogFragment<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built once from the first attached context, and returned by getContext from then on.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled. In that case getContext keeps returning the
     * wrapper even after the fragment is detached.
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
        // Detached, with the fix active: return null, as a plain fragment would.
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
        // The wrapper is built before inject(), so getContext already returns it while injection
        // runs.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped around the inflater's own, linked
        // to this fragment.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    protected void inject() {
        // Both onAttach overloads reach here. The flag stops the second call from injecting again.
        if (injected == false) {
            injected = true;
            ((CancelMembershipComponent) generatedComponent()).injectCancelMembershipDialogFragment((CancelSubscriptionDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // A repeat attach must be to the same activity the stored wrapper was built from.
        // Otherwise checkState throws, because that wrapper would still point at the old activity.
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
