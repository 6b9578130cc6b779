/*
 * Returns the NewPopularViewModel class name string, passed through Dagger's non-null check first.
 */
package com.raltevik.epicon.ui.home.viewModel;

public final class NewPopularViewModelKey {
  public static String provideKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NewPopularViewModelClassName.getClassName());
  }
}
