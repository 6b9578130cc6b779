/*
 * Declares the injection method that the activity base calls on its component.
 */
package com.raltevik.epicon.ui.forgotPassword.activity;

public interface ForgotPasswordActivityComponent {
  void injectForgotPasswordActivity(ForgotPasswordActivity activity);
}
