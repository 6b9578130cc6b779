/*
 * Gives a dialog fragment its Hilt wiring: a lazily built FragmentComponentManager, a context
 * wrapper tied to that manager, and a one-time member injection. Both onAttach overloads build the
 * wrapper first and then call injectOnce. injectOnce fetches the component through
 * generatedComponent and passes this object, cast to CountryCodeDialogFragment, to
 * CountryCodeDialogFragmentInjector. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups made through them reach the same component. getDefaultViewModelProviderFactory sends
 * view model creation through Hilt's fragment factory.
 */
package com.raltevik.epicon.ui.countryCode.dialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base dialog fragment that wraps the context and injects {@link CountryCodeDialogFragment} once it is attached.
 */
public abstract class CountryCodeDialogFragmentBase<B extends ViewDataBinding> extends BaseDialogFragment<B> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once in setupContext from the host context and reused afterwards. It stays null until
     * an attach or a getContext call reaches setupContext.
     */
    private ContextWrapper contextWrapper;
    /**
     * Recorded together with the wrapper. getContext reads it to decide whether to answer null
     * once super.getContext() has become null.
     */
    private boolean contextFlag;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void setupContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When there is no host context, returns null unless the recorded flag says the context
        // fix is disabled. In that case the wrapper built earlier is returned instead.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        setupContext();
        return contextWrapper;
    }

    /**
     * Double-checked locking. The volatile field lets the first read skip the lock, and the second
     * check inside the lock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injection runs. Because of injectOnce, repeated attaches do
        // not inject again.
        setupContext();
        injectOnce();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper of itself, so views inflated for this fragment get a
        // context bound to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a second call from the other onAttach overload
            // skips injection.
            injected = true;
            CountryCodeDialogFragmentInjector infoInterface = (CountryCodeDialogFragmentInjector) this.generatedComponent();
            // The cast requires the runtime object to be a CountryCodeDialogFragment.
            infoInterface.injectCountryCodeDialogFragment((CountryCodeDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Rejects attaching to a different activity. If a wrapper exists from an earlier attach,
        // it must resolve to this same activity, otherwise checkState fails with the given
        // message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        setupContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory, so Hilt's fragment factory can supply injected
        // view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Hook that componentManager calls at most once per instance, inside its lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
