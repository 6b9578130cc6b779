/*
 * Serves the ShortsViewModel class name as a Provider value; get and the static method return the
 * same string.
 */
package com.raltevik.epicon.ui.shorts.viewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortsViewModelClassNameProvider implements Provider<String> {
  @Override
  public String get() {
    return getClassNameKey();
  }

  public static String getClassNameKey() {
    return Preconditions.checkNotNullFromProvides(ShortsViewModelClassName.getClassName());
  }
}
