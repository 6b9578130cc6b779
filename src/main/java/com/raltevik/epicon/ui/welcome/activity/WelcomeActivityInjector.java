/*
 * Declares the one injection method that fills the welcome activity's dependencies.
 */
package com.raltevik.epicon.ui.welcome.activity;

public abstract interface WelcomeActivityInjector{
  public abstract void injectWelcomeActivity(WelcomeActivity target);
}
