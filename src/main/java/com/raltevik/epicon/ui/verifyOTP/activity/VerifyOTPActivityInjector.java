/*
 * Declares the one injection method that fills the verify-OTP activity's dependencies.
 */
package com.raltevik.epicon.ui.verifyOTP.activity;

public abstract interface VerifyOTPActivityInjector{
  public abstract void injectVerifyOTPActivity(VerifyOTPActivity target);
}
