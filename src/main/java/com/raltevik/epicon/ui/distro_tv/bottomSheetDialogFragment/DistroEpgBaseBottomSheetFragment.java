/*
 * Gives the EPG bottom sheet a Hilt-wrapped context and injects the dialog fragment when it
 * attaches. The parent's onAttach runs first, and then the wrapper is created from the base
 * context. After that, inject gets the generated component from the lazily created component
 * manager and passes this instance to the bottom-sheet injector. The wrapper is returned by
 * getContext and is also given to the cloned layout inflater. The default view-model factory is
 * wrapped so that Hilt view models can be supplied.
 */
package com.raltevik.epicon.ui.distro_tv.bottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.utils.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class that wraps the bottom sheet's context and injects {@link DistroEpgBottomSheetDialogFragment}
 * once it is attached.
 */
public abstract class DistroEpgBaseBottomSheetFragment<B extends ViewDataBinding> extends BaseBottomSheetDialogFragment<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created once from the first available base context; the Activity overload of onAttach uses it
   * to detect a switch to another activity.
   */
  private ContextWrapper componentContext;
  /**
   * Decided together with the wrapper; if true, getContext still returns the wrapper after the
   * base context has gone null.
   */
  private boolean skipContextCheck;

  /**
   * Guarded so that repeat calls keep the first wrapper and flag rather than replacing them.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      skipContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while there is no base context, unless the flag says to keep returning the
    // wrapper.
    if (super.getContext() == null && !skipContextCheck) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  /**
   * Returns the {@link f} that manages the component scoped to this BottomSheet's lifecycle, creating it lazily
   * through {@link #createComponentManager()}.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field lets a reader skip the lock once the manager is set, and the inner check
    // makes sure only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link f}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    // Must come before the wrapper is built, because super.getContext() is null until the parent
    // has attached.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through this clone lets the sheet's views resolve dependencies through its wrapped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Called by {@link #onAttach(Context)}; injects the bottom sheet only once.
   */
  protected void inject() {
    // Both attach overloads reach this method, so the flag makes sure the injector runs only once.
    if (!injected) {
      injected = true;
      ((DistroEpgBottomSheetInjector) generatedComponent()).injectDistroEpgBottomSheetDialogFragment(
          (DistroEpgBottomSheetDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException when a wrapper already exists for a different activity than the
    // one now attaching.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the parent's factory through Hilt so that injected view models can be created for
    // this sheet.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
