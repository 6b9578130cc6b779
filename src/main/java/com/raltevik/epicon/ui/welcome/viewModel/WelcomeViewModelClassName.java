/*
 * Supplies the fully qualified WelcomeViewModel class name as a constant string.
 */
package com.raltevik.epicon.ui.welcome.viewModel;

public final class WelcomeViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.welcome.viewModel.WelcomeViewModel";
  }
}
