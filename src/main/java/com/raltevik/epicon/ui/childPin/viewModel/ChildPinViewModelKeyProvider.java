/*
 * Returns the ChildPinViewModel class name through a not-null check that throws on null.
 */
package com.raltevik.epicon.ui.childPin.viewModel;

import dagger.internal.Preconditions;

public final class ChildPinViewModelKeyProvider {
  public static String get() {
    return Preconditions.checkNotNullFromProvides(ChildPinViewModelClassName.get());
  }
}
