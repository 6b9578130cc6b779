/*
 * Returns the LibraryViewModel class name string, passed through Dagger's non-null check first.
 */
package com.raltevik.epicon.ui.library.viewModel;

public final class LibraryViewModelKey {
  public static String provideKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LibraryViewModelClassName.getClassName());
  }
}
