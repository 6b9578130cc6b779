/*
 * Lets Dagger Hilt inject the concrete PageBlockerDialogFragment and gives this dialog fragment a
 * context wrapped for its component. One component manager, built on first use, serves
 * generatedComponent and inject. Each onAttach overload wraps the host context and then injects,
 * and getContext, inflation and the default ViewModel factory rely on that wrapper or component.
 */
package com.raltevik.epicon.ui.pageBlocker.dialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class PageBlockerDialogFragmentBase<B extends ViewDataBinding>
    extends BaseDialogFragment<B>
    implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager generatedComponentManager;

  // Returned by getContext()
  private ContextWrapper componentContext;
  // Whether the getContext() fix is disabled
  private boolean disableContextFix;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

   /**
    * Locks only while the manager is missing; the repeat check inside stops two threads from both
    * creating one.
    */
   public final FragmentComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for the dialog see a context wrapped for this fragment rather than the raw
    // inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the concrete dialog fragment only once
  protected void inject() {
    if (!injected) {
      // The flag is raised first, so if both onAttach overloads fire for one attach the dialog is
      // still injected only once.
      injected = true;
      ((PageBlockerDialogFragmentComponent) generatedComponent())
          .injectPageBlockerDialogFragment(((PageBlockerDialogFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails with the given message when a wrapper already exists for a different activity, as
    // happens when the instance is kept across hosts.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory in Hilt's fragment factory, used when a
    // ViewModelProvider on this dialog gets no factory of its own.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
