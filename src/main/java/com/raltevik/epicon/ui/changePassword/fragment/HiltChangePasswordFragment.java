/*
 * Hilt base for the change-password fragment, which gives it a fragment-scoped context, performs a
 * single injection on attach and supplies Hilt's ViewModel factory. super.onAttach runs first so
 * the host context exists. initializeContext then wraps it once, and injectOnce casts the lazily
 * created component to ChangePasswordFragmentInjector and injects the subclass. Both getContext
 * and the inflater return wrappers bound to this fragment, so inflated views and context lookups
 * reach its component.
 */
package com.raltevik.epicon.ui.changePassword.fragment;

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
 * Generated base class for {@link ChangePasswordFragment}.
 */
public abstract class HiltChangePasswordFragment<B extends ViewDataBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {
  /**
   * Fragment-bound wrapper of the host context, built once and never reset in this class, so it
   * stays set after detach.
   */
  private ContextWrapper componentContext;

  /**
   * Hilt flag value captured with the wrapper; when true, getContext returns the old wrapper even
   * once the host context is null.
   */
  private boolean contextInitialized;

  /**
   * Volatile so threads that skip the lock in componentManager still see a completely constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection happens once across both onAttach overloads and any repeated attach.
   */
  private boolean injected = false;

  private void initializeContext() {
    if (componentContext == null) {
      // Requires a non-null super.getContext(), which the onAttach overloads guarantee by calling
      // super.onAttach first.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag off, null is returned rather than building a wrapper
    // around a null base.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the manager exists the lock is skipped, and the inner check
    // keeps concurrent first calls from creating two.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    initializeContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a fragment-bound wrapper, so views inflated here see this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectOnce() {
    if (!injected) {
      // Setting the flag before injecting keeps a re-entrant attach from triggering a second
      // injection.
      injected = true;
      ((ChangePasswordFragmentInjector) generatedComponent()).injectChangePasswordFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A second attach must target the activity already wrapped; a different activity makes
    // checkState throw IllegalStateException.
    Preconditions.checkState(wrapperContext == null
            || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectOnce();
  }

  @Override
  public final Object generatedComponent() {
    // Creates the component manager on first use, which happens during attach through injectOnce.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory, which it receives as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
