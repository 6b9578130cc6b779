/*
 * Declares the call LoginActivityBase casts its component to for injection.
 */
package com.raltevik.epicon.ui.login.activity;

public interface LoginActivityInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
