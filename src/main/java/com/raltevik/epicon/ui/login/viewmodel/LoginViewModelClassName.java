/*
 * Supplies LoginViewModel's fully qualified class name as a fixed string.
 */
package com.raltevik.epicon.ui.login.viewmodel;

public final class LoginViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.login.viewmodel.LoginViewModel";
  }
}
