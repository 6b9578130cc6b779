/*
 * Declares the call MainActivityBase casts its component to for injection.
 */
package com.raltevik.epicon.ui.main.activity;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
