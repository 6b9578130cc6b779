/*
 * Supplies the fully qualified ChildPinViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.childPin.viewModel;

public final class ChildPinViewModelClassName {
  public static String get() {
    return "com.raltevik.epicon.ui.childPin.viewModel.ChildPinViewModel";
  }
}
