/*
 * Returns the fully qualified LibraryViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.library.viewModel;

public final class LibraryViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.library.viewModel.LibraryViewModel";
  }
}
