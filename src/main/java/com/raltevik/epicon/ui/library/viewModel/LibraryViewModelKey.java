package com.raltevik.epicon.ui.library.viewModel;

public final class LibraryViewModelKey implements javax.inject.a_2 {
  /**
   * The key comes from the class name string, so both change together.
   */
  public static String provideKey() {
    return dagger.internal.b.d(LibraryViewModelClassName.getClassName());
  }
}
