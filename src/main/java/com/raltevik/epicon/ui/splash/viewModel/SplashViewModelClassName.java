/*
 * Holds the fully qualified SplashViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.splash.viewModel;

public final class SplashViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.splash.viewModel.SplashViewModel";
  }
}
