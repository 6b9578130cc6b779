/*
 * Hilt member injection for HomeFragment, on top of BaseFragment. The first attach wraps the host
 * context and injects once through HomeFragmentComponent, using a FragmentComponentManager that is
 * created lazily. Afterwards getContext, the layout inflater and the default view model factory
 * all resolve through that same component.
 */
package com.raltevik.epicon.ui.home.fragment;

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

public abstract class HiltHomeBaseFragment<B extends ViewDataBinding> extends BaseFragment<B>
        implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Set once by initComponentContext and reused afterwards; getContext returns it in place of
     * the base context.
     */
    private ContextWrapper componentContext;

    private boolean fragmentGetContextFixEnabled;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * A null base context yields null only while the flag is false; otherwise the wrapper is built
     * if needed and returned.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.fragmentGetContextFixEnabled)
            return null;
        initComponentContext();
        return this.componentContext;
    }

    /**
     * The volatile read skips the lock once a manager exists, and the repeated check inside the
     * lock ensures only one is stored.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    /**
     * The cloned inflater carries a component wrapper, so layouts inflated by this fragment get
     * its component context.
     */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Member injection runs only once per instance.
    protected void injectFragment() {
        // onAttach(Context) and onAttach(Activity) both call this, so the flag is set before
        // injecting. The cast to HomeFragment assumes that is the runtime class.
        if (!this.injected) {
            this.injected = true;
            ((HomeFragmentComponent)generatedComponent()).
                    injectHomeFragment(
                            (HomeFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before initComponentContext so a wrapper from an earlier attach is compared with
        // the new activity; a mismatch makes checkState throw IllegalStateException.
        ContextWrapper contextWrapper = this.componentContext;
        dagger.hilt.internal.Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
