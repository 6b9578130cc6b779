/*
 * Adds Hilt injection to a bottom sheet dialog fragment. A FragmentComponentManager is created on
 * first use, and its generated component is cast to DownloadQualityBottomSheetInjector to inject
 * the concrete DownloadQualityBottomSheetDialogFragment. Injection starts from either onAttach
 * overload, and a flag makes it happen only once per instance. The context wrapper made at attach
 * is what getContext hands out, and the layout inflater and ViewModel factory are routed through
 * Hilt's fragment helpers.
 */
package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDownloadQualityBottomSheetDialogFragment<B extends ViewDataBinding> extends BaseBottomSheetDialogFragment<B> implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Set when the wrapper is first made. When true, getContext still returns the wrapper after
     * the fragment has lost its base context.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so a manager published inside the lock is seen complete by threads that read it
     * without locking.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    private boolean injected;

    public HiltDownloadQualityBottomSheetDialogFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * A no-op once the wrapper exists, so the first base context seen stays in use.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * If the base context is null and the flag is false, this returns null. If the flag is true,
     * the stored wrapper is returned instead.
     */
    @Override
    public Context getContext() {
        if (super.getContext() != null || this.disableGetContextFix) {
            this.initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    /**
     * The unlocked check keeps later calls lock-free. The locked recheck makes sure only one
     * manager is ever created, even with two racing threads.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * The superclass call can reach onAttach(Activity), which injects first; thanks to the
     * injected flag, the injection below then does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }

    /**
     * Rebinds the inflater to a Hilt context wrapper for this fragment, so inflated views resolve
     * their context through its component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Requires the component to implement DownloadQualityBottomSheetInjector and this instance to
     * be a DownloadQualityBottomSheetDialogFragment; otherwise the casts throw ClassCastException.
     */
    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((DownloadQualityBottomSheetInjector)(this.generatedComponent())).injectDownloadQualityBottomSheetDialogFragment((DownloadQualityBottomSheetDialogFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no wrapper yet this is a first attach and passes. If a wrapper exists and its
        // activity differs from the one passed in, checkState throws IllegalStateException.
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        if (wrapper != null) {
            Context unwrapped = FragmentComponentManager.findActivity(wrapper);
            if (unwrapped != activity) {
                sameActivity = false;
                Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initContextWrapper();
                this.injectFragment();
                return;
            }
        }

        sameActivity = true;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Hilt's fragment factory wraps the base one, so ViewModels from the default provider go
     * through Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Protected hook for a subclass to supply another manager; getComponentManager invokes it no
     * more than once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
