/*
 * Declares the call LoginWithPasswordActivityBase casts its component to for injection.
 */
package com.raltevik.epicon.ui.loginWithPassword.activity;

public interface LoginWithPasswordActivityInjector {
  void injectLoginWithPasswordActivity(LoginWithPasswordActivity loginWithPasswordActivity);
}
