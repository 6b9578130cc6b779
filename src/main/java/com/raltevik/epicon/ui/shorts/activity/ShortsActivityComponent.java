/*
 * Injector entry point that ShortsActivityBase.inject calls on the generated component.
 */
package com.raltevik.epicon.ui.shorts.activity;

public abstract interface ShortsActivityComponent {
  public abstract void injectShortsActivity(ShortsActivity shortsActivity);
}
