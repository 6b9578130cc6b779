/*
 * Connects a dialog fragment to Hilt. On the first attach it wraps the host context, builds the
 * component manager on demand and injects the ProfileAvatarDialogFragment subclass once.
 * setupContext, getContext and the attach check all share baseContext and the flag stored with it.
 * getContext and the layout inflater both hand out contexts that wrap this fragment.
 */
package com.raltevik.epicon.ui.manageProfile.profileAvatar.dialogFragment;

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

public abstract class ProfileAvatarDialogFragmentBase<B extends ViewDataBinding> extends BaseDialogFragment<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper baseContext;

  /**
   * Holds the result of isFragmentGetContextFixDisabled and is set only together with baseContext.
   * When it is true, getContext keeps returning the stored wrapper after super.getContext()
   * becomes null.
   */
  private boolean contextFixEnabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void setupContext() {
    // Runs once, so later attaches reuse the first wrapper, which is why onAttach(Activity)
    // compares that wrapper's activity with the new one.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Returns null while detached unless the flag allows a wrapped context.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    setupContext();
    return baseContext;
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupContext();
    // Both onAttach overloads call inject, and the injected flag keeps the second call from
    // injecting again.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // A repeat attach fails unless FragmentComponentManager.findActivity of the stored wrapper is this same activity.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    setupContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned clone get a context that wraps both the inflater's
    // context and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProfileAvatarDialogFragmentInjector) generatedComponent()).injectProfileAvatarDialogFragment((ProfileAvatarDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the fallback for view models that Hilt does not handle.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
